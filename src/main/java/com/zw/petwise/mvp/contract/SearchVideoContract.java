/*
 * Runs a paged video search by name and position. handleRequestSearchVideoList takes the name,
 * latitude, longitude and page, and the model's requestSearchVideoList also needs a count, which
 * the presenter provides. Results carry page and total to the presenter and a canLoadMore flag to
 * the view.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.VideoBean;

import java.util.ArrayList;

/**
 * 视频搜索列表界面的契约抽象类，用于三层的通信
 */
public interface SearchVideoContract {

    interface View {

        // 请求获取视频列表的响应回调
        void onRequestSearchVideoListSuccess(ArrayList<VideoBean> videoList, boolean canLoadMore);

        void onRequestSearchVideoListError(String errorMsg);

    }


    interface Presenter {

        // 请求获取视频列表的响应回调
        void onRequestSearchVideoListSuccess(ArrayList<VideoBean> videoList, int page, int total);

        void onRequestSearchVideoListError(Throwable throwable);

        // 处理视频请求操作
        void handleRequestSearchVideoList(String name, Double latitude, Double longitude, int page);
    }


    interface Model {
        // 请求获取视频列表
        void requestSearchVideoList(String name, Double latitude, Double longitude, int page, int count);

    }
}
