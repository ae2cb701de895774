/*
 * Supports the edit-profile screen: uploading images, saving the edited profile fields and loading
 * the current user's base info. fileUpload sends files as multipart parts through the upload
 * service and uses the isCover flag to pick the cover or avatar callbacks. requestUpdateUserInfo
 * posts the edited fields, and requestUserInfo fetches the profile. The three requests are
 * independent and share only the presenter.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestUpdateUserInfoBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.http.api.OssService;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.ModifyUserInfoContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * @description :修改个人信息Model
 */
public class ModifyUserInfoModel extends BaseModel<ModifyUserInfoContract.Presenter> implements ModifyUserInfoContract.Model {


    public ModifyUserInfoModel(ModifyUserInfoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void fileUpload(List<File> files, boolean isCover) {
        // creatUpload, not creat, supplies the OssService instance; imagesToMultipartBodyParts
        // turns the files into parts named "files", and the two numeric arguments are sent
        // unchanged on every upload.
        addSubscribe(RetrofitServiceManager.getInstance().creatUpload(OssService.class)
                .postFileUpload(imagesToMultipartBodyParts("files", files), 1001, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<ArrayList<UploadFileBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<ArrayList<UploadFileBean>> bean) {
                        // The whole response wrapper is logged at error level through Timber, then
                        // bean.getData() is passed on as returned.
                        Timber.e("okhttp图片上传成功回调  " + bean);
                        if (isCover)
                            mPresenter.onUploadCoverImagesSuccess(bean.getData());
                        else
                            mPresenter.onUploadAvatarImagesSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isCover)
                            mPresenter.onUploadCoverImagesError(e);
                        else
                            mPresenter.onUploadAvatarImagesError(e);
                    }
                }));
    }

    @Override
    public void requestUpdateUserInfo(String img, String nickName, String fileKeys, Integer sex, String birthday, String area, Double lat, Double lng, String signature) {
        RequestUpdateUserInfoBean requestUpdateUserInfoBean = new RequestUpdateUserInfoBean();
        requestUpdateUserInfoBean.setImg(img);
        requestUpdateUserInfoBean.setNickName(nickName);
        requestUpdateUserInfoBean.setFileKeys(fileKeys);
        requestUpdateUserInfoBean.setSex(sex);
        requestUpdateUserInfoBean.setArea(area);
        requestUpdateUserInfoBean.setLat(lat);
        requestUpdateUserInfoBean.setLng(lng);
        requestUpdateUserInfoBean.setBirthday(birthday);
        requestUpdateUserInfoBean.setSignature(signature);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUpdateUserInfo(requestUpdateUserInfoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Success and failure of the profile update are reported through
                        // onAnthorApplySuccess and onAnthorApplyError.
                        mPresenter.onAnthorApplySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onAnthorApplyError(e);
                    }
                }));
    }

    @Override
    public void requestUserInfo() {
        // postUserBaseInfo takes no arguments; handleResult unwraps the UserInfoBean, which the
        // presenter receives as is, and failures go to onRequestUserBaseInfoFail after the base
        // observer's handling.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUserBaseInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        mPresenter.onRequestUserBaseInfoSuccess(bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUserBaseInfoFail(e);

                    }
                }));

    }
}
