/*
 * Backs a feed of recommended videos with the same actions as the nearby feed: paged list loading,
 * following a poster, liking and unliking, and loading and posting comments. Unlike that feed, the
 * list request sends only the page and size, with no coordinates. Every handle method passes its
 * arguments to the model. The model answers through the matching success or error callback, which
 * this presenter relays to the view, turning each throwable into text with the base class's
 * getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.mvp.contract.RecommendVideoContract;
import com.zw.petwise.mvp.model.RecommendVideoModel;

import java.util.ArrayList;

public class RecommendVideoPresenter extends BasePresenter<RecommendVideoContract.View,RecommendVideoContract.Model> implements RecommendVideoContract.Presenter {

    /**
     * Video paging and comment paging share this size, so each request and its hasMore check use
     * the same ten.
     */
    private static final int RECOMMEND_VIDEO_LIST_PAGE_SIZE = 10;

    public RecommendVideoPresenter(RecommendVideoContract.View mView) {
        super(mView);
    }

    /**************************************************************************
     *                              Presenter
     */
    @Override
    protected RecommendVideoContract.Model getModelInstance() {
        return new RecommendVideoModel(this);
    }

    @Override
    public void handleRequestRecommendVideoList(int page) {
        mModel.requestRecommendVideoList(page,RECOMMEND_VIDEO_LIST_PAGE_SIZE);
    }

    /**************************************************************************
     *                          Model Callback
     */
    @Override
    public void onRequestRecommendVideoListSuccess(ArrayList<VideoBean> beans, int currentPage, int totalNumber) {
        // page*10 is compared with the server total. For example, page 1 of 12 gives 10 < 12,
        // which is true, and page 2 gives 20, which is false.
        boolean hasMore = (currentPage*RECOMMEND_VIDEO_LIST_PAGE_SIZE < totalNumber) ? true : false;
        this.mView.onRequestRecommendVideoListSuccess(beans,hasMore);
    }

    @Override
    public void onRequestRecommendVideoListError(Throwable e) {
        this.mView.onRequestRecommendVideoListError(getErrorMessage(e));
    }

    @Override
    public void handleRequestAttention(Long userId, int position) {
        // The position is forwarded unchanged, so the view can update the row that asked.
        mModel.requestAttention(userId, position);
    }

    @Override
    public void onRequestAttentionSuccess(int position) {
        // This presenter keeps no follow state, so a second call simply sends the same request
        // again.
        this.mView.onRequestAttentionSuccess(position);
    }

    @Override
    public void onRequestAttentionError(Throwable e) {
        this.mView.onRequestAttentionError(getErrorMessage(e));
    }

    @Override
    public void handleRequestVideoLike(Long videoId, int position) {
        // Like and cancel are separate model calls. The presenter does not track which one
        // applies, so the caller chooses.
        mModel.requestVideoLike(videoId, position);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        this.mView.onRequestVideoLikeSuccess(position);
    }

    @Override
    public void onRequestVideoLikeError(Throwable e) {
        // Error callbacks carry only the message, with no position.
        this.mView.onRequestVideoLikeError(getErrorMessage(e));
    }

    @Override
    public void handleRequestCancelVideoLike(Long videoId, int position) {
        mModel.requestCancelVideoLike(videoId, position);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        this.mView.onRequestCancelVideoLikeSuccess(position);
    }

    @Override
    public void onRequestCancelVideoLikeError(Throwable e) {
        this.mView.onRequestCancelVideoLikeError(getErrorMessage(e));
    }

    @Override
    public void handleRequestVideoCommentList(Long videoId, int page) {
        // Comments are requested in pages of RECOMMEND_VIDEO_LIST_PAGE_SIZE, the same size as the
        // videos.
        mModel.requestVideoCommentList(videoId, page, RECOMMEND_VIDEO_LIST_PAGE_SIZE);
    }

    @Override
    public void onRequestVideoCommentListSuccess(ArrayList<CommentBean> beans, int currentPage, int totalNumber) {
        // hasMore uses the page size requested above. totalNumber also goes to the view as the
        // comment count.
        boolean hasMore = (currentPage*RECOMMEND_VIDEO_LIST_PAGE_SIZE < totalNumber) ? true : false;
        this.mView.onRequestVideoCommentListSuccess(beans,hasMore,totalNumber);
    }

    @Override
    public void onRequestVideoCommentListError(Throwable e) {
        this.mView.onRequestVideoCommentListError(getErrorMessage(e));
    }

    @Override
    public void handleRequestSaveVideoComment(Long videoId, String content) {
        // The comment text goes to the model as given, with no length or empty check here.
        mModel.requestSaveVideoComment(videoId, content);
    }

    @Override
    public void onRequestSaveVideoCommentSuccess() {
        // Success carries no new comment or count, and refreshing the list is left to the view.
        this.mView.onRequestSaveVideoCommentSuccess();
    }

    @Override
    public void onRequestSaveVideoCommentError(Throwable e) {
        this.mView.onRequestSaveVideoCommentError(getErrorMessage(e));
    }
}
