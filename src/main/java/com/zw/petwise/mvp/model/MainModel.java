/*
 * Serves the main screen with two unrelated requests: logging the current user out through
 * UserService and asking VersionService whether a newer version exists. Each unwraps the response
 * with handleResult and reports either the result or the throwable to the presenter.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestUpdateVersionBean;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.api.VersionService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.MainContract;

/**
 * @description :MainModel
 */
public class MainModel extends BaseModel<MainContract.Presenter> implements MainContract.Model {


    public MainModel(MainContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestUserLogout() {
        // The logout request sends no body; its response is typed Object and discarded, so success
        // only signals the presenter.
        addSubscribe(RetrofitServiceManager.getInstance().creat(UserService.class).postUserLogout()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPresenter.onUserLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onUserLogoutError(e);
                    }
                }));
    }


    @Override
    public void requestCheckUpdate(String versionCode) {
        RequestUpdateVersionBean requestUpdateVersionBean = new RequestUpdateVersionBean();
        // The channel code is fixed at 2 for every check; only the version code comes from the
        // caller, passed through as a string.
        requestUpdateVersionBean.setChannelCode(2);
        requestUpdateVersionBean.setVersionCode(versionCode);
        addSubscribe(RetrofitServiceManager.getInstance().creat(VersionService.class).postCheckVersionUpdate(requestUpdateVersionBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<VersionBean>() {
                    @Override
                    protected void onSuccess(VersionBean bean) {
                        // The unwrapped VersionBean is passed to the presenter as received.
                        mPresenter.onCheckUpdateSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the presenter's onCheckUpdateError.
                        super.onError(e);
                        mPresenter.onCheckUpdateError(e);
                    }
                }));
    }

}
