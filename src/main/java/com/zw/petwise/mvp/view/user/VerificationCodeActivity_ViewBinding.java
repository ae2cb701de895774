/*
 * Copies the activity's subtitle, code input and resend views out of its view tree into its
 * fields. It also sends debounced clicks on the resend view to the activity's resend handler,
 * which requests a new code. The constructor fails if a required view is missing or has the wrong
 * type. unbind clears the three fields and removes the listener, and a second call throws.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.zw.petwise.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View resendTvView;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // When no source view is given, the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.verificationCodeSubTitleTv = Utils.findRequiredViewAsType(source, R.id.verification_code_sub_title_tv, "field 'verificationCodeSubTitleTv'", TextView.class);
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verificationCodeEditText'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.resend_tv, "field 'resendTv' and method 'handleReSendClick'");
    target.resendTv = Utils.castView(view, R.id.resend_tv, "field 'resendTv'", TextView.class);
    // The clicked view is held apart from the activity's field so unbind can still detach its
    // listener once that field is set to null.
    resendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleReSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // target is null after the first unbind, so a repeated call fails here instead of running on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeSubTitleTv = null;
    target.verificationCodeEditText = null;
    target.resendTv = null;

    resendTvView.setOnClickListener(null);
    resendTvView = null;
  }
}
