/*
 * Serves the nearby-video screen through three services: DynamicService for the location-based
 * video list and for liking or unliking a video, FollowService for following another user, and
 * InteractiveService for reading and posting comments. Every request follows the same path. It
 * fills a request bean, passes the call through RxUtils.rxSchedulerHelper and then
 * handleArrayResult for paged lists or handleResult for plain actions, and subscribes with a
 * BaseObserver registered through addSubscribe. Outcomes reach the presenter only through paired
 * success and error callbacks. Values the presenter needs to place a result, such as pageNum or an
 * item position, are captured by the observer rather than read from the response.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.request.RequestLikeVideoBean;
import com.zw.petwise.beans.request.RequestSaveVideoCommentBean;
import com.zw.petwise.beans.request.RequestVideoCommentListBean;
import com.zw.petwise.beans.request.RequestVideoListBean;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.DynamicService;
import com.zw.petwise.http.api.FollowService;
import com.zw.petwise.http.api.InteractiveService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.NearbyVideoContract;

import java.util.ArrayList;

public class NearbyVideoModel extends BaseModel<NearbyVideoContract.Presenter> implements NearbyVideoContract.Model {

    public NearbyVideoModel(NearbyVideoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestNearbyVideoList(Double lat, Double lng, final int pageNum, int pageSize) {
        RequestVideoListBean requestVideoListBean = new RequestVideoListBean();
        requestVideoListBean.setPageNum(pageNum);
        requestVideoListBean.setPageSize(pageSize);
        requestVideoListBean.setLat(lat);
        requestVideoListBean.setLng(lng);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postNearbyVideoList(requestVideoListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>> model) {
                        // A null response or null data produces no callback at all, neither
                        // success nor error.
                        if (model != null && model.getData() != null) {
                            mPresenter.onRequestNearbyVideoListSuccess(model.getData().getRows(), pageNum, model.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In every observer here, super.onError(e) runs before the presenter
                        // callback, so any shared handling in BaseObserver happens first.
                        super.onError(e);
                        mPresenter.onRequestNearbyVideoListError(e);
                    }
                }));
    }

    @Override
    public void requestAttention(Long otherUserId, final int position) {
        RequestAttentionBean attentionBean = new RequestAttentionBean();
        attentionBean.setOtherUserId(otherUserId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class)
                .postAttention(attentionBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object model) {
                        mPresenter.onRequestAttentionSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestAttentionError(e);
                    }
                }));
    }

    @Override
    public void requestVideoLike(Long videoId, final int position) {
        RequestLikeVideoBean likeVideoBean = new RequestLikeVideoBean();
        likeVideoBean.setId(videoId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postLikeVideo(likeVideoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object model) {
                        mPresenter.onRequestVideoLikeSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestVideoLikeError(e);
                    }
                }));
    }

    @Override
    public void requestCancelVideoLike(Long videoId, final int position) {
        // position is echoed back on success the same way as in requestVideoLike, and the response
        // body is ignored.
        RequestLikeVideoBean likeVideoBean = new RequestLikeVideoBean();
        likeVideoBean.setId(videoId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postCancelLikeVideo(likeVideoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object model) {
                        mPresenter.onRequestCancelVideoLikeSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestCancelVideoLikeError(e);
                    }
                }));
    }

    @Override
    public void requestVideoCommentList(Long videoId, final int pageNum, int pageSize) {
        RequestVideoCommentListBean videoCommentListBean = new RequestVideoCommentListBean();
        videoCommentListBean.setId(videoId);
        videoCommentListBean.setPageNum(pageNum);
        videoCommentListBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(InteractiveService.class)
                .postVideoCommentList(videoCommentListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<CommentBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<CommentBean>>> model) {
                        // As with the video list, a null response or null data skips both
                        // presenter callbacks.
                        if (model != null && model.getData() != null) {
                            mPresenter.onRequestVideoCommentListSuccess(model.getData().getRows(), pageNum, model.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestVideoCommentListError(e);
                    }
                }));
    }

    @Override
    public void requestSaveVideoComment(Long videoId, String content) {
        RequestSaveVideoCommentBean requestSaveVideoCommentBean = new RequestSaveVideoCommentBean();
        requestSaveVideoCommentBean.setId(videoId);
        requestSaveVideoCommentBean.setComment(content);
        addSubscribe(RetrofitServiceManager.getInstance().creat(InteractiveService.class)
                .postSaveVideoComment(requestSaveVideoCommentBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object model) {
                        mPresenter.onRequestSaveVideoCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the presenter is told the comment
                        // was not saved.
                        super.onError(e);
                        mPresenter.onRequestSaveVideoCommentError(e);
                    }
                }));
    }


}
