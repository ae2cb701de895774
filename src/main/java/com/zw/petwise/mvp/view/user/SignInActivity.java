/*
 * Runs the sign-in screen: a looping asset video behind three login panels (a default chooser,
 * phone-number entry, and account-and-password entry) plus a fourth panel where a texted code is
 * typed. Clicks and text watchers switch panels and turn buttons on or off. Each request goes to
 * the SignInContract presenter, and the presenter answers through the View callbacks lower down.
 * The counDown field is shared by the Handler tick chain, the back handler, the send-success
 * callback and onDestroy, and each of them stops or resets it. Third-party login either ends in
 * the presenter's account check or opens phone binding, and later returns through an EventBus
 * event.
 */
package com.zw.petwise.mvp.view.user;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.ThirdLoginBean;
import com.zw.petwise.event.HandleThirdLoginEvent;
import com.zw.petwise.mvp.contract.SignInContract;
import com.zw.petwise.mvp.presenter.SignInPresenter;
import com.zw.petwise.mvp.view.other.ShowHtmlActivity;
import com.zw.petwise.utils.ActivityUtil;
import com.zw.petwise.utils.Common;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInActivity extends BaseActivity<SignInContract.Presenter> implements SignInContract.View {

    /**
     * Resend countdown length in seconds; counDown is reset to this value whenever a countdown
     * starts, finishes or is left with back.
     */
    private static final int COUNT_DOWN_TIME = 60;
    @BindView(R.id.video_player_view)
    protected VideoView videoPlayerView;
    //登录应用程序
    @BindView(R.id.sign_now_btn)
    protected Button signNowBtn;
    //获取验证码
    @BindView(R.id.get_verification_code_btn)
    protected Button getVerificationCodeBtn;
    //登录标题
    @BindView(R.id.sign_in_title_tv)
    protected TextView signInTitleTv;
    //登录子标题
    @BindView(R.id.sign_in_sub_title_tv)
    protected TextView signInSubTitleTv;
    //默认登录页面
    @BindView(R.id.default_login_layout)
    protected RelativeLayout defaultLoginLayout;
    //登录手机号页面
    @BindView(R.id.phone_login_layout)
    protected RelativeLayout phoneLoginLayout;
    //登录手机号
    @BindView(R.id.login_phone_edit_text)
    protected XEditText loginPhoneEditText;
    //密码编辑文本视图
    @BindView(R.id.password_edit_text)
    protected XEditText passwordEditText;
    @BindView(R.id.verification_code_layout)
    protected RelativeLayout verificationCodeLayout;
    //重新获取验证码按钮
    @BindView(R.id.resend_tv)
    protected TextView resendTv;
    @BindView(R.id.verification_code_edit_text)
    protected VerificationCodeEditText verificationCodeEditText;
    //账号登录布局
    @BindView(R.id.password_login_layout)
    protected RelativeLayout passwordLoginLayout;
    //账号编辑文本
    @BindView(R.id.account_edit_text)
    protected XEditText accountEditText;
    //忘记密码
    @BindView(R.id.forget_password_tv)
    protected TextView forgetPasswordTv;
    /**
     * Holds the next number the countdown will show. The Handler lowers it by one on each tick,
     * and it is set back to COUNT_DOWN_TIME when a countdown starts, finishes, or is left with
     * back.
     */
    private int counDown = COUNT_DOWN_TIME;
    @BindView(R.id.agreement_description_cb)
    protected CheckBox agreementDescriptionCb;
    private UMShareAPI mUMShareAPI;
    //返回按钮
    @BindView(R.id.back_iv)
    protected ImageView backIv;
    /**
     * Each message shows counDown, then sends itself again one second later. Starting at 60, the
     * text shows 60, 59 and so on down to 09 and 01 (values under 10 get a leading zero). The next
     * message finds 0, sets the field back to 60 and enables resend again, so the button stays
     * locked for about 60 seconds.
     */
    private Handler countDownHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (counDown >= 1) {
                // Resend stays disabled while ticks remain, so handleReSendClick cannot fire again
                // until the chain reaches zero.
                resendTv.setEnabled(false);
                StringBuffer counDownSb = new StringBuffer();
                if (counDown < 10) {
                    counDownSb.append("0");
                    counDownSb.append(counDown);
                } else {
                    counDownSb.append(counDown);
                }
                resendTv.setText(getString(R.string.resend_verification_code_format, counDownSb.toString()));
                counDown--;
                // The chain only keeps going while messages with what 0 are queued. That is why
                // removeMessages(0) in back, onDestroy and send-success is enough to stop it.
                sendEmptyMessageDelayed(0, 1000);
            } else {
                counDown = COUNT_DOWN_TIME;
                resetGetVerCodeTextView();
            }
        }
    };

    @Override
    protected void init() {
        //分享配置
        UMShareConfig config = new UMShareConfig();
        // The share config is set on the API object before the presenter uses it for third-party
        // login.
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI = UMShareAPI.get(this);
        mUMShareAPI.setShareConfig(config);
        // The bound views are used right after this by transparentStatusBar and initView, so
        // binding has to happen first.
        ButterKnife.bind(this);
        //設置透明状态栏
        transparentStatusBar(backIv);
        // Registration lets onHandleThridLoginEvent receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        initEvent();
    }

    private void initView() {
        videoPlayerView.setLooping(true);
        videoPlayerView.setScreenScaleType(5);
        AssetManager assetManager = getResources().getAssets();
        AssetFileDescriptor fd = null;
        try {
            fd = assetManager.openFd("login_bg_video.mp4");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The asset video plays in a loop behind the login panels, with looping set just before
        // this.
        videoPlayerView.setAssetFileDescriptor(fd);
        videoPlayerView.start();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The agreement text becomes a CheckBox label in which two bracketed titles are separate
        // tappable links.
        String agreeStr = getString(R.string.login_argee);
        spannableStringBuilder.append(agreeStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the first title opens ShowHtmlActivity, passing the page address as
                // loadUrl and the title as htmlTitle.
                String protocolTitle = getString(R.string.user_agreement);
                Intent intent = new Intent(SignInActivity.this, ShowHtmlActivity.class);
                intent.putExtra("loadUrl", "https://app.example/userAgreement.html");
                intent.putExtra("htmlTitle", protocolTitle);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link text is drawn in the primary colour instead of the default link colour.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        // Each bracketed title is six characters: the two brackets plus four characters of title.
        // The span therefore runs from the found index to index + 6 and covers exactly the
        // bracketed title.
        int startSpan = agreeStr.indexOf("《用户协议》");
        spannableStringBuilder.setSpan(clickableSpan, startSpan, startSpan + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privateSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String protocolTitle = getString(R.string.privacy_clause);
                Intent intent = new Intent(SignInActivity.this, ShowHtmlActivity.class);
                intent.putExtra("loadUrl", "https://app.example/privacyPolicy.html");
                intent.putExtra("htmlTitle", protocolTitle);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        int privateStart = agreeStr.indexOf("《隐私政策》");
        spannableStringBuilder.setSpan(privateSpan, privateStart, privateStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not react to taps on the CheckBox
        // label.
        agreementDescriptionCb.setMovementMethod(LinkMovementMethod.getInstance());
        agreementDescriptionCb.setText(spannableStringBuilder);
    }

    private void initEvent() {
        loginPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The get-code button is enabled only while the trimmed phone text passes the
                // library's simple mobile-number pattern. It is re-checked after every edit, so
                // deleting a digit disables it again.
                if (RegexUtils.isMobileSimple(loginPhoneEditText.getTextTrimmed())) {
                    getVerificationCodeBtn.setEnabled(true);
                } else {
                    getVerificationCodeBtn.setEnabled(false);
                }
            }
        });
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Both the account watcher and the password watcher share one check, so an edit in
                // either field updates the sign button.
                checkIsCanPasswordLogin();
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                checkIsCanPasswordLogin();
            }
        });
        verificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void onInputCompleted(final CharSequence s) {
                showLoadingDialog("登录中....");
                mPresenter.handleUserLogin(loginPhoneEditText.getTextTrimmed(), verificationCodeEditText.getText().toString());
            }
        });
    }

    //检查是否可以密码登录
    private void checkIsCanPasswordLogin() {
        // The sign button needs both a mobile-pattern account and a password that is not blank
        // after trimming.
        if (RegexUtils.isMobileSimple(accountEditText.getTextTrimmed()) && !StringUtils.isTrimEmpty(passwordEditText.getTextTrimmed())) {
            signNowBtn.setEnabled(true);
        } else {
            signNowBtn.setEnabled(false);
        }
    }

    /**
     * This is the reverse of the panel switches and also restores the default title and subtitle
     * that those switches replace.
     */
    private void resetToDefaultLoginLayout() {
        phoneLoginLayout.setVisibility(View.GONE);
        passwordLoginLayout.setVisibility(View.GONE);
        verificationCodeLayout.setVisibility(View.GONE);
        defaultLoginLayout.setVisibility(View.VISIBLE);
        signInTitleTv.setText(R.string.sign_in_welcome);
        signInSubTitleTv.setText(R.string.sign_in_sub_title);
    }

    private void resetGetVerCodeTextView() {
        resendTv.setText(R.string.resend_verification_code);
        resendTv.setEnabled(true);
    }

    /**
     * Hides all four panels so that each switch can then show exactly one of them.
     */
    private void goneAllLoginLayout() {
        phoneLoginLayout.setVisibility(View.GONE);
        defaultLoginLayout.setVisibility(View.GONE);
        passwordLoginLayout.setVisibility(View.GONE);
        verificationCodeLayout.setVisibility(View.GONE);
    }

    //检查是否同意协议
    private boolean checkAgreeTerms() {
        // The warning toast is centred by changing the default maker's gravity, which is set back
        // to bottom straight afterwards.
        if (!agreementDescriptionCb.isChecked()) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showLong("请您阅读并同意《用户协议》和《隐私政策》");
            ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, 0);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Phone, password and third-party logins are all gated on the agreement box. When it is
     * unchecked the panel stays put and only the toast appears.
     */
    @OnClick(R.id.login_by_phone_btn)
    protected void handleLoginByPhoneClick() {
        if (checkAgreeTerms()) {
            goneAllLoginLayout();
            phoneLoginLayout.setVisibility(View.VISIBLE);
            signInTitleTv.setText(R.string.login_phone_title);
            signInSubTitleTv.setText(R.string.login_phone_sub_title);
            loginPhoneEditText.requestFocus();
        }
    }

    @OnClick(R.id.login_by_password_btn)
    protected void handleLoginByPasswordClick() {
        if (checkAgreeTerms()) {
            goneAllLoginLayout();
            passwordLoginLayout.setVisibility(View.VISIBLE);
            signInTitleTv.setText(R.string.login_password_title);
            signInSubTitleTv.setText(R.string.login_password_sub_title);
            accountEditText.requestFocus();
        }
    }

    @OnClick(R.id.get_verification_code_btn)
    protected void handleGetVerificationCodeClick() {
        // The code panel is shown before the send request returns. The countdown starts only in
        // onSendVerificationCodeSuccess, so a failed send leaves the panel open with no countdown.
        goneAllLoginLayout();
        verificationCodeLayout.setVisibility(View.VISIBLE);
        String phone = loginPhoneEditText.getTextTrimmed();
        signInTitleTv.setText(R.string.verification_code_hint);
        // The subtitle shows the phone number after ActivityUtil.formatPhoneNum has formatted it.
        signInSubTitleTv.setText(getString(R.string.verification_cod_sub_title, ActivityUtil.formatPhoneNum(phone)));
        verificationCodeEditText.requestFocus();
        mPresenter.handleSendVerificationCode(phone);
    }

    @OnClick(R.id.resend_tv)
    protected void handleReSendClick() {
        // Resends to whatever number is still in the phone field. The presenter's success callback
        // then restarts the countdown.
        String phone = loginPhoneEditText.getTextTrimmed();
        mPresenter.handleSendVerificationCode(phone);
    }

    //忘记密码
    @OnClick(R.id.forget_password_tv)
    protected void handleForgetPasswordClick() {
        ActivityUtils.startActivity(ForgetPasswordActivity.class);
    }

    @OnClick(R.id.sign_now_btn)
    protected void handleSignNowClick() {
        if (checkAgreeTerms()) {
            showLoadingDialog("登录中....");
            String account = accountEditText.getTextTrimmed();
            String pwd = passwordEditText.getTextTrimmed();
            mPresenter.handleUserPasswordLogin(account, pwd);
        }
    }

    @OnClick(R.id.login_by_qq_btn)
    protected void handleLoginByQQClick() {
        if (checkAgreeTerms()) {
            // The share API and this activity are passed along so the presenter can start the
            // platform's authorization. The result comes back through onActivityResult and the
            // onThirdLogin callbacks.
            mPresenter.handleThirdLogin(mUMShareAPI, this, SHARE_MEDIA.QQ);
        }
    }

    @OnClick(R.id.login_by_wechat_btn)
    protected void handleLoginByWechatClick() {
        if (checkAgreeTerms()) {
            mPresenter.handleThirdLogin(mUMShareAPI, this, SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    protected String activityTitleId() {
        // Returning null gives this screen no title text from BaseActivity.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sign_in_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    /**
     * Back from the default panel closes the screen. From any other panel it stops the pending
     * countdown messages, resets the countdown and the resend text, returns to the default panel
     * and hides the keyboard.
     */
    @OnClick(R.id.back_iv)
    protected void handleBackClick() {
        if (defaultLoginLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            countDownHandle.removeMessages(0);
            counDown = COUNT_DOWN_TIME;
            resetGetVerCodeTextView();
            resetToDefaultLoginLayout();
            KeyboardUtils.hideSoftInput(SignInActivity.this);
        }
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the activity is torn down, so no delayed message
        // updates resendTv after the screen is gone.
        countDownHandle.removeMessages(0);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same logic as the on-screen back arrow, so it leaves a
        // sub-panel before it closes the screen.
        handleBackClick();
    }

    @Override
    protected SignInContract.Presenter initPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    public void onSendVerificationCodeSuccess() {
        // Starts the countdown chain with one immediate message; a chain already running (a
        // resend tapped while the first send was pending) is stopped and starts again from the top.
        countDownHandle.removeMessages(0);
        counDown = COUNT_DOWN_TIME;
        countDownHandle.sendEmptyMessage(0);
    }

    @Override
    public void onSendVerificationCodeFail(int tost) {
        // The failure value is a string resource id, which is shown as a toast.
        ToastUtils.showLong(tost);
    }

    @Override
    public void onSendVerificationCodeError(String error) {
        showErrorMsgToast(error);
    }

    @Override
    public void onUserLoginSuccess() {
        loadingSuccess("登录成功");
        // 保存登录信息，下次启动时恢复（accId / accToken 由 YunXinPreferences 保存）
        SPStaticUtils.put("userToken", UserInfoConstant.getUserToken());
        // Copies the token, phone, user id and user number from UserInfoConstant into shared
        // preferences under fixed keys.
        SPStaticUtils.put("userAccount", UserInfoConstant.USER_INFO_BEAN.getTel());
        SPStaticUtils.put("userId", String.valueOf(UserInfoConstant.getLoginUserId()));
        SPStaticUtils.put("userNo", UserInfoConstant.USER_TOKEN_BEAN.getUserNo());
        // Closing is delayed two seconds so the success message from loadingSuccess can be seen
        // first.
        backIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void onUserLoginCheckFail(int tost) {
        ToastUtils.showLong(tost);
        // A check failure shows the resource-id toast and closes the loading dialog opened by the
        // code or password login.
        closeLoadingDialog();
    }

    @Override
    public void onUserLoginError(String error) {
        loadingFailed(error);
    }

    @Override
    public void onThirdLoginSuccess(SHARE_MEDIA media, ThirdLoginBean data) {
        // Platform authorization worked. The presenter now checks whether the platform account
        // already exists, which leads either to login or to toBindUser.
        mPresenter.handleCheckUserExist(media, data);
        showLoadingDialog("登录中....");
    }

    @Override
    public void onThirdLoginCancel() {
        closeLoadingDialog();
    }

    @Override
    public void onThirdLoginError() {
        closeLoadingDialog();
    }

    /**
     * Opens BindPhoneActivity as a new phone binding, carrying the platform data and the account
     * type in the bundle.
     */
    @Override
    public void toBindUser(ThirdLoginBean data, int accountType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("thirdData", data);
        bundle.putInt("phoneBindType", Common.IS_NEW_BIND_PHONE_TYPE);
        bundle.putInt("thirdAccountType", accountType);
        ActivityUtils.startActivity(bundle, BindPhoneActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the share API so the platform authorization started
        // for third-party login can report its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initAdapter() {

    }

    //第三方登录事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleThridLoginEvent(HandleThirdLoginEvent event) {
        if (event != null) {
            SHARE_MEDIA mPlat = null;
            // The event's account type is mapped back to a platform constant. Any type other than
            // the two handled here leaves the platform null, and that null is still passed on.
            if (event.getThirdAccountType() == Common.THIRD_IS_QQ) {
                mPlat = SHARE_MEDIA.QQ;
            } else if (event.getThirdAccountType() == Common.THIRD_IS_WECHAT) {
                mPlat = SHARE_MEDIA.WEIXIN;
            }
            // Finishes third-party login with the phone number carried in the event, using the
            // platform data from the same event.
            mPresenter.handleRequestThreeLogin(mPlat, event.getThirdLoginBean(), event.getPhoneNumber());
        }
    }
}
