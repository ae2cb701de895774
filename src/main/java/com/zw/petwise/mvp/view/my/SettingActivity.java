/*
 * Routes taps on eight views to the agreement pages, the about page, logout, WeChat or QQ account
 * binding, and the phone and password flows. init makes this activity the click listener of each
 * id, and onClick chooses the action by view id. Logout and binding go through the presenter,
 * which reports back through the logout and third-login callbacks. onActivityResult hands results
 * to UMShareAPI so the third-party authorization can report back.
 */
package com.zw.petwise.mvp.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.ThirdLoginBean;
import com.zw.petwise.http.NetworkCommon;
import com.zw.petwise.mvp.contract.SettingContract;
import com.zw.petwise.mvp.presenter.SettingPresenter;
import com.zw.petwise.mvp.view.other.ShowHtmlActivity;
import com.zw.petwise.mvp.view.user.BindPhoneActivity;
import com.zw.petwise.utils.Common;
import com.zw.petwise.utils.cache.UserInfoConstant;

/**
 * 设置：绑定微信/QQ、更换手机号、修改密码、协议、关于我们、退出登录
 */
public class SettingActivity extends BaseActivity<SettingContract.Presenter> implements SettingContract.View, View.OnClickListener {

    /**
     * Every id here must exist in setting_layout, because init calls setOnClickListener on each
     * findViewById result without a null check.
     */
    private static final int[] CLICK_IDS = {R.id.bind_wechat_tv, R.id.bind_qq_tv, R.id.change_phone_tv,
            R.id.change_password_tv, R.id.user_agreement_tv, R.id.privacy_clause_tv, R.id.about_us_tv, R.id.logout_tv};

    @Override
    protected void init() {
        setDarkStatusBar(R.color.colorPrimary);
        for (int id : CLICK_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both agreement rows open the same HTML screen; the URL is chosen by id, and the title is
        // the tapped view's own text.
        if (id == R.id.user_agreement_tv || id == R.id.privacy_clause_tv) {
            Intent intent = new Intent(this, ShowHtmlActivity.class);
            intent.putExtra(Common.SHOW_HTML_LOAD_URL_BUNDLE_DATA, id == R.id.user_agreement_tv
                    ? NetworkCommon.USER_AGREEMENT_URL : NetworkCommon.PRIVATE_CLAUSE_URL);
            intent.putExtra(Common.SHOW_HTML_TITLE_BUNDLE_DATA, ((TextView) v).getText().toString());
            startActivity(intent);
        } else if (id == R.id.about_us_tv) {
            ActivityUtils.startActivity(AboutUsActivity.class);
        } else if (id == R.id.logout_tv) {
            mPresenter.handleUserLogout();
        } else if (UserInfoConstant.checkIsLogin()) {
            if (id == R.id.bind_wechat_tv || id == R.id.bind_qq_tv) {
                // The platform is chosen by id: the WeChat row binds WEIXIN, and the only other id
                // in this branch, the QQ row, binds QQ.
                mPresenter.handleThirdLogin(UMShareAPI.get(this), this,
                        id == R.id.bind_wechat_tv ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ);
            } else {
                Bundle bundle = new Bundle();
                // Only change_phone_tv and change_password_tv reach this branch: the first opens
                // BindPhoneActivity in current-phone check mode, the second in password-update
                // mode, and both carry the stored phone number.
                bundle.putInt(Common.PHONE_BIND_TYPE_BUNDLE_DATA, id == R.id.change_phone_tv
                        ? Common.IS_CHECK_CURRENT_PHONE_TYPE : Common.IS_UPDATE_PASSWORD_TYPE);
                bundle.putString(Common.PHONE_NUMBER_BUNDLE_DATA, UserInfoConstant.USER_INFO_BEAN.getTel());
                ActivityUtils.startActivity(bundle, BindPhoneActivity.class);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this hand-off, the authorization started by handleThirdLogin never delivers its
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLogoutSuccess() {
        // Local login state is cleared only after the server confirms the logout, then the screen
        // closes.
        UserInfoConstant.clearLogin();
        finish();
    }

    @Override
    public void onLogoutError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onThirdLoginCancel() {
    }

    @Override
    public void onThirdLoginError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onBindThirdSuccess(SHARE_MEDIA share_media, ThirdLoginBean loginBean) {
        ToastUtils.showShort(R.string.bind_success);
    }

    @Override
    protected SettingContract.Presenter initPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.setting);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.setting_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected void initBundleData() {
    }
}
