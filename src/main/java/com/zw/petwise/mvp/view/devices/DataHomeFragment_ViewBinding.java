/*
 * Connects DataHomeFragment's annotated view fields and its add-pet click handler to the inflated
 * layout, and undoes both on unbind. The constructor looks up each required view by id, failing if
 * a view is missing or has the wrong type. The button click is wrapped in a debouncing listener
 * that calls handleAddPetNowClick. unbind clears the fields and the listener and may run only
 * once.
 */
package com.zw.petwise.mvp.view.devices;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zw.petwise.R;

public class DataHomeFragment_ViewBinding implements Unbinder {
  private DataHomeFragment target;

  /**
   * Add-pet button, kept so unbind can detach its click listener.
   */
  private View view2131296350;

  public DataHomeFragment_ViewBinding(final DataHomeFragment target, View source) {
    this.target = target;

    View view;
    target.viewRootLayout = Utils.findRequiredViewAsType(source, R.id.view_root_layout, "field 'viewRootLayout'", RelativeLayout.class);
    target.nonePetDataLayout = Utils.findRequiredViewAsType(source, R.id.none_pet_data_layout, "field 'nonePetDataLayout'", RelativeLayout.class);
    target.petDevicesDataLayout = Utils.findRequiredViewAsType(source, R.id.pet_devices_data_layout, "field 'petDevicesDataLayout'", RelativeLayout.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_pet_now_btn, "method 'handleAddPetNowClick'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAddPetNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    DataHomeFragment target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRootLayout = null;
    target.nonePetDataLayout = null;
    target.petDevicesDataLayout = null;
    target.viewPagerTab = null;
    target.viewPager = null;

    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
