/*
 * Declares the contract for signing in by SMS code, by password, or through a third-party platform
 * using the Umeng share API. Both phone paths hand the model a RequestUserLoginBean and end with a
 * UserTokenBean for the presenter. The model's separate requestUserInfo yields a UserInfoBean.
 * Third-party sign-in checks whether the platform account is bound to a user, and the view
 * declares both toBindUser and onThirdLoginSuccess. Failed input checks reach the view as an int
 * failMsgRes, apart from error text.
 */
package com.zw.petwise.mvp.contract;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zw.petwise.beans.other.ThirdLoginBean;
import com.zw.petwise.beans.request.RequestUserLoginBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.UserTokenBean;

public interface SignInContract {

    interface View {


        void onSendVerificationCodeSuccess();

        void onSendVerificationCodeError(String errorMsg);
        //验证码错误
        void onSendVerificationCodeFail(int failMsgRes);
        //用户登录成功的响应回调
        void onUserLoginSuccess();

        // 错误提示
        void onUserLoginError(String loginError);
        //登录认证错误
        void onUserLoginCheckFail(int failMsgRes);

        void onThirdLoginCancel();

        void onThirdLoginSuccess(SHARE_MEDIA share_media, ThirdLoginBean loginBean);

        /**
         * Takes no message, unlike onUserLoginError and onSendVerificationCodeError.
         */
        void onThirdLoginError();

        /**
         * account_type is an int here, while handleCheckUserExist receives the platform as
         * SHARE_MEDIA, so the two types differ across layers.
         */
        void toBindUser(ThirdLoginBean loginBean, int account_type);
    }


    interface Presenter {

        void onUserLoginSuccess(UserTokenBean loginToken);

        void onUserLoginError(Throwable throwable);


        void onRequestUserBaseInfoSuccess(UserInfoBean userInfoBean);

        /**
         * Takes no Throwable, unlike the other presenter error callbacks in this contract.
         */
        void onRequestUserBaseInfoFail();


        void onSendVerificationCodeSuccess();

        void onSendVerificationCodeFail(Throwable throwable);

        /**
         * Code sign-in and the password sign-in that follows both take the phone number as a
         * String. The model receives each as a RequestUserLoginBean.
         */
        void handleUserLogin(String phoneNumber,String verificationCode);

        void handleUserPasswordLogin(String phoneNumber,String password);

        void handleSendVerificationCode(String phoneNumber);

        // 发起第三方的登录
        void handleThirdLogin(UMShareAPI umShareAPI, Activity activity, SHARE_MEDIA
                share_media);

        /**
         * tel is a String, passed on together with the platform data.
         */
        void handleRequestThreeLogin(SHARE_MEDIA platform,ThirdLoginBean loginBean,String
                tel);
        // 请求第三方是否绑定用户
        void onCheckUserExistSuccess(boolean exist);

        void onCheckUserExistError(Throwable throwable);

        void handleCheckUserExist(SHARE_MEDIA account_type, ThirdLoginBean loginBean);

    }

    /**
     * requestCheckExist takes three separate platform ids, while handleCheckUserExist gets one
     * SHARE_MEDIA and a ThirdLoginBean, so the presenter must derive the ids from those.
     */
    interface Model {
        // 用户登录的请求函数
        void requestUserLogin(RequestUserLoginBean userLoginBean);

        void requestUserPasswordLogin(RequestUserLoginBean userLoginBean);

        void requestUserInfo();

        //发送验证码
        void sendVerificationCode(String phoneNumber);

        // 请求第三方是否绑定用户
        void requestCheckExist(String openId,String qqOpenId,String weiboOpenId);


        /**
         * Its only input is a RequestUserLoginBean, the same type the two phone sign-in requests
         * take.
         */
        void requestThreeLogin(RequestUserLoginBean loginBean);

    }
}
