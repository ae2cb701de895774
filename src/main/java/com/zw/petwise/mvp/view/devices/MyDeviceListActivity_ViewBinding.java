/*
 * Binds MyDeviceListActivity's refresh layout and device list fields to the views with matching
 * ids under a source view. unbind clears both fields once, so the activity no longer holds those
 * views.
 */
package com.zw.petwise.mvp.view.devices;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class MyDeviceListActivity_ViewBinding implements Unbinder {
  private MyDeviceListActivity target;

  public MyDeviceListActivity_ViewBinding(MyDeviceListActivity target) {
    // With no source given, the lookup runs over the window's decor view, so the content view must
    // be set before this call or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceListActivity_ViewBinding(MyDeviceListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myDeviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_device_recycler_view, "field 'myDeviceRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDeviceListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myDeviceRecyclerView = null;
  }
}
