/*
 * Decides at startup whether a saved token exists and, if it does, loads the user profile into
 * UserInfoConstant. Each path ends in onRequestUserInfoSuccess or onRequestUserInfoFail on the
 * view.
 */
package com.zw.petwise.mvp.presenter;

import android.text.TextUtils;

import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.mvp.contract.StartUpContract;
import com.zw.petwise.mvp.model.StartUpModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

/**
 * des:StartUpActivity 中 StartUpPresenter
 */
public class StartUpPresenter extends BasePresenter<StartUpContract.View, StartUpContract.Model>
        implements StartUpContract.Presenter {

    public StartUpPresenter(StartUpContract.View mView) {
        super(mView);
    }



    @Override
    public void handleRequestUserBaseInfo() {
        // TextUtils.isEmpty is true for both null and "", so a missing token fails immediately
        // with no request.
        if (TextUtils.isEmpty(UserInfoConstant.getUserToken())) {
            mView.onRequestUserInfoFail();
        } else {
            mModel.requestUserInfo();
        }
    }

    @Override
    public void onRequestUserBaseInfoSuccess(UserInfoBean userInfoBean) {
        //1.保存用户基础信息
        UserInfoConstant.USER_INFO_BEAN = userInfoBean;

        //2.通知界面请求结果
        if (UserInfoConstant.USER_INFO_BEAN != null) {
            // The profile is stored before the check, so a null response replaces any cached
            // profile with null and reports failure.
            mView.onRequestUserInfoSuccess(userInfoBean);
        } else {
            mView.onRequestUserInfoFail();
        }

    }

    @Override
    public void onRequestUserBaseInfoFail(Throwable throwable) {
        // The throwable is dropped; the view learns only that the request failed.
        mView.onRequestUserInfoFail();
    }


    @Override
    protected StartUpContract.Model getModelInstance() {
        return new StartUpModel(this);
    }

}
