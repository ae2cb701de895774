/*
 * Asks the version service whether a newer app version exists and passes the answer to the
 * about-us presenter. The request goes through addSubscribe, so disposing the model stops its
 * callbacks. Success hands over a VersionBean and failure hands over the throwable.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestUpdateVersionBean;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.http.api.VersionService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.AboutUsContract;

public class AboutUsModel extends BaseModel<AboutUsContract.Presenter> implements AboutUsContract.Model{

    public AboutUsModel(AboutUsContract.Presenter mPresenter) {
        super(mPresenter);
    }

    @Override
    public void requestCheckUpdate(String appVersion) {
        RequestUpdateVersionBean requestUpdateVersionBean = new RequestUpdateVersionBean();
        // The channel code is fixed at 2 for every check, and only the version string comes from
        // the caller.
        requestUpdateVersionBean.setChannelCode(2);
        requestUpdateVersionBean.setVersionCode(appVersion);
        addSubscribe(RetrofitServiceManager.getInstance().creat(VersionService.class)
                .postCheckVersionUpdate(requestUpdateVersionBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<VersionBean>(){

                    @Override
                    protected void onSuccess(VersionBean vertionBean) {
                        mPresenter.onCheckUpdateSuccess(vertionBean);
                    }

                    @Override
                    public void onError(Throwable thr) {
                        // In this observer, as in the others in this package, super.onError runs
                        // before the presenter hears of the failure.
                        super.onError(thr);
                        mPresenter.onCheckUpdateError(thr);
                    }
                }));
    }
}
