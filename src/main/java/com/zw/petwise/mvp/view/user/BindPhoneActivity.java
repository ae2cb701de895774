/*
 * Lets the user confirm or enter a phone number and request a verification code for it. The int
 * and phone number read from the launching intent in initBundleData go into bindType and
 * currentPhoneNumber, and bindType drives everything after that. It picks the titles shown,
 * whether the number field is editable, and which phone number and verification type are handed
 * on. After views are bound, a text listener enables the button only for a plausible mobile
 * number. A click forwards the data to VerificationCodeActivity and closes this screen.
 */
package com.zw.petwise.mvp.view.user;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.xw.repo.XEditText;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.utils.ActivityUtil;
import com.zw.petwise.utils.Common;

/**
 * 绑定新手机号页面
 */

public class BindPhoneActivity extends BaseActivity{

    @BindView(R.id.retrieve_password_title_tv)
    protected TextView retrievePasswordTitleTv;
    @BindView(R.id.retrieve_password_sub_title_tv)
    protected TextView retrievePasswordSubTitleTv;
    /** 手机号输入框 */
    @BindView(R.id.phone_number_edit_text)
    protected XEditText phoneNumberEditText;
    /** 获取验证码按钮 */
    @BindView(R.id.get_verification_code_btn)
    protected Button getVerificationCodeBtn;
    // 绑定类型，决定页面显示和验证码类型
    private int bindType;
    // 当前手机号
    private String currentPhoneNumber;

    @Override
    protected int getContentViewId() {
        return R.layout.bind_phone_layout;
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
        // If the extra is absent this default is used, and any value matching none of the three
        // types checked later keeps the layout's own titles and takes the final else branch on
        // click.
        bindType = getIntent().getIntExtra("phoneBindType", Common.IS_NEW_BIND_PHONE_TYPE);
        // Read only in the check-current-phone and update-password modes, where this number is
        // displayed and sent on instead of what is typed.
        currentPhoneNumber = getIntent().getStringExtra("PhoneNumber");
    }

    @Override
    protected void init() {
        // Must run before initEvent and initView, which dereference the bound view fields.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initAdapter();
        initEvent();
        initView();
    }

    private void initView() {
        // Check-current-phone mode shows the stored number read-only instead of asking for one.
        if (bindType == Common.IS_CHECK_CURRENT_PHONE_TYPE) {
            phoneNumberEditText.setEnabled(false);
            // Clearing the background makes the disabled field read as plain text rather than an
            // input box.
            phoneNumberEditText.setBackground(null);
            phoneNumberEditText.setTextEx(ActivityUtil.formatPhoneNum(currentPhoneNumber));
            retrievePasswordTitleTv.setText(R.string.change_phone_title);
            retrievePasswordSubTitleTv.setText(R.string.change_phone_sub_title);
            // Comes after setTextEx, so the button ends up enabled whatever the text listener,
            // registered earlier in initEvent, decided about the displayed formatted number.
            getVerificationCodeBtn.setEnabled(true);
        } else if (bindType == Common.IS_UPDATE_PHONE_TYPE) {
            // Only the subtitle changes here, and the field stays editable so the button follows
            // the text listener alone.
            retrievePasswordSubTitleTv.setText(R.string.set_new_phone_sub_title);
        } else if (bindType == Common.IS_UPDATE_PASSWORD_TYPE) {
            phoneNumberEditText.setEnabled(false);
            phoneNumberEditText.setBackground(null);
            phoneNumberEditText.setTextEx(ActivityUtil.formatPhoneNum(currentPhoneNumber));
            retrievePasswordTitleTv.setText(R.string.change_password);
            retrievePasswordSubTitleTv.setText(R.string.change_phone_sub_title);
            getVerificationCodeBtn.setEnabled(true);
        }
    }

    private void initEvent() {
        phoneNumberEditText.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text must pass the simple mobile check, e.g. "13800138000" (11
                // digits starting with 1) enables the button while "1380013800" disables it.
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

    @OnClick(R.id.get_verification_code_btn)
    protected void handleGetVerificationCodeClick() {
        final Bundle bundle = getIntent().getExtras();
        // Reuses the incoming extras, so whatever was passed to this screen is forwarded too, and
        // falls back to an empty bundle when there were none.
        final Bundle datas = bundle != null ? bundle : new Bundle();
        if (bindType == Common.IS_CHECK_CURRENT_PHONE_TYPE) {
            // The stored unformatted number is sent, not the formatted text shown in the disabled
            // field.
            datas.putString("PhoneNumber", currentPhoneNumber);
            datas.putInt("verificationType", VerificationCodeActivity.IS_CHECK_PHONE_VERIFICATION_TYPE);

        } else if (bindType == Common.IS_UPDATE_PHONE_TYPE) {
            datas.putString("PhoneNumber", phoneNumberEditText.getTextTrimmed());
            datas.putInt("verificationType", VerificationCodeActivity.IS_UPDATE_PHONE_VERIFICATION_TYPE);

        } else if (bindType == Common.IS_UPDATE_PASSWORD_TYPE) {
            datas.putString("PhoneNumber", currentPhoneNumber);
            datas.putInt("verificationType", VerificationCodeActivity.IS_UPDATE_PASSWORD_VERIFICATION_TYPE);
        } else {
            // New-bind and any unrecognised bindType send the typed number with the bind-phone
            // verification type.
            datas.putString("PhoneNumber", phoneNumberEditText.getTextTrimmed());
            datas.putInt("verificationType", VerificationCodeActivity.IS_BIND_PHONE_VERIFICATION_TYPE);
        }
        ActivityUtils.startActivity(datas, VerificationCodeActivity.class);
        // Closing this screen means going back from the verification screen does not return here.
        finish();
    }
}
