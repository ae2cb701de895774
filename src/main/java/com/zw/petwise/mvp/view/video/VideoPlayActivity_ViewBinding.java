/*
 * Binds the activity's videoPlayView field to the view with id video_play_view, searching the
 * window's decor view by default, and sets the field back to null on unbind.
 */
package com.zw.petwise.mvp.view.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zw.petwise.R;
import com.zw.petwise.custom.views.video.ZWVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'videoPlayView'", ZWVideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
  }
}
