package com.zw.petwise.mvp.contract;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zw.petwise.beans.other.ThirdLoginBean;

/**
 * Settings actions: logout, and binding a third-party account through UMShare.
 */
public interface SettingContract {

    interface View {

        // 请求登出账号
        void onLogoutSuccess();

        /**
         * The argument is an error text.
         */
        void onLogoutError(String errorMsg);

        // 请求第三方登录
        void onThirdLoginCancel();

        void onThirdLoginError(String errorMsg);

        /**
         * Gives the platform and login data so the caller can go on binding the account.
         */
        void onBindThirdSuccess(SHARE_MEDIA share_media, ThirdLoginBean loginBean);
    }


    interface Presenter {
        // 更新用户信息
        void onUpdateSuccess();

        void onUpdateError(Throwable throwable);

        /**
         * Updates the user record with the openId from the given platform.
         */
        void handleUpdaeUserInfo(SHARE_MEDIA share_media,String openId);


        // 请求登出
        void onUserLogoutSuccess();

        void onUserLogoutError(Throwable throwable);

        void handleUserLogout();

        // 发起第三方的登录
        void handleThirdLogin(UMShareAPI umShareAPI, Activity activity, SHARE_MEDIA
                share_media);


        // 请求第三方是否绑定用户
        void onCheckUserExistSuccess(boolean exist);

        void onCheckUserExistError(Throwable throwable);

        /**
         * Checks the server for an existing binding before binding; the answer arrives at
         * onCheckUserExistSuccess.
         */
        void handleCheckUserExist(SHARE_MEDIA account_type,ThirdLoginBean loginBean);

    }

    interface Model {
        /**
         * 请求更新信息
         */
        void updateUserInfo(String qqOpenId,String openId);

        void requestUserLogout();

        /**
         * openId is the WeChat id and qqOpenId the QQ id; the presenter fills the one of the platform.
         */
        void requestCheckExist(String openId,String qqOpenId);
    }
}
