/*
 * Backs a feed of videos near the user. It covers paged video loading by location, following a
 * poster, liking and unliking videos, and loading and posting comments. Each handle method passes
 * its arguments to the model, and each model callback forwards the outcome to the view, with
 * errors turned into text by the base class's getErrorMessage. Follow and like success callbacks
 * hand the row's position back to the view. The feed is located by the coordinates stored in
 * UserInfoConstant at call time.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.mvp.contract.NearbyVideoContract;
import com.zw.petwise.mvp.model.NearbyVideoModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class NearbyVideoPresenter extends BasePresenter<NearbyVideoContract.View,NearbyVideoContract.Model> implements NearbyVideoContract.Presenter {

    /**
     * One size serves both the video list and the comment list, so every hasMore check matches the
     * page size that was requested.
     */
    private static final int NEARBY_VIDEO_LIST_PAGE_SIZE = 10;

    public NearbyVideoPresenter(NearbyVideoContract.View mView) {
        super(mView);
    }

    /**************************************************************************
     *                              Presenter
     */
    @Override
    protected NearbyVideoContract.Model getModelInstance() {
        return new NearbyVideoModel(this);
    }

    @Override
    public void handleRequestNearbyVideoList(int page) {
        // Latitude and longitude come from static fields, not parameters, so the view supplies
        // only the page number.
        mModel.requestNearbyVideoList(UserInfoConstant.USER_LATITUDE,UserInfoConstant.USER_LONGITUDE,page,NEARBY_VIDEO_LIST_PAGE_SIZE);
    }

    /**************************************************************************
     *                          Model Callback
     */
    @Override
    public void onRequestNearbyVideoListSuccess(ArrayList<VideoBean> beans, int currentPage, int totalNumber) {
        // hasMore stays true while page*10 is below the total. For example, page 3 of 30 gives 30
        // < 30, which is false, so a full last page ends the list.
        boolean hasMore = (currentPage*NEARBY_VIDEO_LIST_PAGE_SIZE < totalNumber) ? true : false;
        this.mView.onRequestNearbyVideoListSuccess(beans,hasMore);
    }

    @Override
    public void onRequestNearbyVideoListError(Throwable e) {
        this.mView.onRequestNearbyVideoListError(getErrorMessage(e));
    }

    @Override
    public void handleRequestAttention(Long userId, int position) {
        // The position is passed through unchanged. This presenter does not decide between follow
        // and unfollow.
        mModel.requestAttention(userId, position);
    }

    @Override
    public void onRequestAttentionSuccess(int position) {
        this.mView.onRequestAttentionSuccess(position);
    }

    @Override
    public void onRequestAttentionError(Throwable e) {
        this.mView.onRequestAttentionError(getErrorMessage(e));
    }

    @Override
    public void handleRequestVideoLike(Long videoId, int position) {
        // This presenter keeps no like state, so the caller picks between handleRequestVideoLike
        // and handleRequestCancelVideoLike.
        mModel.requestVideoLike(videoId, position);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        this.mView.onRequestVideoLikeSuccess(position);
    }

    @Override
    public void onRequestVideoLikeError(Throwable e) {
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
        // Comments are requested in pages of the same size as the videos.
        mModel.requestVideoCommentList(videoId, page, NEARBY_VIDEO_LIST_PAGE_SIZE);
    }

    @Override
    public void onRequestVideoCommentListSuccess(ArrayList<CommentBean> beans, int currentPage, int totalNumber) {
        // hasMore uses the page size requested above. totalNumber is also passed so the view can
        // show the comment count.
        boolean hasMore = (currentPage*NEARBY_VIDEO_LIST_PAGE_SIZE < totalNumber) ? true : false;
        this.mView.onRequestVideoCommentListSuccess(beans,hasMore,totalNumber);
    }

    @Override
    public void onRequestVideoCommentListError(Throwable e) {
        this.mView.onRequestVideoCommentListError(getErrorMessage(e));
    }

    @Override
    public void handleRequestSaveVideoComment(Long videoId, String content) {
        // The content goes to the model as given, and no empty-text check happens here.
        mModel.requestSaveVideoComment(videoId, content);
    }

    @Override
    public void onRequestSaveVideoCommentSuccess() {
        // Success carries no comment data or count, and any refresh of the list is left to the
        // view.
        this.mView.onRequestSaveVideoCommentSuccess();
    }

    @Override
    public void onRequestSaveVideoCommentError(Throwable e) {
        this.mView.onRequestSaveVideoCommentError(getErrorMessage(e));
    }

}
