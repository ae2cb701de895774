/*
 * Declares the update check: the presenter starts it and receives a VersionBean or a Throwable,
 * the model takes a version string, and the view hears only of success.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.VersionBean;

public interface AboutUsContract {

    interface Presenter {
        void handleCheckUpdate();

        void onCheckUpdateError(Throwable throwable);

        void onCheckUpdateSuccess(VersionBean resultBean);
    }


    interface Model {
        void requestCheckUpdate(String version);
    }

    interface View {

        void onCheckUpdateSuccess(VersionBean result);
    }
}
