/*
 * Uploads a list of image files in one multipart request and hands the server's list of
 * UploadFileBean results to the presenter. The files become multipart parts under the field name
 * "files" through imagesToMultipartBodyParts, which is inherited because it is not declared here.
 * The request is built with creatUpload instead of creat.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.http.api.OssService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.UploadUserPhotoContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadUserPhotoModel extends BaseModel<UploadUserPhotoContract.Presenter> implements UploadUserPhotoContract.Model {

    public UploadUserPhotoModel(UploadUserPhotoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void fileUpload(List<File> files, int isCompressImage) {
        addSubscribe(RetrofitServiceManager.getInstance().creatUpload(OssService.class).postFileUpload(imagesToMultipartBodyParts("files", files),
                1001, 3)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<ArrayList<UploadFileBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<ArrayList<UploadFileBean>> bean) {
                        // Because handleArrayResult hands over the whole BaseResponseBean rather
                        // than its payload, the list is read here with getData() before it reaches
                        // the presenter.
                        mPresenter.onUploadImagesSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUploadImagesError(e);
                    }
                }));
    }

}
