/*
 * Manages one user's video list, with delete, like and unlike per row. The list request takes a
 * user id, latitude, longitude and page, and the model adds a page size. Results carry page and
 * total to the presenter and canLoadMore to the view. Delete, like and unlike each pass the row
 * position from the handle call to the model and back through the success callbacks, so the view
 * can update that row.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.VideoBean;

import java.util.ArrayList;

/**
 * 用户视频列表界面的契约抽象类，用于三层的通信
 */
public interface UserVideoContract {

    /**
     * Error callbacks take only message text, so the view cannot tell which row a failed delete or
     * like came from.
     */
    interface View {

        // 请求获取视频列表的响应回调
        void onRequestUserVideoListSuccess(ArrayList<VideoBean> videoList, boolean canLoadMore);

        void onRequestUserVideoListError(String errorMsg);

        // 请求视频删除
        void onRequestDelVideoSuccess(int position);

        void onRequestDelVideoError(String errorMsg);

        // 请求点赞成功
        void onRequestVideoLikeSuccess(int position);

        void onRequestVideoLikeError(String errorMsg);

        // 请求取消点赞的回调
        void onRequestCancelVideoLikeSuccess(int position);

        void onRequestCancelVideoLikeError(String errorMsg);

    }


    interface Presenter {

        // 请求获取视频列表的响应回调
        void onRequestUserVideoListSuccess(ArrayList<VideoBean> videoList, int page, int total);

        void onRequestUserVideoListError(Throwable throwable);

        // 处理视频请求操作
        void handleRequestUserVideoList(Long useId, Double latitude, Double longitude, int page);

        // 请求删除视频
        void onRequestDelVideoSuccess(int position);

        /**
         * Receives a Throwable; the view's matching callback wants a String, so the presenter
         * turns it into text.
         */
        void onRequestDelVideoError(Throwable throwable);

        // 处理请求删除视频
        void handleRequestDelVideo(Long videoId, int position);

        // 请求点赞的回调
        void onRequestVideoLikeSuccess(int position);

        void onRequestVideoLikeError(Throwable throwable);

        // 请求对动态进行点赞
        void handleRequestVideoLike(Long videoId, int position);

        // 请求取消点赞的回调
        void onRequestCancelVideoLikeSuccess(int position);

        void onRequestCancelVideoLikeError(Throwable throwable);

        // 请求取消点赞
        void handleRequestCancelVideoLike(Long videoId, int position);
    }


    interface Model {
        // 请求获取视频列表
        void requestUserVideoList(Long userId, Double latitude, Double longitude, int page, int count);

        /**
         * Takes the position along with the video id, as do the two like requests below, so the
         * index survives the network round trip.
         */
        void requestDelVideo(Long videoId, int position);

        // 请求取消点赞视频
        void requestCancelVideoLike(Long videoId, int position);

        // 请求点赞功能
        void requestVideoLike(Long videoId, int position);

    }
}
