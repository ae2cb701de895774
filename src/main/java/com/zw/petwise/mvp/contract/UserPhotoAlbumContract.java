/*
 * Manages a user's paged photo album with deletion. Listing takes a userId and page, and the model
 * adds a page size. Results carry page and total to the presenter and canLoadMore to the view.
 * Deletion passes the row position through so the success callbacks can name the removed row.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.GalleryBean;

import java.util.ArrayList;

public interface UserPhotoAlbumContract {

    interface View {

        // 请求相册条目的响应函数
        void onRequestUserPhotoListSuccess(ArrayList<GalleryBean> galleryBeans, boolean canLoadMore);

        void onRequestUserPhotoListError(String errorMsg);


        // 请求删除条目的响应函数
        void onRequestDelPhotoSuccess(int position);

        void onRequestDelPhotoError(String errorMsg);


    }


    interface Presenter {

        // 请求相册条目的响应函数
        void onRequestUserPhotoListSuccess(ArrayList<GalleryBean> galleryBeans, int page, int total);

        void onRequestUserPhotoListError(Throwable throwable);

        // 请求相册条目
        void handleRequestUserPhotoList(Long userId, int page);


        // 请求删除条目的响应函数
        void onRequestDelPhotoSuccess(int position);

        void onRequestDelPhotoError(Throwable throwable);

        // 请求删除条目
        void handleRequestDelPhoto(Long photoId,int position);

    }

    /**
     * requestDelPhoto takes the photo id as a String, while handleRequestDelPhoto takes a Long, so
     * the presenter converts the id.
     */
    interface Model {
        // 请求相册条目列表
        void requestUserPhotoList(Long userId, int page, int count);


        // 请求删除条目
        void requestDelPhoto(String photoId,int position);

    }
}
