/*
 * Screen where the user types an SMS code sent to a phone number that arrives in the intent. On
 * start it asks the presenter to send a code. A successful send starts a 60-second resend
 * countdown, driven by a Handler that posts to itself once a second and re-enables the resend view
 * at zero. Once the code field is full, the presenter checks the code, and on success gotoNext
 * acts on the verification type: it posts a third-party login event, opens the bind-phone or
 * set-new-password screen, or binds the new phone through the presenter. Failures from the
 * presenter are shown as toasts.
 */
package com.zw.petwise.mvp.view.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.ThirdLoginBean;
import com.zw.petwise.event.HandleThirdLoginEvent;
import com.zw.petwise.mvp.contract.VerificationCodeContract;
import com.zw.petwise.mvp.presenter.VerificationCodePresenter;
import com.zw.petwise.utils.ActivityUtil;
import com.zw.petwise.utils.Common;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeActivity extends BaseActivity<VerificationCodeContract.Presenter>
        implements VerificationCodeContract.View {


    /**
     * The five type constants pick the branch taken in gotoNext, and the chosen value arrives as
     * the "verificationType" extra.
     */
    public static final int IS_FORGET_PASSWORD_VERIFICATION_TYPE = 1;

    public static final int IS_BIND_PHONE_VERIFICATION_TYPE = 2;

    public static final int IS_CHECK_PHONE_VERIFICATION_TYPE = 3;

    public static final int IS_UPDATE_PHONE_VERIFICATION_TYPE = 4;

    public static final int IS_UPDATE_PASSWORD_VERIFICATION_TYPE = 5;


    private static final int COUNT_DOWN_TIME = 60;

    @BindView(R.id.verification_code_sub_title_tv)
    protected TextView verificationCodeSubTitleTv;
    @BindView(R.id.verification_code_edit_text)
    protected VerificationCodeEditText verificationCodeEditText;
    @BindView(R.id.resend_tv)
    protected TextView resendTv;


    /**
     * Seconds left before a resend is allowed. Each tick lowers it by one, and it is set back to
     * COUNT_DOWN_TIME when it reaches zero or after a new successful send.
     */
    private int counDown = COUNT_DOWN_TIME;


    private String phoneNumber;


    /**
     * 验证码类型
     */
    private int verificationType;


    /**
     * 倒计时更新
     */
    private Handler countDownHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick with at least one second left shows the count and queues the next tick.
            // Starting from 60, the text runs 60 down to 01 over 60 ticks, and the 61st tick finds
            // 0, resets the counter and re-enables the button.
            if (counDown >= 1) {
                resendTv.setEnabled(false);
                StringBuffer counDownSb = new StringBuffer();
                // Single digits get a leading zero, so 9 is shown as "09" and the text keeps a
                // fixed width.
                if (counDown < 10)
                    counDownSb.append("0").append(counDown);
                else
                    counDownSb.append(counDown);
                resendTv.setText(getString(R.string.resend_verification_code_format, counDownSb.toString()));
                --counDown;
                // Every tick uses what code 0, so removeMessages(0) in onDestroy and in
                // onSendVerificationCodeSuccess stops the whole chain.
                sendEmptyMessageDelayed(0, 1000);
            } else {
                counDown = COUNT_DOWN_TIME;
                resetGetVerCodeTextView();
            }
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.verification_code_layout;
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
    protected String activityTitleId() {
        return null;
    }

    @Override
    protected void init() {
        // Views must be bound before initView and initEvent touch them. The first code is then
        // requested at once, without waiting for a tap.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
        initAdapter();
        initEvent();
        mPresenter.handleSendVerificationCode(phoneNumber);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped so the handler does not update views of an activity that has
        // been destroyed.
        countDownHandle.removeMessages(0);
        super.onDestroy();
    }

    private void initAdapter() {
    }

    private void initView() {
        verificationCodeSubTitleTv.setText(getString(R.string.verification_cod_sub_title,
                ActivityUtil.formatPhoneNum(phoneNumber)));
    }

    private void initEvent() {
        verificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // The presenter gets the trimmed text of the field, not the callback's
                // CharSequence argument.
                mPresenter.handleRequestCheckCode(phoneNumber, verificationCodeEditText.getText().toString().trim());
            }

        });
    }


    private void resetGetVerCodeTextView() {
        resendTv.setText(R.string.resend_verification_code);
        resendTv.setEnabled(true);
    }



    @OnClick(R.id.resend_tv)
    protected void handleReSendClick() {
        mPresenter.handleSendVerificationCode(phoneNumber);
    }

    @Override
    protected void initBundleData() {
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        // If no type is given, the screen acts as the bind-phone step.
        verificationType = getIntent().getIntExtra("verificationType", IS_BIND_PHONE_VERIFICATION_TYPE);
    }

    @Override
    protected VerificationCodeContract.Presenter initPresenter() {
        return new VerificationCodePresenter(this);
    }

    @Override
    public void onSendVerificationCodeSuccess() {
        // The countdown starts only after a successful send, so a failed send leaves the resend
        // button usable. A resend tapped while the first send was pending also succeeds here, so
        // any running countdown is stopped and starts again from the top.
        countDownHandle.removeMessages(0);
        counDown = COUNT_DOWN_TIME;
        countDownHandle.sendEmptyMessage(0);
    }

    @Override
    public void onSendVerificationCodeFail(int resId) {
        ToastUtils.showLong(resId);
    }

    @Override
    public void onSendVerificationCodeError(String error) {
        showErrorMsgToast(error);
    }

    @Override
    public void onRequetCheckCodeSuccess() {
        gotoNext();
    }

    private void gotoNext() {
        // After a code passes the check, the third-party bind, check-phone and password types each
        // open their next step and close this screen. The update-phone type stays open until the
        // bind call answers.
        if (verificationType == IS_BIND_PHONE_VERIFICATION_TYPE) {
            // 第三方登录页 绑定手机号
            HandleThirdLoginEvent event = new HandleThirdLoginEvent();
            event.setPhoneNumber(phoneNumber);
            event.setThirdLoginBean((ThirdLoginBean) getIntent().getSerializableExtra("thirdData"));
            // If the caller gave no account type, WeChat is assumed.
            event.setThirdAccountType(getIntent().getIntExtra("thirdAccountType", Common.THIRD_IS_WECHAT));
            EventBus.getDefault().post(event);
            finish();
        } else if (verificationType == IS_CHECK_PHONE_VERIFICATION_TYPE) {
            Bundle bundle = new Bundle();
            bundle.putString("verificationCode", verificationCodeEditText.getText().toString().trim());
            // This branch passes on the code but not the phone number.
            bundle.putInt("phoneBindType", Common.IS_UPDATE_PHONE_TYPE);
            ActivityUtils.startActivity(bundle, BindPhoneActivity.class);
            finish();
        } else if (verificationType == IS_FORGET_PASSWORD_VERIFICATION_TYPE || verificationType == IS_UPDATE_PASSWORD_VERIFICATION_TYPE) {
            Bundle bundle = new Bundle();
            bundle.putString("PhoneNumber", phoneNumber);
            bundle.putString("verificationCode", verificationCodeEditText.getText().toString().trim());
            // The forget-password and update-password types share one screen, and only the update
            // type sets this flag to true.
            bundle.putBoolean("showSetPasswordStatus", verificationType == IS_UPDATE_PASSWORD_VERIFICATION_TYPE);
            ActivityUtils.startActivity(bundle, SetNewPasswordActivity.class);
            finish();
        } else if (verificationType == IS_UPDATE_PHONE_VERIFICATION_TYPE) {
            // Nothing closes the screen here. onBindPhoneSuccess finishes it, and on an error it
            // stays open so the user can see the toast.
            mPresenter.handleBindPhone(phoneNumber, verificationCodeEditText.getText().toString().trim());
        }
    }

    @Override
    public void onRequestCheckCodeFail(int resId) {
        ToastUtils.showLong(resId);
    }

    @Override
    public void onRequestCheckCodeError(String error) {
        showErrorMsgToast(error);
    }

    @Override
    public void onBindPhoneSuccess() {
        ToastUtils.showLong("手机绑定成功");
        // The cached user's phone is updated only while someone is logged in.
        if (UserInfoConstant.isLogin()) {
            UserInfoConstant.USER_INFO_BEAN.setTel(phoneNumber);
        }
        finish();
    }

    @Override
    public void onBindPhoneError(String error) {
        showErrorMsgToast(error);
    }
}
