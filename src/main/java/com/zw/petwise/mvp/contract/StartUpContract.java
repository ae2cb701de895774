/*
 * Fetches the user's info at startup. handleRequestUserBaseInfo and the model's requestUserInfo
 * take no arguments, and success yields a UserInfoBean. On failure the presenter gets a Throwable,
 * but the view's onRequestUserInfoFail takes nothing.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.UserInfoBean;

public interface StartUpContract {

    interface View {

        // 用户信息请求成功的响应回调
        void onRequestUserInfoSuccess(UserInfoBean userInfoBean);

        // 错误提示
        void onRequestUserInfoFail();

    }


    interface Presenter {

        void onRequestUserBaseInfoSuccess(UserInfoBean userInfoBean);

        void onRequestUserBaseInfoFail(Throwable throwable);


        void handleRequestUserBaseInfo();

    }

    interface Model {
        // 请求用户信息
        void requestUserInfo();

    }
}
