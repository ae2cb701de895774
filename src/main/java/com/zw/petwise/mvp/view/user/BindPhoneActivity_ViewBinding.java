/*
 * Wires BindPhoneActivity to its layout by looking up its four view fields by ID and routing
 * clicks on the verification-code button to handleGetVerificationCodeClick. unbind reverses all of
 * it.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.zw.petwise.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View getVerificationCodeBtnView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The window's decor view is the search root, so IDs are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw instead of leaving the
    // field null.
    target.retrievePasswordTitleTv = Utils.findRequiredViewAsType(source, R.id.retrieve_password_title_tv, "field 'retrievePasswordTitleTv'", TextView.class);
    target.retrievePasswordSubTitleTv = Utils.findRequiredViewAsType(source, R.id.retrieve_password_sub_title_tv, "field 'retrievePasswordSubTitleTv'", TextView.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phoneNumberEditText'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn' and method 'handleGetVerificationCodeClick'");
    target.getVerificationCodeBtn = Utils.castView(view, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn'", Button.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // cleared.
    getVerificationCodeBtnView = view;
    // The debouncing listener ignores repeat taps arriving in quick succession, so one burst
    // cannot start the verification screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGetVerificationCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retrievePasswordTitleTv = null;
    target.retrievePasswordSubTitleTv = null;
    target.phoneNumberEditText = null;
    target.getVerificationCodeBtn = null;

    getVerificationCodeBtnView.setOnClickListener(null);
    getVerificationCodeBtnView = null;
  }
}
