/*
 * Drives the user's home screen by loading the logged-in user's profile and a short list of
 * lost-pet notices. A profile request goes to the model only when a user token exists. A
 * successful result is stored in the static UserInfoConstant.USER_INFO_BEAN before the view hears
 * of it. The lost list uses the coordinates held in UserInfoConstant at call time.
 */
package com.zw.petwise.mvp.presenter;

import android.text.TextUtils;

import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.mvp.contract.MyHomeContract;
import com.zw.petwise.mvp.model.MyHomeModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class MyHomePresenter extends BasePresenter<MyHomeContract.View,MyHomeContract.Model> implements MyHomeContract.Presenter {

    public MyHomePresenter(MyHomeContract.View mView) {
        super(mView);
    }

    /**************************************************************************
     *                              Presenter Function
     */
    @Override
    public void handleRequestUserBaseInfo() {
        String userToken = UserInfoConstant.getUserToken();
        // TextUtils.isEmpty is true for null as well as for an empty string, so a user with no
        // token gets the fail callback and no request is made.
        if (TextUtils.isEmpty(userToken)) {
            mView.onRequestUserInfoFail();
        } else {
            mModel.requestUserInfo();
        }
    }

    @Override
    public void handleRequestAnimalLostList() {
        mModel.requestAnimalLostList(UserInfoConstant.USER_LATITUDE, UserInfoConstant.USER_LONGITUDE, 6, 1);
    }

    /************************************************************************
     *                              Model Callback
     */
    @Override
    public void onRequestUserBaseInfoSuccess(UserInfoBean infoBean) {
        // The static is overwritten even when infoBean is null, which clears any earlier profile,
        // and the null check below then sends the fail callback.
        UserInfoConstant.USER_INFO_BEAN = infoBean;
        if (UserInfoConstant.USER_INFO_BEAN != null) {
            this.mView.onRequestUserInfoSuccess(infoBean);
        } else {
            mView.onRequestUserInfoFail();
        }
    }

    @Override
    public void onRequestUserBaseInfoFail(Throwable e) {
        // The throwable is dropped, so the view only learns that the profile request failed.
        this.mView.onRequestUserInfoFail();
    }

    @Override
    public void onRequestAnimalLostSuccess(ArrayList<LostInfoBean> beans) {
        this.mView.onRequestAnimalLostListSuccess(beans);
    }

    @Override
    public void onRequestAnimalLostError(Throwable e) {
        this.mView.onRequestAnimalLostListError(getErrorMessage(e));
    }

    @Override
    protected MyHomeContract.Model getModelInstance() {
        return new MyHomeModel(this);
    }

}
