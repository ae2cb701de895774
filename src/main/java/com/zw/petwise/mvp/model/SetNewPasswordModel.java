/*
 * Sends a password change to UserService in one of two ways, each taking code, tel and password in
 * a RequestForgetPasswordBean. The two methods build identical beans and differ only in the
 * endpoint, postUpdatePassword or postForgetPassword. Neither returns data; the presenter only
 * learns of success or failure.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestForgetPasswordBean;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.SetNewPasswordContract;

public class SetNewPasswordModel extends BaseModel<SetNewPasswordContract.Presenter> implements SetNewPasswordContract.Model {
    public SetNewPasswordModel(SetNewPasswordContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestUpdatePassword(String code, String tel, String password) {
        // The three values are copied into the bean as given. No length, format or empty check
        // happens here.
        RequestForgetPasswordBean requestForgetPasswordBean = new RequestForgetPasswordBean();
        requestForgetPasswordBean.setCode(code);
        requestForgetPasswordBean.setTel(tel);
        requestForgetPasswordBean.setPassword(password);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class)
                .postUpdatePassword(requestForgetPasswordBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response object is not read; completing without error is the whole
                        // result.
                        mPresenter.onRequestUpdatePasswordSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestUpdatePasswordError(e);
                    }
                }));
    }

    @Override
    public void requestForgetPassword(String code, String tel, String password) {
        RequestForgetPasswordBean requestForgetPasswordBean = new RequestForgetPasswordBean();
        requestForgetPasswordBean.setCode(code);
        requestForgetPasswordBean.setTel(tel);
        requestForgetPasswordBean.setPassword(password);
        // Same bean and fields as requestUpdatePassword; only the UserService endpoint differs.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class)
                .postForgetPassword(requestForgetPasswordBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Reports through the update-password callbacks, the same ones
                        // requestUpdatePassword uses, so the presenter cannot tell from the
                        // callback which endpoint answered.
                        mPresenter.onRequestUpdatePasswordSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors from this endpoint also arrive at onRequestUpdatePasswordError,
                        // after the base observer has seen them.
                        mPresenter.onRequestUpdatePasswordError(e);
                    }
                }));
    }
}
