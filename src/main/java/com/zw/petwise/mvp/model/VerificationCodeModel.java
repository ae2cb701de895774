/*
 * Sends the three phone-verification requests of the verification screen to the user service and
 * reports each outcome back to the presenter. Each method fills a request bean, builds the call
 * through the shared RetrofitServiceManager instance, applies the RxUtils scheduler and result
 * transformers, and hands the subscription to addSubscribe so the base model holds it. Success and
 * failure reach the caller only through presenter callbacks; nothing is returned.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestUpdatePhoneBean;
import com.zw.petwise.beans.request.RequestVerificationCodeBean;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.VerificationCodeContract;

public class VerificationCodeModel extends BaseModel<VerificationCodeContract.Presenter> implements VerificationCodeContract.Model {

    public VerificationCodeModel(VerificationCodeContract.Presenter presenter) {
        super(presenter);
    }

    /**
     * 请求发送验证码
     * @param tel
     */
    @Override
    public void sendVerificationCode(String tel) {
        // Only the number is filled in here; checking a code uses the same bean with setCode as
        // well.
        RequestVerificationCodeBean requestBean = new RequestVerificationCodeBean();
        requestBean.setTel(tel);

        // The scheduler transformer is applied before handleResult, and subscribeWith returns the
        // observer so it can be passed to addSubscribe.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postVerificationCode(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The response payload is ignored; only the fact of success reaches the
                        // presenter.
                        mPresenter.onSendVerificationCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the presenter callback, so BaseObserver's own
                        // error handling happens first.
                        super.onError(e);
                        mPresenter.onSendVerificationCodeFail(e);
                    }
                }));
    }

    /**
     * 请求验证验证码
     * @param tel
     * @param code
     */
    @Override
    public void requestCheckCode(String tel, String code) {

        RequestVerificationCodeBean requestBean = new RequestVerificationCodeBean();
        requestBean.setTel(tel);
        requestBean.setCode(code);

        // Same pipeline as sendVerificationCode, but against postCheckCode with both the number
        // and the code.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postCheckCode(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mPresenter.onRequestCheckCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestCheckCodeError(e);
                    }
                }));
    }

    /**
     * 绑定手机号
     * @param tel
     * @param code
     */
    @Override
    public void requestBindPhone(String tel, String code) {

        // Binding uses a different bean, RequestUpdatePhoneBean, whose number setter is setPhone
        // rather than setTel, and posts to postUpdatePhone.
        RequestUpdatePhoneBean requestBean = new RequestUpdatePhoneBean();
        requestBean.setPhone(tel);
        requestBean.setCode(code);

        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUpdatePhone(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mPresenter.onBindPhoneSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onBindPhoneError(e);
                    }
                }));
    }
}
