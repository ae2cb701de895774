/*
 * Binds the fragment's four view fields from the inflated layout and wires the login button to
 * handleLoginNowClick. Each lookup is required, so a missing id or wrong type fails at bind time.
 * unbind sets those fields and the click listener to null and can run only once.
 */
package com.zw.petwise.mvp.view.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;
import com.zw.petwise.custom.views.video.ZWVideoView;

public class AttentionVideoFragment_ViewBinding implements Unbinder {
  private AttentionVideoFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View loginNowBtnView;

  public AttentionVideoFragment_ViewBinding(final AttentionVideoFragment target, View source) {
    this.target = target;

    View view;
    target.unloginLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'unloginLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.attentionVideoPlayView = Utils.findRequiredViewAsType(source, R.id.attention_video_play_view, "field 'attentionVideoPlayView'", ZWVideoView.class);
    target.recommendUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_user_recycler_view, "field 'recommendUserRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.login_now_btn, "method 'handleLoginNowClick'");
    loginNowBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleLoginNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttentionVideoFragment target = this.target;
    // A second unbind throws, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unloginLayout = null;
    target.smartRefreshLayout = null;
    target.attentionVideoPlayView = null;
    target.recommendUserRecyclerView = null;

    loginNowBtnView.setOnClickListener(null);
    loginNowBtnView = null;
  }
}
