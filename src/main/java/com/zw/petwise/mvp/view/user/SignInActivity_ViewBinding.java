/*
 * Wires SignInActivity's fields and click handlers to views in its layout and undoes that wiring
 * on unbind. The constructor looks each view up by id in the source view (the window's decor view
 * in the one-argument form) and assigns it to the activity field after a type check. For clickable
 * views it also installs a listener that forwards to the matching handle...Click method. Each view
 * that got a listener is kept in a private field so unbind can remove it, and unbind may run only
 * once because it clears the target reference first.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.xw.repo.XEditText;
import com.zw.petwise.R;

/**
 * Binds SignInActivity's views and clicks.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null on unbind, which is how a second unbind call is
   * detected.
   */
  private SignInActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them; the four login buttons are
   * referenced nowhere else, since no activity field is assigned for them.
   */
  private View signNowBtnView;
  private View getVerificationCodeBtnView;
  private View resendTvView;
  private View forgetPasswordTvView;
  private View backIvView;
  private View loginByPhoneBtnView;
  private View loginByPasswordBtnView;
  private View loginByQqBtnView;
  private View loginByWechatBtnView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, whether or not it also gets a field.
    View view;
    target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'videoPlayerView'", VideoView.class);
    // The description names both the field and the method, so the error thrown for a missing view
    // points at everything that depends on it.
    view = Utils.findRequiredView(source, R.id.sign_now_btn, "field 'signNowBtn' and method 'handleSignNowClick'");
    // castView checks that the found view is a Button before the assignment, so a layout using
    // another widget type for this id fails here rather than later.
    target.signNowBtn = Utils.castView(view, R.id.sign_now_btn, "field 'signNowBtn'", Button.class);
    signNowBtnView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable, posted
    // after the accepted click, has run, so a fast double tap reaches handleSignNowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSignNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn' and method 'handleGetVerificationCodeClick'");
    target.getVerificationCodeBtn = Utils.castView(view, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn'", Button.class);
    getVerificationCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGetVerificationCodeClick();
      }
    });
    // Views bound only as fields are plain type-checked lookups with no listener to remove later.
    target.signInTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_in_title_tv, "field 'signInTitleTv'", TextView.class);
    target.signInSubTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_in_sub_title_tv, "field 'signInSubTitleTv'", TextView.class);
    target.defaultLoginLayout = Utils.findRequiredViewAsType(source, R.id.default_login_layout, "field 'defaultLoginLayout'", RelativeLayout.class);
    target.phoneLoginLayout = Utils.findRequiredViewAsType(source, R.id.phone_login_layout, "field 'phoneLoginLayout'", RelativeLayout.class);
    target.loginPhoneEditText = Utils.findRequiredViewAsType(source, R.id.login_phone_edit_text, "field 'loginPhoneEditText'", XEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", XEditText.class);
    target.verificationCodeLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_layout, "field 'verificationCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.resend_tv, "field 'resendTv' and method 'handleReSendClick'");
    target.resendTv = Utils.castView(view, R.id.resend_tv, "field 'resendTv'", TextView.class);
    resendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleReSendClick();
      }
    });
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verificationCodeEditText'", VerificationCodeEditText.class);
    target.passwordLoginLayout = Utils.findRequiredViewAsType(source, R.id.password_login_layout, "field 'passwordLoginLayout'", RelativeLayout.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.account_edit_text, "field 'accountEditText'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'handleForgetPasswordClick'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    forgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleForgetPasswordClick();
      }
    });
    // The agreement checkbox is only reachable through its field; no click handler is bound to it
    // here.
    target.agreementDescriptionCb = Utils.findRequiredViewAsType(source, R.id.agreement_description_cb, "field 'agreementDescriptionCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'handleBackClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackClick();
      }
    });
    // Only a listener is attached here; the description mentions just the method because no field
    // is assigned for this button.
    view = Utils.findRequiredView(source, R.id.login_by_phone_btn, "method 'handleLoginByPhoneClick'");
    loginByPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLoginByPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_password_btn, "method 'handleLoginByPasswordClick'");
    loginByPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLoginByPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_qq_btn, "method 'handleLoginByQQClick'");
    loginByQqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLoginByQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_wechat_btn, "method 'handleLoginByWechatClick'");
    loginByWechatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLoginByWechatClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Throws if this binding was already unbound, so the activity must call unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the layout's views once it is torn
    // down.
    target.videoPlayerView = null;
    target.signNowBtn = null;
    target.getVerificationCodeBtn = null;
    target.signInTitleTv = null;
    target.signInSubTitleTv = null;
    target.defaultLoginLayout = null;
    target.phoneLoginLayout = null;
    target.loginPhoneEditText = null;
    target.passwordEditText = null;
    target.verificationCodeLayout = null;
    target.resendTv = null;
    target.verificationCodeEditText = null;
    target.passwordLoginLayout = null;
    target.accountEditText = null;
    target.forgetPasswordTv = null;
    target.agreementDescriptionCb = null;
    target.backIv = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener that still calls into the activity through the captured target.
    signNowBtnView.setOnClickListener(null);
    signNowBtnView = null;
    getVerificationCodeBtnView.setOnClickListener(null);
    getVerificationCodeBtnView = null;
    resendTvView.setOnClickListener(null);
    resendTvView = null;
    forgetPasswordTvView.setOnClickListener(null);
    forgetPasswordTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    loginByPhoneBtnView.setOnClickListener(null);
    loginByPhoneBtnView = null;
    loginByPasswordBtnView.setOnClickListener(null);
    loginByPasswordBtnView = null;
    loginByQqBtnView.setOnClickListener(null);
    loginByQqBtnView = null;
    loginByWechatBtnView.setOnClickListener(null);
    loginByWechatBtnView = null;
  }
}
