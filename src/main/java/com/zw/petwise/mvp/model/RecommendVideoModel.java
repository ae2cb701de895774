/*
 * Sends the requests behind the recommended-video screen: paging the video feed, following a user,
 * liking and unliking a video, paging a video's comments and posting a comment. Every method fills
 * a request bean and gets the service from RetrofitServiceManager. It then composes
 * RxUtils.rxSchedulerHelper, followed by handleArrayResult for the two paged lists or handleResult
 * for the rest, and registers the subscription through addSubscribe. Results reach the caller
 * through mPresenter callbacks, one success and one error per request. Arguments such as pageNum
 * or position are captured by the observer and echoed back with the reply.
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
import com.zw.petwise.mvp.contract.RecommendVideoContract;

import java.util.ArrayList;

/**
 * Holds no fields of its own; mPresenter comes from BaseModel via the constructor, so every
 * callback goes to the presenter that built this model.
 */
public class RecommendVideoModel extends BaseModel<RecommendVideoContract.Presenter> implements RecommendVideoContract.Model {
    public RecommendVideoModel(RecommendVideoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestRecommendVideoList(int pageNum, int pageSize) {
        // Only the paging fields are set. The search screen sends the same bean type with search
        // text and coordinates, but those stay unset here.
        RequestVideoListBean requestVideoListBean = new RequestVideoListBean();
        requestVideoListBean.setPageNum(pageNum);
        requestVideoListBean.setPageSize(pageSize);
        // The chain is built and subscribed in one expression. subscribeWith returns the observer
        // itself, and that is what addSubscribe receives.
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class)
                .postRecommendVideoList(requestVideoListBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<VideoBean>>> responseBean) {
                        // If the response or its data is null, neither the success nor the error
                        // callback runs, so the presenter hears nothing for this page.
                        if (responseBean != null && responseBean.getData() != null) {
                            // pageNum is the captured method argument, not a value read from the
                            // response. A call for page 3 reports page 3 with these rows and the
                            // total, so the presenter can tell which requested page the rows
                            // belong to.
                            mPresenter.onRequestRecommendVideoListSuccess(responseBean.getData().getRows(),
                                    pageNum, responseBean.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's onError runs before the presenter callback; every
                        // error handler in these models uses this order.
                        super.onError(e);
                        mPresenter.onRequestRecommendVideoListError(e);
                    }
                }));
    }

    @Override
    public void requestAttention(Long userId, int position) {
        // Only the other user's id is sent. position never leaves the device and is handed back on
        // success so the presenter knows which list item the follow was for.
        RequestAttentionBean requestAttentionBean = new RequestAttentionBean();
        requestAttentionBean.setOtherUserId(userId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class).postAttention(requestAttentionBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response object is not inspected; reaching onSuccess is itself the
                        // result.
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
    public void requestVideoLike(Long videoId, int position) {
        // Liking and cancelling a like send the same bean with just the video id set. They differ
        // only in the DynamicService endpoint and in which presenter callbacks they reach.
        RequestLikeVideoBean requestLikeVideoBean = new RequestLikeVideoBean();
        requestLikeVideoBean.setId(videoId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class).postLikeVideo(requestLikeVideoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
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
    public void requestCancelVideoLike(Long videoId, int position) {
        RequestLikeVideoBean requestLikeVideoBean = new RequestLikeVideoBean();
        requestLikeVideoBean.setId(videoId);
        // This model keeps no like state, so the caller decides whether to call this or
        // requestVideoLike.
        addSubscribe(RetrofitServiceManager.getInstance().creat(DynamicService.class).postCancelLikeVideo(requestLikeVideoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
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
    public void requestVideoCommentList(Long videoId, int pageNum, int pageSize) {
        // The video id goes into setId, the same field the like requests use, with the paging
        // values alongside it.
        RequestVideoCommentListBean requestVideoCommentListBean = new RequestVideoCommentListBean();
        requestVideoCommentListBean.setId(videoId);
        requestVideoCommentListBean.setPageNum(pageNum);
        requestVideoCommentListBean.setPageSize(pageSize);
        addSubscribe(RetrofitServiceManager.getInstance().creat(InteractiveService.class)
                .postVideoCommentList(requestVideoCommentListBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<PageResponseBean<ArrayList<CommentBean>>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<PageResponseBean<ArrayList<CommentBean>>> response) {
                        if (response != null && response.getData() != null) {
                            // As with the feed, the requested pageNum, not a server value, is
                            // reported together with the comment rows and total.
                            mPresenter.onRequestVideoCommentListSuccess(response.getData().getRows(), pageNum,
                                    response.getData().getTotal());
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
    public void requestSaveVideoComment(Long videoId, String comment) {
        // The comment text is sent as given; nothing here trims it or rejects an empty or null
        // string.
        RequestSaveVideoCommentBean requestSaveVideoCommentBean = new RequestSaveVideoCommentBean();
        requestSaveVideoCommentBean.setId(videoId);
        requestSaveVideoCommentBean.setComment(comment);
        addSubscribe(RetrofitServiceManager.getInstance().creat(InteractiveService.class)
                .postSaveVideoComment(requestSaveVideoCommentBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // No comment data or id comes back to the presenter; it only learns that
                        // the save succeeded.
                        mPresenter.onRequestSaveVideoCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestSaveVideoCommentError(e);
                    }
                }));
    }
}
