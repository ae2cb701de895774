/*
 * ButterKnife binding: the constructor finds the two views by id under the given root and assigns
 * them to the fragment's fields, failing if either is missing or of the wrong type. unbind clears
 * them.
 */
package com.zw.petwise.mvp.view.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;
import com.zw.petwise.custom.views.video.ZWVideoView;

public class NearbyVideoFragment_ViewBinding implements Unbinder {
  private NearbyVideoFragment target;

  public NearbyVideoFragment_ViewBinding(NearbyVideoFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nearbyVideoPlayView = Utils.findRequiredViewAsType(source, R.id.nearby_video_play_view, "field 'nearbyVideoPlayView'", ZWVideoView.class);
  }

  @Override
  public void unbind() {
    NearbyVideoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.nearbyVideoPlayView = null;
  }
}
