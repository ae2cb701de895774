/*
 * Screen where the user enters a new password, with the confirm button enabled only while the
 * trimmed input is 8 to 20 characters long. A phone number, a verification code and a mode flag
 * arrive as intent extras. The flag chooses the heading text and is passed inverted to the
 * presenter's update request. It also decides whether success opens the result screen or only
 * shows a toast. The presenter reports back through one of three view methods, and success always
 * closes this screen.
 */
package com.zw.petwise.mvp.view.user;

import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xw.repo.XEditText;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.mvp.contract.SetNewPasswordContract;
import com.zw.petwise.mvp.presenter.SetNewPasswordPresenter;

public class SetNewPasswordActivity extends BaseActivity<SetNewPasswordContract.Presenter> implements SetNewPasswordContract.View {

    @BindView(R.id.set_password_title_tv)
    protected TextView setPasswordTitleTv;

    @BindView(R.id.new_password_edit_text)
    protected XEditText newPasswordEditText;

    @BindView(R.id.sure_btn)
    protected Button sureBtn;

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
    protected int getContentViewId() {
        return R.layout.set_new_password_layout;
    }

    private String phoneNumber;
    private String verificationCode;
    /**
     * Read from the showSetPasswordStatus extra and false when absent; true selects the
     * new-password heading and opening the result screen on success.
     */
    private boolean isNeedShowSetStatus;
    @Override
    protected void init() {
        // Binding has to come before initView and initEvent, because both use the bound views and
        // would otherwise find them null.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
        initAdapter();
        initEvent();
    }

    private void initView() {
        if (isNeedShowSetStatus) {
            setPasswordTitleTv.setText(R.string.please_enter_new_password);
        } else {
            setPasswordTitleTv.setText(R.string.input_login_password);
        }
    }

    private void initEvent() {
        newPasswordEditText.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bounds are inclusive and measured on trimmed text: 7 characters disable the
                // button, 8 or 20 enable it, and 21 disables it again; spaces at either end are
                // not counted.
                if (newPasswordEditText.getTextTrimmed().length() >= 8 && newPasswordEditText.getTextTrimmed().length() <= 20) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        verificationCode = getIntent().getStringExtra("verificationCode");
        // A missing boolean extra defaults to false, so a caller that omits it gets the
        // login-password heading and the toast-on-success path.
        isNeedShowSetStatus = getIntent().getBooleanExtra("showSetPasswordStatus", false);
    }

    @OnClick(R.id.sure_btn)
    protected void handleSureClick() {
        // The trimmed password is sent, matching the length rule above; the last argument is the
        // inverse of the mode flag, so it is true when the extra was false or absent.
        mPresenter.handleRequestUpdatePassword(verificationCode, phoneNumber, newPasswordEditText.getTextTrimmed(), !isNeedShowSetStatus);
    }

    private void initAdapter() {

    }

    @Override
    protected SetNewPasswordContract.Presenter initPresenter() {
        return new SetNewPasswordPresenter(this);
    }

    @Override
    public void onRequestUpdatePasswordSuccess() {
        // Either branch falls through to finish, so this screen closes after a successful update
        // whichever way the result is shown.
        if (isNeedShowSetStatus) {
            ActivityUtils.startActivity(SetPasswordResultActivity.class);
        } else {
            ToastUtils.showLong("密码设置成功");
        }
        finish();
    }

    @Override
    public void onRequestUpdatePasswordFail(int code) {
        ToastUtils.showLong(code);
    }

    @Override
    public void onRequestUpdatePasswrodError(String msg) {
        showErrorMsgToast(msg);
    }
}
