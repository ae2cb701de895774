/*
 * Copies the fragment's refresh layout, video list and add-video image out of an inflated view
 * tree into the fragment's fields. It also sends debounced clicks on that image to the fragment's
 * add-video handler. The constructor fails if a required view is missing or has the wrong type.
 * unbind clears the fields and the listener, and it works only once.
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

public class UserVideoFragment_ViewBinding implements Unbinder {
  private UserVideoFragment target;

  /**
   * The clicked view is held here so unbind can still remove its listener after the fragment's own
   * field has been set to null.
   */
  private View addVideoIvView;

  public UserVideoFragment_ViewBinding(final UserVideoFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_video_iv, "field 'addVideoIv' and method 'handleAddVideoClick'");
    target.addVideoIv = Utils.castView(view, R.id.add_video_iv, "field 'addVideoIv'", ImageView.class);
    addVideoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAddVideoClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserVideoFragment target = this.target;
    // The first unbind set target to null, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.videoRecyclerView = null;
    target.addVideoIv = null;

    addVideoIvView.setOnClickListener(null);
    addVideoIvView = null;
  }
}
