/*
 * Collects the phone number of a user who forgot their password and starts code verification for
 * it. Once views are bound, a text listener turns the button on only while the trimmed input looks
 * like a mobile number. On click the typed number and the forget-password verification type go to
 * VerificationCodeActivity, and this screen finishes. It reads no intent data.
 */
package com.zw.petwise.mvp.view.user;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.xw.repo.XEditText;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;

/**
 * 忘记密码页面
 */

public class ForgetPasswordActivity extends BaseActivity{

    /** 手机号输入框 */
    @BindView(R.id.phone_number_edit_text)
    protected XEditText phoneNumberEditText;
    /** 获取验证码按钮 */
    @BindView(R.id.get_verification_code_btn)
    protected Button getVerificationCodeBtn;

    @Override
    protected int getContentViewId() {
        return R.layout.forget_password_layout;
    }

    @Override
    protected String activityTitleId() {
        return null;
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
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        // Binding must precede initEvent, which attaches the listener to the bound field.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
        initAdapter();
        initEvent();
    }

    private void initEvent() {
        phoneNumberEditText.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example "13800138000" enables the button and any shorter or non-digit entry
                // disables it.
                if (RegexUtils.isMobileSimple(phoneNumberEditText.getTextTrimmed())) {
                    getVerificationCodeBtn.setEnabled(true);
                } else {
                    getVerificationCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    private void initAdapter() {

    }

    private void initView() {

    }

    @OnClick(R.id.get_verification_code_btn)
    protected void handleGetVerificationCodeClick() {
        // A fresh bundle, so only these two extras reach the verification screen.
        final Bundle datas = new Bundle();
        // The listener enables the button only while this trimmed text passes isMobileSimple.
        datas.putString("PhoneNumber", phoneNumberEditText.getTextTrimmed());
        datas.putInt("verificationType", VerificationCodeActivity.IS_FORGET_PASSWORD_VERIFICATION_TYPE);
        ActivityUtils.startActivity(datas, VerificationCodeActivity.class);
        // Finishing removes this screen, so back from verification does not return to it.
        finish();
    }
}
