/*
 * Binds MyPetListActivity's refresh layout and recycler view: the constructor finds each one by id
 * in the given root view and writes it into the activity's field, and unbind clears both fields
 * and the target.
 */
package com.zw.petwise.mvp.view.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class MyPetListActivity_ViewBinding implements Unbinder {
  private MyPetListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, or the
   * required lookups throw.
   */
  public MyPetListActivity_ViewBinding(MyPetListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPetListActivity_ViewBinding(MyPetListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myPetRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_pet_recycler_view, "field 'myPetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPetListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myPetRecyclerView = null;
  }
}
