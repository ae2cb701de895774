/*
 * Serves the attention video screen. It pages through the attention video list, likes and unlikes
 * videos, pages through and posts video comments, lists recommended users and sends an attention
 * request for another user. Each method fills a request bean, calls one Retrofit service and
 * registers the subscription via addSubscribe, so disposing the model stops them all. Values the
 * answer does not carry, such as the requested page number or a row position, are captured from
 * the method's arguments and handed back with the result, so the presenter can tell which page or
 * row an answer belongs to.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.request.RequestLikeVideoBean;
import com.zw.petwise.beans.request.RequestRecommendUserListBean;
import com.zw.petwise.beans.request.RequestSaveVideoCommentBean;
import com.zw.petwise.beans.request.RequestVideoCommentListBean;
import com.zw.petwise.beans.request.RequestVideoListBean;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.beans.response.base.PageResponseBean;
import com.zw.petwise.http.api.DynamicService;
import com.zw.petwise.http.api.FollowService;
import com.zw.petwise.http.api.InteractiveService;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.AttentionVideoContract;

import java.util.ArrayList;

public class AttentionVideoModel extends BaseModel<AttentionVideoContract.Presenter> implements AttentionVideoContract.Model{


    public AttentionVideoModel(AttentionVideoContract.Presenter mPresenter) {
        super(mPresenter);
    }


    @Override
    public void requestAttentionVideoList(Double lat, Double lng, int pageNum, int pageSize) {
        RequestVideoListBean requestVideoListBean = new RequestVideoListBean();
        requestVideoListBean.setPageNum(pageNum);
        requestVideoListBean.setPageSize(pageSize);
        requestVideoListBean.setLat(lat);
        requestVideoListBean.setLng(lng);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postAttentionVideoList(requestVideoListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>>(){

                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>> responseBean) {
                        // A null wrapper or null data produces no callback at all, neither success
                        // nor error, so the presenter keeps waiting.
                        if (responseBean != null && responseBean.getData() != null){
                            mPresenter.onRequestAttentionVideoListSuccess(responseBean.getData().getRows(), pageNum
                            , responseBean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestAttentionVideoListError(thr);
                    }
                }));

    }


    @Override
    public void requestVideoLike(Long videoId, int position) {
        RequestLikeVideoBean requestLikeVideoBean = new RequestLikeVideoBean();
        requestLikeVideoBean.setId(videoId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postLikeVideo(requestLikeVideoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>(){

                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestVideoLikeSuccess(position);
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestVideoLikeError(thr);
                    }
                }));
    }

    @Override
    public void requestCancelVideoLike(Long videoId, int position) {
        RequestLikeVideoBean requestLikeVideoBean = new RequestLikeVideoBean();
        requestLikeVideoBean.setId(videoId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postCancelLikeVideo(requestLikeVideoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>(){

                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestCancelVideoLikeSuccess(position);
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestCancelVideoLikeError(thr);
                    }
                }));
    }

    @Override
    public void requestVideoCommentList(Long videoId, int pageNum, int pageSize) {
        RequestVideoCommentListBean requestVideoCommentListBean = new RequestVideoCommentListBean();
        requestVideoCommentListBean.setId(videoId);
        requestVideoCommentListBean.setPageNum(pageNum);
        requestVideoCommentListBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(InteractiveService.class)
                .postVideoCommentList(requestVideoCommentListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<CommentBean>>>>(){

                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<CommentBean>>> responseBean) {
                        if (responseBean != null && responseBean.getData() != null){
                            mPresenter.onRequestVideoCommentListSuccess(responseBean.getData().getRows(),pageNum,responseBean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestVideoCommentListError(thr);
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
                .subscribeWith(new BaseObserver<Object>(){
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestSaveVideoCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestSaveVideoCommentError(thr);
                    }
                }));

    }

    @Override
    public void requestRecommendUserList(Double lat, Double lng, int pageNum, int pageSize) {
        RequestRecommendUserListBean requestRecommendUserListBean = new RequestRecommendUserListBean();
        requestRecommendUserListBean.setLat(lat);
        requestRecommendUserListBean.setLng(lng);
        requestRecommendUserListBean.setPageNum(pageNum);
        requestRecommendUserListBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class)
                .postRecommendUserList(requestRecommendUserListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<UserInfoBean>>>>(){

                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<UserInfoBean>>> responseBean) {
                        if (responseBean != null && responseBean.getData() != null){
                            mPresenter.onRequestRecommendUserListSuccess(responseBean.getData().getRows());
                        }
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestRecommendUserListError(thr);
                    }
                }));
    }

    @Override
    public void requestAttention(Long otherUserId, int position) {
        RequestAttentionBean requestAttentionBean = new RequestAttentionBean();
        requestAttentionBean.setOtherUserId(otherUserId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class)
                .postAttention(requestAttentionBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>(){
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onRequestAttentionSuccess(position);
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestAttentionError(thr);
                    }
                }));
    }
}
