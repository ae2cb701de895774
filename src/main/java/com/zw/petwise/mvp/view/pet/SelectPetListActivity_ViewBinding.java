/*
 * Connects SelectPetListActivity's refresh layout and pet list fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches a given root.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class SelectPetListActivity_ViewBinding implements Unbinder {
  private SelectPetListActivity target;

  public SelectPetListActivity_ViewBinding(SelectPetListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPetListActivity_ViewBinding(SelectPetListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.selectPetRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_pet_recycler_view, "field 'selectPetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPetListActivity target = this.target;
    // A second unbind call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.selectPetRecyclerView = null;
  }
}
