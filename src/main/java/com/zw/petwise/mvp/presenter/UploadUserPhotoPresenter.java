/*
 * Publishes photos to the user's gallery. handleAddUserGallery tells the view that release has
 * started, then handleUploadImages turns each picked item into a File and hands the whole list to
 * the model in one upload call. The model's result comes back through the on* methods, which
 * forward success or an error message to the view.
 */
package com.zw.petwise.mvp.presenter;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.mvp.contract.UploadUserPhotoContract;
import com.zw.petwise.mvp.model.UploadUserPhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadUserPhotoPresenter extends BasePresenter<UploadUserPhotoContract.View, UploadUserPhotoContract.Model> implements UploadUserPhotoContract.Presenter {

    public UploadUserPhotoPresenter(UploadUserPhotoContract.View mView) {
        super(mView);
    }

    @Override
    protected UploadUserPhotoContract.Model getModelInstance() {
        return new UploadUserPhotoModel(this);
    }

    /**
     * A null list sends nothing and no callback follows, so the view's onStartRelease gets no
     * matching success or error.
     */
    @Override
    public void handleUploadImages(List<LocalMedia> picData) {
        //1.封装上传文件
        if (picData != null) {
            List<File> files = new ArrayList<>();
            File file ;
            for (LocalMedia localMedia : picData) {

                // The compressed path is used when the picker marked the item compressed;
                // otherwise the original path is used. Files keep the picker's order.
                file = FileUtils.getFileByPath(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                files.add(file);
            }

            //2.文件上传
            mModel.fileUpload(files,2005);
        }
    }

    @Override
    public void onUploadImagesSuccess(ArrayList<UploadFileBean> data) {
        // Any non-null list, even an empty one, counts as success; null is reported through
        // getErrorMessage(null).
        if (data != null) {
            mView.onAddUserGallerySuccess();
        } else {
            mView.onAddUserGalleryError(getErrorMessage(null));
        }
    }

    @Override
    public void onUploadImagesError(Throwable throwable) {
        mView.onAddUserGalleryError(getErrorMessage(throwable));
    }

    /**
     * onStartRelease is sent before the upload begins.
     */
    @Override
    public void handleAddUserGallery(List<LocalMedia> picData) {
        //1.开始发布个人相册
        mView.onStartRelease();

        //2.上传图片信息
        handleUploadImages(picData);
    }

    @Override
    public void onAddUserGallerySuccess() {
        mView.onAddUserGallerySuccess();
    }

    @Override
    public void onAddUserGalleryError(Throwable throwable) {
        mView.onAddUserGalleryError(getErrorMessage(throwable));
    }
}
