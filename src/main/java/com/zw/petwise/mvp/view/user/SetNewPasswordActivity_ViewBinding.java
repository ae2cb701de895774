/*
 * Connects SetNewPasswordActivity to its layout. The constructor finds the title text view, the
 * password field and the confirm button in the given view tree and writes them into the activity's
 * fields. Clicks on the button go through a debouncing listener to handleSureClick. unbind clears
 * those fields and the listener, and it may run only once.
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

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  private View sureBtnView;

  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    // With no view given, the lookup searches the activity window's decor view, which covers the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.setPasswordTitleTv = Utils.findRequiredViewAsType(source, R.id.set_password_title_tv, "field 'setPasswordTitleTv'", TextView.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", XEditText.class);
    // The button view is also kept in this object, so unbind can still detach its listener after
    // the activity's field has been cleared.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'handleSureClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSureClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPasswordTitleTv = null;
    target.newPasswordEditText = null;
    target.sureBtn = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
