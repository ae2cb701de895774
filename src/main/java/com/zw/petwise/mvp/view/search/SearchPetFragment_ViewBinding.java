/*
 * Binds SearchPetFragment's refresh layout and recycler view from the fragment's root view and
 * nulls them on unbind. There is no decor-view constructor, because a fragment supplies its own
 * root.
 */
package com.zw.petwise.mvp.view.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class SearchPetFragment_ViewBinding implements Unbinder {
  private SearchPetFragment target;

  public SearchPetFragment_ViewBinding(SearchPetFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.petRecyclerView = Utils.findRequiredViewAsType(source, R.id.pet_recycler_view, "field 'petRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchPetFragment target = this.target;
    // A second unbind call fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.petRecyclerView = null;
  }
}
