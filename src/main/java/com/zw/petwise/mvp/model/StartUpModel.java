/*
 * Fetches the current user's base info through UserService.postUserBaseInfo and reports the result
 * to the presenter passed to the constructor. The response goes through RxUtils.rxSchedulerHelper
 * and RxUtils.handleResult, so the observer gets a UserInfoBean directly, and the subscription is
 * registered with addSubscribe.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.StartUpContract;

public class StartUpModel extends BaseModel<StartUpContract.Presenter> implements StartUpContract.Model {

    public StartUpModel(StartUpContract.Presenter presenter) {
        super(presenter);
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
                        // The Throwable is passed on here, unlike SignInModel's version of this
                        // same call, whose failure callback takes no arguments.
                        mPresenter.onRequestUserBaseInfoFail(e);
                    }
                }));
    }
}
