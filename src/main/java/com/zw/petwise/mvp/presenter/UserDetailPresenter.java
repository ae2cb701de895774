/*
 * Loads a user's profile and sends follow requests for the user detail screen. The profile request
 * goes to a self or an other-user endpoint depending on whether the id matches the logged-in user.
 * Model results are forwarded to the view, with errors turned into text by getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.mvp.contract.UserDetailContract;
import com.zw.petwise.mvp.model.UserDetailModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

public class UserDetailPresenter extends BasePresenter<UserDetailContract.View, UserDetailContract.Model>
        implements UserDetailContract.Presenter {

    public UserDetailPresenter(UserDetailContract.View mView) {
        super(mView);
    }

    @Override
    public void onRequestAttentionSuccess() {
        mView.onRequestAttentionSuccess();
    }

    @Override
    public void onRequestAttentionError(Throwable throwable) {
        mView.onRequestAttentionError(getErrorMessage(throwable));
    }

    @Override
    public void handleRequestUserInfo(Long userId) {
        // The comparison below unboxes the Long userId and compares values, not references. For
        // example, if loginId is 42 and userId is 42, the self endpoint is used; any other id
        // fetches that user.
        long loginId = UserInfoConstant.getLoginUserId();

        if (loginId == userId) { //当前用户是登录用户
            mModel.requestSelfUserInfo();
        } else {
            mModel.requestOtherUserInfo(userId);
        }
    }

    @Override
    public void onRequestUserInfoSuccess(UserInfoBean userDetailBean) {
        mView.onRequestUserInfoSuccess(userDetailBean);
    }

    @Override
    public void onRequestUserInfoError(Throwable throwable) {
        mView.onRequestUserInfoError(getErrorMessage(throwable));
    }

    @Override
    public void handleAttention(Long userId) {
        // The follow request is sent with no local check; its result returns through
        // onRequestAttentionSuccess or onRequestAttentionError.
        mModel.requestAttention(userId);
    }

    @Override
    protected UserDetailContract.Model getModelInstance() {
        return new UserDetailModel(this);
    }
}
