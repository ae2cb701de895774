/*
 * Declares requests for a video list, a video's comments, saving a comment, following a user,
 * liking and unliking a video, and recommended users. Each presenter handle method is answered
 * through a paired success and error callback. Error callbacks carry a Throwable on the presenter
 * and a String message on the view. Paged results reach the presenter with pageNum and total, but
 * they reach the view with a hasMore flag.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.VideoBean;

import java.util.ArrayList;

public interface AttentionVideoContract {

    interface Presenter {
        void handleRequestAttentionVideoList(int pageNum);

        /**
         * pageNum and total let the presenter work out hasMoreData for the view.
         */
        void onRequestAttentionVideoListSuccess(ArrayList<VideoBean> videoList, int pageNum, int total);

        void onRequestAttentionVideoListError(Throwable throwable);

        void handleRequestVideoCommentList(Long videoId, int pageNum);

        void onRequestVideoCommentListSuccess(ArrayList<CommentBean> commentList, int pageNum, int total);

        void onRequestVideoCommentListError(Throwable throwable);

        void handleRequestSaveVideoComment(Long videoId, String content);

        void onRequestSaveVideoCommentError(Throwable throwable);

        void onRequestSaveVideoCommentSuccess();

        /**
         * The adapter position is passed through the model and returned by the success callbacks
         * to tell the view which row changed; the like and cancel-like pairs carry position the
         * same way.
         */
        void handleRequestAttention(Long userId, int adapterPosition);

        void onRequestAttentionSuccess(int position);

        void onRequestAttentionError(Throwable throwable);

        void handleRequestCancelVideoLike(Long videoId, int position);

        void onRequestCancelVideoLikeSuccess(int position);

        void onRequestCancelVideoLikeError(Throwable throwable);

        void handleRequestVideoLike(Long videoId, int position);

        void onRequestVideoLikeSuccess(int position);

        void onRequestVideoLikeError(Throwable throwable);

        void handleRequestRecommendUserList();

        void onRequestRecommendUserListSuccess(ArrayList<UserInfoBean> recommendList);

        void onRequestRecommendUserListError(Throwable throwable);
    }


    interface Model {
        /**
         * The model takes latitude, longitude and pageSize, none of which the presenter's handle
         * method receives.
         */
        void requestAttentionVideoList(Double latitude, Double longitude, int pageNum, int pageSize);

        void requestVideoCommentList(Long videoId, int pageNum, int pageSize);

        void requestSaveVideoComment(Long videoId, String content);

        void requestAttention(Long followUserId, int position);

        void requestCancelVideoLike(Long videoId, int position);

        void requestVideoLike(Long videoId, int position);

        /**
         * The model pages the recommended-user request, although the presenter's handle method
         * takes no page number.
         */
        void requestRecommendUserList(Double latitude, Double longitude, int pageNum, int pageSize);
    }

    interface View {
        void onRequestAttentionVideoListSuccess(ArrayList<VideoBean> videoList, boolean hasMoreData);

        void onRequestAttentionVideoListError(String msg);

        /**
         * Unlike the video list, the comment list also gives the view the total count.
         */
        void onRequestVideoCommentListSuccess(ArrayList<CommentBean> commentList, boolean hasMore, int total);

        void onRequestVideoCommentListError(String msg);

        void onRequestSaveVideoCommentSuccess();

        void onRequestSaveVideoCommentError(String msg);

        void onRequestAttentionSuccess(int position);

        void onRequestAttentionError(String msg);

        void onRequestCancelVideoLikeSuccess(int position);

        void onRequestCancelVideoLikeError(String msg);

        void onRequestVideoLikeSuccess(int position);

        void onRequestVideoLikeError(String msg);

        void onRequestRecommendUserListSuccess(ArrayList<UserInfoBean> recommendList);

        void onRequestRecommendUserListError(String msg);
    }
}
