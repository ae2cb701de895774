/*
 * Connects the two RecyclerView fields of the business district popup to the views with matching
 * ids under a source view, and sets them back to null on unbind.
 */
package com.zw.petwise.custom.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class CustomBusinessDistrictPopupView_ViewBinding implements Unbinder {
  private CustomBusinessDistrictPopupView target;

  public CustomBusinessDistrictPopupView_ViewBinding(CustomBusinessDistrictPopupView target) {
    // The popup itself is the source view, so the ids are looked up in its own hierarchy.
    this(target, target);
  }

  public CustomBusinessDistrictPopupView_ViewBinding(CustomBusinessDistrictPopupView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found or the view is not a
    // RecyclerView.
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_recycler_view, "field 'areaRecyclerView'", RecyclerView.class);
    target.businessDistrictRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_district_recycler_view, "field 'businessDistrictRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomBusinessDistrictPopupView target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaRecyclerView = null;
    target.businessDistrictRecyclerView = null;
  }
}
