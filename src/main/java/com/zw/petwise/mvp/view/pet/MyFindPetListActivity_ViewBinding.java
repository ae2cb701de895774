/*
 * Binds the two views that MyFindPetListActivity marks with @BindView, finding them by id under
 * the window's decor view or a given root. unbind nulls both fields and throws if called a second
 * time.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class MyFindPetListActivity_ViewBinding implements Unbinder {
  private MyFindPetListActivity target;

  @UiThread
  public MyFindPetListActivity_ViewBinding(MyFindPetListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFindPetListActivity_ViewBinding(MyFindPetListActivity target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myFindPetRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_find_pet_recycler_view, "field 'myFindPetRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFindPetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myFindPetRecyclerView = null;
  }
}
