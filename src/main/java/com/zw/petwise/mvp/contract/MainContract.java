/*
 * Declares two separate round trips, logout and update check. Each is started by a presenter
 * handle method, sent by a model request and answered through presenter callbacks. The view gets
 * logout success or error, but only update success.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.VersionBean;

public interface MainContract {

    interface Presenter {
        void handleUserLogout();

        void onUserLogoutSuccess();

        void onUserLogoutError(Throwable throwable);

        void handleCheckUpdate();

        void onCheckUpdateSuccess(VersionBean resultBean);

        void onCheckUpdateError(Throwable throwable);
    }


    interface Model {
        void requestUserLogout();

        void requestCheckUpdate(String version);
    }

    interface View {

        void onLogoutSuccess();

        void onLogoutError(String msg);

        void onCheckUpdateSuccess(VersionBean result);
    }
}
