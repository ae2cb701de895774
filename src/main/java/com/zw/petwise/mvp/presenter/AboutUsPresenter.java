/*
 * Presenter for the about screen that asks the model for update information using the running
 * app's version name and passes a result on to the view.
 */
package com.zw.petwise.mvp.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.mvp.contract.AboutUsContract;
import com.zw.petwise.mvp.model.AboutUsModel;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.View, AboutUsContract.Model> implements AboutUsContract.Presenter {
    public AboutUsPresenter(AboutUsContract.View view) {
        super(view);
    }

    @Override
    protected AboutUsContract.Model getModelInstance() {
        return new AboutUsModel(this);
    }

    @Override
    public void handleCheckUpdate() {
        mModel.requestCheckUpdate(String.valueOf(AppUtils.getAppVersionName()));
    }

    @Override
    public void onCheckUpdateSuccess(VersionBean versionBean) {
        // Only success reaches the view; failures end in onCheckUpdateError and are dropped.
        mView.onCheckUpdateSuccess(versionBean);
    }

    @Override
    public void onCheckUpdateError(Throwable error) {
        //此处不提示错误信息
    }
}
