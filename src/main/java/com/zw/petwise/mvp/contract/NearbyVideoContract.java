/*
 * Declares the three-layer contract for the nearby video feed and its comment panel. Each action
 * (load the feed, follow a user, like, unlike, load comments, post a comment) has a handle method
 * on the presenter, a request on the model, and success and error callbacks on both presenter and
 * view. Presenter callbacks take a Throwable, or page and total counts. The matching view
 * callbacks take a message string, or a canLoadMore flag.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.VideoBean;

import java.util.ArrayList;

/**
 * 附近视频界面的契约抽象类，用于三层的通信
 */
public interface NearbyVideoContract {

    /**
     * The follow, like and unlike success callbacks return the position given to the matching
     * handle call, so the view can update that one row without searching its list. Their error
     * callbacks carry no position.
     */
    interface View {

        // 请求视频列表的响应回调
        void onRequestNearbyVideoListSuccess(ArrayList<VideoBean> videoList, boolean canLoadMore);

        void onRequestNearbyVideoListError(String errorMsg);

        // 请求关注用户的响应回调
        void onRequestAttentionSuccess(int position);

        void onRequestAttentionError(String errorMsg);


        void onRequestCancelVideoLikeSuccess(int position);

        void onRequestCancelVideoLikeError(String errorMsg);

        void onRequestVideoLikeSuccess(int position);

        void onRequestVideoLikeError(String errorMsg);

        /**
         * Besides the page of comments and its canLoadMore flag, this callback takes
         * commentNumber, a count passed apart from the list itself. The presenter's matching
         * callback has only page and total.
         */
        void onRequestVideoCommentListSuccess(ArrayList<CommentBean> commentBeans,
                                              boolean canLoadMore, int commentNumber);

        void onRequestVideoCommentListError(String errorMsg);

        // 请求提交评论条目的响应回调
        void onRequestSaveVideoCommentSuccess();

        void onRequestSaveVideoCommentError(String errorMsg);
    }


    interface Presenter {

        // 请求视频列表的响应回调
        void onRequestNearbyVideoListSuccess(ArrayList<VideoBean> videoList, int page, int total);

        /**
         * Receives the raw Throwable. The view's error callback takes a String, so turning the
         * error into text falls to the presenter.
         */
        void onRequestNearbyVideoListError(Throwable throwable);

        // 请求视频流
        void handleRequestNearbyVideoList(int page);

        // 请求关注某人的回调
        void onRequestAttentionSuccess(int position);

        void onRequestAttentionError(Throwable throwable);

        // 请求关注某人
        void handleRequestAttention(Long userId, int position);


        void onRequestCancelVideoLikeSuccess(int position);

        void onRequestCancelVideoLikeError(Throwable throwable);

        // 请求取消点赞
        void handleRequestCancelVideoLike(Long videoId, int position);


        // 请求点赞的回调
        void onRequestVideoLikeSuccess(int position);

        void onRequestVideoLikeError(Throwable throwable);

        // 请求对动态进行点赞
        void handleRequestVideoLike(Long videoId, int position);

        // 请求视频评论的回调
        void onRequestVideoCommentListSuccess(ArrayList<CommentBean> commentBeans, int page, int total);

        void onRequestVideoCommentListError(Throwable throwable);

        // 请求视频评论
        void handleRequestVideoCommentList(Long videoId, int page);

        // 请求提交评论条目的响应回调
        void onRequestSaveVideoCommentSuccess();

        void onRequestSaveVideoCommentError(Throwable throwable);

        // 请求提交视频评论条目
        void handleRequestSaveVideoComment(Long videoId, String content);

    }


    /**
     * requestNearbyVideoList needs latitude, longitude and a page size, and
     * handleRequestNearbyVideoList receives none of these, so the presenter must supply them.
     * requestVideoCommentList likewise needs a size that handleRequestVideoCommentList lacks.
     */
    interface Model {
        // 请求视频列表
        void requestNearbyVideoList(Double latitude, Double longitude, int page, int count);

        // 请求关注功能
        void requestAttention(Long userId,int position);

        // 请求取消点赞视频
        void requestCancelVideoLike(Long videoId, int position);

        // 请求点赞功能
        void requestVideoLike(Long videoId,int position);

        // 请求视频评论列表
        void requestVideoCommentList(Long videoId,int page,int size);

        /**
         * Takes no position, and both save success callbacks are empty, so the view gets nothing
         * back about the stored comment.
         */
        void requestSaveVideoComment(Long videoId,String content);
    }
}
