/*
 * Binds the photo screen's toolbar, tool layout and delete label to the activity's fields, and
 * sends taps on the delete label to handleDeletePictureClick. The one-argument constructor looks
 * views up under the window's decor view. Unbind releases every field and the listener, and it may
 * be called only once.
 */
package com.zw.petwise.mvp.view.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class CustomUserPhotoActivity_ViewBinding implements Unbinder {
  private CustomUserPhotoActivity target;

  /**
   * Holds the delete label so that unbind can still detach its click listener after the activity's
   * own field has been cleared.
   */
  private View view2131296541;

  public CustomUserPhotoActivity_ViewBinding(CustomUserPhotoActivity target) {
    // Searching under the decor view covers the whole window, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomUserPhotoActivity_ViewBinding(final CustomUserPhotoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here rather than later.
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_picture_tv, "field 'deletePictureTv' and method 'handleDeletePictureClick'");
    target.deletePictureTv = Utils.castView(view, R.id.delete_picture_tv, "field 'deletePictureTv'", TextView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDeletePictureClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CustomUserPhotoActivity target = this.target;
    // A second call fails fast. Because target is nulled before the fields are cleared, a repeated
    // unbind never reaches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolLayout = null;
    target.deletePictureTv = null;
    target.mToolbar = null;

    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
