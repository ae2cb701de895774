/*
 * Attaches DeviceDataFragment's twelve annotated views and its two click handlers to the inflated
 * layout, and detaches them on unbind. Each view is found with a required, typed lookup by id, so
 * a missing or mismatched view fails at bind time rather than at first use. Both click targets get
 * debouncing listeners that forward to handleDeviceBindNowClick and handleTodayRankingClick. The
 * fragment holds these views only between construction and unbind, which may be called once.
 */
package com.zw.petwise.mvp.view.devices;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.zw.petwise.R;

public class DeviceDataFragment_ViewBinding implements Unbinder {
  private DeviceDataFragment target;

  /**
   * Bind-device button, kept so unbind can remove its listener.
   */
  private View view2131296549;

  /**
   * Ranking area, kept for the same reason.
   */
  private View view2131297290;

  public DeviceDataFragment_ViewBinding(final DeviceDataFragment target, View source) {
    this.target = target;

    View view;
    // Each description string names the field in the error raised when its lookup fails.
    target.noBindDeviceLayout = Utils.findRequiredViewAsType(source, R.id.no_bind_device_layout, "field 'noBindDeviceLayout'", RelativeLayout.class);
    target.deviceInfoLayout = Utils.findRequiredViewAsType(source, R.id.device_info_layout, "field 'deviceInfoLayout'", RelativeLayout.class);
    target.stepCountProgress = Utils.findRequiredViewAsType(source, R.id.step_count_progress, "field 'stepCountProgress'", ArcProgress.class);
    target.todayStepTv = Utils.findRequiredViewAsType(source, R.id.today_step_tv, "field 'todayStepTv'", TextView.class);
    target.finishStateTv = Utils.findRequiredViewAsType(source, R.id.finish_state_tv, "field 'finishStateTv'", TextView.class);
    target.todayRankingTv = Utils.findRequiredViewAsType(source, R.id.today_ranking_tv, "field 'todayRankingTv'", TextView.class);
    target.todayConsumeTv = Utils.findRequiredViewAsType(source, R.id.today_consume_tv, "field 'todayConsumeTv'", TextView.class);
    target.baseConsumeTv = Utils.findRequiredViewAsType(source, R.id.base_consume_tv, "field 'baseConsumeTv'", TextView.class);
    target.motionConsumeTv = Utils.findRequiredViewAsType(source, R.id.motion_consume_tv, "field 'motionConsumeTv'", TextView.class);
    target.slipperyTimeTv = Utils.findRequiredViewAsType(source, R.id.slippery_time_tv, "field 'slipperyTimeTv'", TextView.class);
    target.motionDistanceTv = Utils.findRequiredViewAsType(source, R.id.motion_distance_tv, "field 'motionDistanceTv'", TextView.class);
    target.sleepTimeTv = Utils.findRequiredViewAsType(source, R.id.sleep_time_tv, "field 'sleepTimeTv'", TextView.class);
    // The click targets use findRequiredView without a type, since the fragment keeps no field for
    // them and only needs a listener on each.
    view = Utils.findRequiredView(source, R.id.device_bind_now_btn, "method 'handleDeviceBindNowClick'");
    view2131296549 = view;
    // DebouncingOnClickListener drops taps that come too soon after one it has just handled, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDeviceBindNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.today_ranking_layout, "method 'handleTodayRankingClick'");
    view2131297290 = view;
    // The ranking area is debounced the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTodayRankingClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDataFragment target = this.target;
    // Nulling target first makes any second unbind fail here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBindDeviceLayout = null;
    target.deviceInfoLayout = null;
    target.stepCountProgress = null;
    target.todayStepTv = null;
    target.finishStateTv = null;
    target.todayRankingTv = null;
    target.todayConsumeTv = null;
    target.baseConsumeTv = null;
    target.motionConsumeTv = null;
    target.slipperyTimeTv = null;
    target.motionDistanceTv = null;
    target.sleepTimeTv = null;

    // The listeners are removed as well as the fields, so the kept views no longer reach the
    // fragment through the handlers.
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
  }
}
