/*
 * Hooks the result screen's back_set_activity_layout view to handleBackSetActivityClick through a
 * debouncing click listener. It keeps that view so unbind can detach the listener later. No
 * activity fields are assigned, because the screen declares no bound view fields.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class SetPasswordResultActivity_ViewBinding implements Unbinder {
  private SetPasswordResultActivity target;

  private View backSetActivityView;

  public SetPasswordResultActivity_ViewBinding(SetPasswordResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordResultActivity_ViewBinding(final SetPasswordResultActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception that names the handler method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back_set_activity_layout, "method 'handleBackSetActivityClick'");
    backSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackSetActivityClick();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backSetActivityView.setOnClickListener(null);
    backSetActivityView = null;
  }
}
