/*
 * Drives app-level logout and the version check. Logout goes to the server first. Whatever the
 * outcome, the NIM SDK session is logged out as well, but only a success tells the view so and
 * posts a UserLogoutEvent on the default EventBus for other subscribers.
 */
package com.zw.petwise.mvp.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.event.UserLogoutEvent;
import com.zw.petwise.mvp.contract.MainContract;
import com.zw.petwise.mvp.model.MainModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenter<MainContract.View, MainContract.Model> implements MainContract.Presenter {
    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    public void handleUserLogout() {
        // When no user is logged in nothing is requested, so neither logout callback reaches the
        // view.
        if(UserInfoConstant.isLogin()){
            mModel.requestUserLogout();
        }
    }

    @Override
    public void onUserLogoutSuccess() {
        NIMClient.getService(AuthService.class).logout();
        mView.onLogoutSuccess();
        EventBus.getDefault().post(new UserLogoutEvent());
    }

    @Override
    public void onUserLogoutError(Throwable e) {
        // The SDK session ends even when the server logout fails, but no UserLogoutEvent is posted
        // on this path.
        NIMClient.getService(AuthService.class).logout();
        mView.onLogoutError(getErrorMessage(e));
    }

    @Override
    public void handleCheckUpdate() {
        // Sends the installed app's version name, read through AppUtils, as a string.
        mModel.requestCheckUpdate(String.valueOf(AppUtils.getAppVersionName()));
    }

    @Override
    public void onCheckUpdateSuccess(VersionBean versionBean) {
        mView.onCheckUpdateSuccess(versionBean);
    }

    /**
     * A failed update check stops here: the view gets no callback.
     */
    @Override
    public void onCheckUpdateError(Throwable e) {

    }

    @Override
    protected MainContract.Model getModelInstance() {
        return new MainModel(this);
    }
}
