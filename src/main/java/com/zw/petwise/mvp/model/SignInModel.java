/*
 * Sends verification-code, login, user-info and open-id check requests, and reports each outcome
 * to the presenter passed to the constructor. Every method either fills a request bean or takes
 * one from the caller, then calls a UserService endpoint from the RetrofitServiceManager
 * singleton. It passes the stream through RxUtils.rxSchedulerHelper and RxUtils.handleResult, so
 * the observer receives the unwrapped payload, and registers the BaseObserver with addSubscribe.
 * The three login methods differ only in endpoint and all report through onUserLoginSuccess and
 * onUserLoginError, so the presenter cannot tell from the callback which login answered.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestCheckExistBean;
import com.zw.petwise.beans.request.RequestUserLoginBean;
import com.zw.petwise.beans.request.RequestVerificationCodeBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.SignInContract;

/**
 * mPresenter, used in every callback below, is not declared here; it comes from BaseModel, which
 * receives the presenter through super(presenter).
 */
public class SignInModel extends BaseModel<SignInContract.Presenter> implements SignInContract.Model {

    public SignInModel(SignInContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void sendVerificationCode(String strTel) {
        RequestVerificationCodeBean bean = new RequestVerificationCodeBean();
        bean.setTel(strTel);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postVerificationCode(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onSendVerificationCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the presenter callback in every observer in
                        // this class, so BaseObserver's own error handling always happens first.
                        super.onError(e);
                        mPresenter.onSendVerificationCodeFail(e);
                    }
                }));
    }

    @Override
    public void requestUserLogin(RequestUserLoginBean bean) {
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postQuickLogin(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UserTokenBean>() {
                    @Override
                    protected void onSuccess(UserTokenBean bean) {
                        mPresenter.onUserLoginSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUserLoginError(e);
                    }
                }));
    }

    @Override
    public void requestUserInfo() {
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
                        // Unlike every other failure callback in this class, this one gets no
                        // Throwable, so the presenter cannot see why the request failed.
                        mPresenter.onRequestUserBaseInfoFail();
                    }
                }));
    }

    @Override
    public void requestCheckExist(String strOpenId, String strQQOpenId, String strWeiBoOpenId) {
        RequestCheckExistBean bean = new RequestCheckExistBean();
        bean.setOpenId(strOpenId);
        bean.setQqOpenId(strQQOpenId);
        bean.setWeiboOpenId(strWeiBoOpenId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postChcekExist(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer exist) {
                        // The Integer is unboxed and compared with 1: exactly 1 reports true
                        // (bound), while 0 or any other number reports false (unbound). Both go
                        // through onCheckUserExistSuccess, and only a failed request reaches
                        // onCheckUserExistError.
                        if (exist == 1) { //已绑定
                            mPresenter.onCheckUserExistSuccess(true);
                        } else { //未绑定
                            mPresenter.onCheckUserExistSuccess(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onCheckUserExistError(e);
                    }
                }));
    }

    @Override
    public void requestUserPasswordLogin(RequestUserLoginBean bean) {
        // Same handling as requestUserLogin but through postUserPasswordLogin; a change to login
        // result handling must be repeated in all three login methods.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUserPasswordLogin(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UserTokenBean>() {
                    @Override
                    protected void onSuccess(UserTokenBean bean) {
                        mPresenter.onUserLoginSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUserLoginError(e);
                    }
                }));
    }

    @Override
    public void requestThreeLogin(RequestUserLoginBean bean) {
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUserThreeLogin(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UserTokenBean>() {
                    @Override
                    protected void onSuccess(UserTokenBean bean) {
                        mPresenter.onUserLoginSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUserLoginError(e);
                    }
                }));
    }
}
