/*
 * Presenter for the followed-users video feed, forwarding list, follow, like, unlike, comment and
 * recommendation requests to the model and relaying each result to the view. The feed and
 * recommendations are requested with the user's coordinates read from UserInfoConstant at call
 * time. Lists are paged with a fixed size, and per-item actions carry the list position through
 * the model so the view can update that item. Errors are turned into text with getErrorMessage
 * before reaching the view.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.mvp.contract.AttentionVideoContract;
import com.zw.petwise.mvp.model.AttentionVideoModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class AttentionVideoPresenter extends BasePresenter<AttentionVideoContract.View, AttentionVideoContract.Model> implements AttentionVideoContract.Presenter {
    //默认每页显示的数量
    private static final int ATTENTION_VIDEO_LIST_PAGE_SIZE = 10;

    public AttentionVideoPresenter(AttentionVideoContract.View view) {
        super(view);
    }

    @Override
    protected AttentionVideoContract.Model getModelInstance() {
        return new AttentionVideoModel(this);
    }

    /**
     * 获取关注的视频列表
     * @param currentPage
     */
    @Override
    public void handleRequestAttentionVideoList(int currentPage) {
        mModel.requestAttentionVideoList(UserInfoConstant.USER_LATITUDE, UserInfoConstant.USER_LONGITUDE,
                currentPage, ATTENTION_VIDEO_LIST_PAGE_SIZE);
    }
    @Override
    public void onRequestAttentionVideoListSuccess(ArrayList<VideoBean> attentionVideoListBeans, int currentPage, int totalSize) {
        // The page size of 10 drives this test: page 2 of a total of 25 gives 2 * 10 = 20 < 25, so
        // there is a next page; page 3 gives 30, so there is none.
        boolean isHasNextPage =  currentPage * ATTENTION_VIDEO_LIST_PAGE_SIZE < totalSize;
        mView.onRequestAttentionVideoListSuccess(attentionVideoListBeans, isHasNextPage);
    }

    @Override
    public void onRequestAttentionVideoListError(Throwable error) {
        mView.onRequestAttentionVideoListError(getErrorMessage(error));
    }

    /**
     * 关注操作
     * @param userId
     * @param position
     */
    @Override
    public void handleRequestAttention(Long userId, int position) {
        // The position is passed through untouched and returned in onRequestAttentionSuccess so
        // the view knows which item to update.
        mModel.requestAttention(userId, position);
    }
    @Override
    public void onRequestAttentionSuccess(int position) {
        mView.onRequestAttentionSuccess(position);
    }
    @Override
    public void onRequestAttentionError(Throwable error) {
        mView.onRequestAttentionError(getErrorMessage(error));
    }

    /**
     * 点赞操作
     * @param userVideoId 视频流id
     * @param position
     */
    @Override
    public void handleRequestVideoLike(Long userVideoId, int position) {
        // Like and unlike are separate requests, each echoing the position back through its own
        // success callback.
        mModel.requestVideoLike(userVideoId, position);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        mView.onRequestVideoLikeSuccess(position);
    }

    @Override
    public void onRequestVideoLikeError(Throwable error) {
        mView.onRequestVideoLikeError(getErrorMessage(error));
    }

    /**
     * 取消点赞操作
     * @param userVideoId 视频流id
     * @param position
     */
    @Override
    public void handleRequestCancelVideoLike(Long userVideoId, int position) {
        mModel.requestCancelVideoLike(userVideoId, position);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        mView.onRequestCancelVideoLikeSuccess(position);
    }

    @Override
    public void onRequestCancelVideoLikeError(Throwable error) {
        mView.onRequestCancelVideoLikeError(getErrorMessage(error));
    }

    /**
     * 获取评论列表
     * @param userVideoId 视频流id
     * @param currentPage
     */
    @Override
    public void handleRequestVideoCommentList(Long userVideoId, int currentPage) {
        // Comments are fetched with the same page size as the video list.
        mModel.requestVideoCommentList(userVideoId, currentPage, ATTENTION_VIDEO_LIST_PAGE_SIZE);
    }
    @Override
    public void onRequestVideoCommentListSuccess(ArrayList<CommentBean> videoCommentListBeans, int currentPage, int totalSize) {
        // Same next-page test as the video list; the total is passed to the view as well.
        boolean isHasNextPage = currentPage * ATTENTION_VIDEO_LIST_PAGE_SIZE < totalSize;
        mView.onRequestVideoCommentListSuccess(videoCommentListBeans, isHasNextPage, totalSize);
    }

    @Override
    public void onRequestVideoCommentListError(Throwable error) {
        mView.onRequestVideoCommentListError(getErrorMessage(error));
    }

    /**
     * 提交评论操作
     * @param videoId
     * @param content
     */
    @Override
    public void handleRequestSaveVideoComment(Long videoId, String content) {
        // Only the id and text are sent, and onRequestSaveVideoCommentSuccess hands the view no
        // data.
        mModel.requestSaveVideoComment(videoId, content);
    }

    @Override
    public void onRequestSaveVideoCommentSuccess() {
        mView.onRequestSaveVideoCommentSuccess();
    }

    @Override
    public void onRequestSaveVideoCommentError(Throwable error) {
        mView.onRequestSaveVideoCommentError(getErrorMessage(error));
    }

    /**
     * 获取推荐列表
     */
    @Override
    public void handleRequestRecommendUserList() {  //最多10个推荐
        // Always the first page of 10 users, so no paging applies to recommendations.
        mModel.requestRecommendUserList(UserInfoConstant.USER_LATITUDE, UserInfoConstant.USER_LONGITUDE, 1, 10);
    }

    @Override
    public void onRequestRecommendUserListSuccess(ArrayList<UserInfoBean> userInfoBeans) {
        mView.onRequestRecommendUserListSuccess(userInfoBeans);
    }

    @Override
    public void onRequestRecommendUserListError(Throwable error) {
        mView.onRequestRecommendUserListError(getErrorMessage(error));
    }
}
