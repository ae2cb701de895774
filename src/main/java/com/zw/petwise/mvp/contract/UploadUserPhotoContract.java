/*
 * Adds picked pictures to the user's gallery. The presenter takes the selected LocalMedia items,
 * while the model's fileUpload takes Files plus an int type, so the presenter converts the
 * selection. Upload results arrive as UploadFileBean entries. The view sees only a start signal,
 * success, and error text.
 */
package com.zw.petwise.mvp.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.zw.petwise.beans.response.UploadFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface UploadUserPhotoContract {

    interface View {

        // 开始发布
        void onStartRelease();

        // 添加个人相册的响应函数
        void onAddUserGallerySuccess();

        void onAddUserGalleryError(String errorMsg);

    }


    interface Presenter {


        void onUploadImagesSuccess(ArrayList<UploadFileBean> filePaths);

        void onUploadImagesError(Throwable throwable);

        void onAddUserGallerySuccess();

        void onAddUserGalleryError(Throwable throwable);

        // 上传图片
        void handleUploadImages(List<LocalMedia> selectList);

        // 请求个人相册上传
        void handleAddUserGallery(List<LocalMedia> selectList);

    }


    interface Model {
        // 上传生成动态/个人相册时需要进行的操作
        void fileUpload(List<File> imageList, int type);

    }
}
