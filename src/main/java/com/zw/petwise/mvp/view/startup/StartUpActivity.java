/*
 * Splash screen that decides from saved credentials whether to restore a login before opening
 * MainActivity. init sets the status bar and calls initData. initData either rebuilds the shared
 * token bean in UserInfoConstant from stored preferences and asks the presenter for the user's
 * base info, or waits two seconds and moves on. The presenter reports back through the success or
 * failure callback, and both paths end in goToMain.
 */
package com.zw.petwise.mvp.view.startup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.mvp.contract.StartUpContract;
import com.zw.petwise.mvp.presenter.StartUpPresenter;
import com.zw.petwise.mvp.view.MainActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

public class StartUpActivity extends BaseActivity<StartUpContract.Presenter> implements StartUpContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        // Only the token and account decide which branch runs; the other four values are copied
        // into the bean as read.
        String userToken = SPStaticUtils.getString("userToken");
        String userAccount = SPStaticUtils.getString("userAccount");
        String accId = SPStaticUtils.getString("accId");
        String accToken = SPStaticUtils.getString("accToken");
        String userId = SPStaticUtils.getString("userId");
        String userNo = SPStaticUtils.getString("userNo");
        if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userAccount)) {
            UserInfoConstant.USER_TOKEN_BEAN = new UserTokenBean();
            UserInfoConstant.USER_TOKEN_BEAN.setToken(userToken);
            UserInfoConstant.USER_TOKEN_BEAN.setAccId(accId);
            UserInfoConstant.USER_TOKEN_BEAN.setAccToken(accToken);
            UserInfoConstant.USER_TOKEN_BEAN.setUserId(Long.valueOf(userId));
            UserInfoConstant.USER_TOKEN_BEAN.setUserNo(userNo);
            // On this branch navigation waits for the presenter's callback instead of a timer.
            mPresenter.handleRequestUserBaseInfo();
        } else {
            // Posting on the decor view runs goToMain on the main thread after 2000 ms, so the
            // splash stays up that long when no session is stored.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, 2000);
        }
    }

    @Override
    protected StartUpContract.Presenter initPresenter() {
        return new StartUpPresenter(this);
    }

    private void handleRequesFail() {
        // With a user info bean present, the current credentials are written back to preferences;
        // without one, all six keys are removed, so the next launch takes the no-session branch.
        // Either way the app then opens MainActivity.
        if (UserInfoConstant.USER_INFO_BEAN != null) {
            SPStaticUtils.put("userId", String.valueOf(UserInfoConstant.getLoginUserId()));
            SPStaticUtils.put("userAccount", UserInfoConstant.USER_INFO_BEAN.getTel());
            SPStaticUtils.put("userToken", UserInfoConstant.getUserToken());
            SPStaticUtils.put("accToken", UserInfoConstant.getUserAccToken());
            SPStaticUtils.put("accId", UserInfoConstant.getUserAccid());
            SPStaticUtils.put("userNo", UserInfoConstant.USER_TOKEN_BEAN.getUserNo());
        } else {
            SPStaticUtils.remove("userId");
            SPStaticUtils.remove("userAccount");
            SPStaticUtils.remove("userToken");
            SPStaticUtils.remove("accToken");
            SPStaticUtils.remove("accId");
            SPStaticUtils.remove("userNo");
        }
        goToMain();
    }

    protected void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash, so pressing back in MainActivity does not return to it.
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_up;
    }

    @Override
    protected String activityTitleId() {
        return "";
    }

    @Override
    protected void init() {
        setDarkStatusBar(R.color.colorPrimary);
        initData();
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected boolean isNeedBack() {
        return false;
    }

    @Override
    public void onRequestUserInfoSuccess(UserInfoBean userInfoBean) {
        // The received bean is not read here; the user id is copied from the token bean into the
        // shared info bean only when both exist.
        if (UserInfoConstant.USER_INFO_BEAN != null && UserInfoConstant.USER_TOKEN_BEAN != null) {
            UserInfoConstant.USER_INFO_BEAN.setUserId(UserInfoConstant.USER_TOKEN_BEAN.getUserId());
        }
        goToMain();
    }

    @Override
    public void onRequestUserInfoFail() {
        handleRequesFail();
    }
}
