/*
 * Wires UserPhotoAlbumFragment's ButterKnife fields and click handler to its layout. The
 * constructor looks up the three views by id, failing if one is missing or of the wrong type, and
 * attaches a debounced click listener to add_photo_iv that calls handleAddPhotoClick. unbind
 * clears the same fields and the listener.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class UserPhotoAlbumFragment_ViewBinding implements Unbinder {
  private UserPhotoAlbumFragment target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view7f090060;

  public UserPhotoAlbumFragment_ViewBinding(final UserPhotoAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_photo_iv, "field 'addPhotoIv' and method 'handleAddPhotoClick'");
    target.addPhotoIv = Utils.castView(view, R.id.add_photo_iv, "field 'addPhotoIv'", ImageView.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAddPhotoClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserPhotoAlbumFragment target = this.target;
    // A second unbind call fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.photoRecyclerView = null;
    target.addPhotoIv = null;

    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
