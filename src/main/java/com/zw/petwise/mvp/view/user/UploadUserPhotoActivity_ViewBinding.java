/*
 * Binds UploadUserPhotoActivity's image grid field and routes clicks on the release button to
 * handleReleaseClick, then undoes both on unbind. The release button gets no activity field, so
 * its view is held here only to remove the listener later. unbind throws if called a second time
 * because it clears the target first.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;
import com.zw.petwise.custom.views.MyGridView;

public class UploadUserPhotoActivity_ViewBinding implements Unbinder {
  private UploadUserPhotoActivity target;

  private View viewReleaseBtn;

  public UploadUserPhotoActivity_ViewBinding(UploadUserPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadUserPhotoActivity_ViewBinding(final UploadUserPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.imageGridView = Utils.findRequiredViewAsType(source, R.id.image_grid_view, "field 'imageGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.release_btn, "method 'handleReleaseClick'");
    viewReleaseBtn = view;
    // Debounced so that a quick double tap starts only one release request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    UploadUserPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGridView = null;

    viewReleaseBtn.setOnClickListener(null);
    viewReleaseBtn = null;
  }
}
