/*
 * Binds ForgetPasswordActivity's number field and verification-code button by ID and sends button
 * clicks to handleGetVerificationCodeClick. unbind nulls the fields and detaches the listener.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.zw.petwise.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View getVerificationCodeBtnView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phoneNumberEditText'", XEditText.class);
    // One lookup serves both the button field and the click handler. A missing view throws, naming
    // both.
    view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn' and method 'handleGetVerificationCodeClick'");
    target.getVerificationCodeBtn = Utils.castView(view, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn'", Button.class);
    // Stored so unbind can detach the listener after the activity's field is nulled.
    getVerificationCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGetVerificationCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEditText = null;
    target.getVerificationCodeBtn = null;

    getVerificationCodeBtnView.setOnClickListener(null);
    getVerificationCodeBtnView = null;
  }
}
