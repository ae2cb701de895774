/*
 * Finds FindPetListActivity's refresh layout and recycler view by id in the given root and assigns
 * them to the activity's fields; unbind clears both and the target, and throws
 * IllegalStateException if bindings were already cleared.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class FindPetListActivity_ViewBinding implements Unbinder {
  private FindPetListActivity target;

  public FindPetListActivity_ViewBinding(FindPetListActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public FindPetListActivity_ViewBinding(FindPetListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.findPetRecyclerView = Utils.findRequiredViewAsType(source, R.id.find_pet_recycler_view, "field 'findPetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindPetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.findPetRecyclerView = null;
  }
}
