/*
 * Fills the three view fields of a CustomUploadProgressPopup from its layout and clears them again
 * on unbind. Each lookup throws if its id is missing or the view has the wrong type, so a layout
 * change shows up at bind time.
 */
package com.zw.petwise.custom.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zw.petwise.R;

public class CustomUploadProgressPopup_ViewBinding implements Unbinder {
  private CustomUploadProgressPopup target;

  @UiThread
  public CustomUploadProgressPopup_ViewBinding(CustomUploadProgressPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomUploadProgressPopup_ViewBinding(CustomUploadProgressPopup target, View source) {
    this.target = target;

    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", DonutProgress.class);
    target.currentStateTv = Utils.findRequiredViewAsType(source, R.id.current_state_tv, "field 'currentStateTv'", TextView.class);
    target.currentProgressTv = Utils.findRequiredViewAsType(source, R.id.current_progress_tv, "field 'currentProgressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomUploadProgressPopup target = this.target;
    // Unbinding works once. After it, the popup's update methods see null views and skip their
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadProgress = null;
    target.currentStateTv = null;
    target.currentProgressTv = null;
  }
}
