/*
 * Connects FilterPetFragment to its inflated layout. The constructor looks up six required views
 * by id and stores them in the fragment's fields. It also attaches debounced click listeners on
 * the four header TextViews, which call the fragment's handel…Click methods. unbind undoes all of
 * this and may run only once for each binding.
 */
package com.zw.petwise.mvp.view.moeba;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class FilterPetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  private FilterPetFragment target;

  /**
   * Keeps each clickable view so that unbind can detach its listener after the fragment's fields
   * are nulled.
   */
  private View areaAllView;
  private View classificationAllView;
  private View sortAllView;
  private View filterAllView;

  public FilterPetFragment_ViewBinding(final FilterPetFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id, so a missing header
    // stops binding at once.
    view = Utils.findRequiredView(source, R.id.area_all_tv, "field 'areaAllTv' and method 'handelAreaAllClick'");
    target.areaAllTv = Utils.castView(view, R.id.area_all_tv, "field 'areaAllTv'", TextView.class);
    areaAllView = view;
    // Debounced listener: a rapid repeat click is ignored instead of opening the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handelAreaAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.classification_all_tv, "field 'classificationAllTv' and method 'handelClassificationAllClick'");
    target.classificationAllTv = Utils.castView(view, R.id.classification_all_tv, "field 'classificationAllTv'", TextView.class);
    classificationAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handelClassificationAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_all_tv, "field 'sortAllTv' and method 'handelSortAllClick'");
    target.sortAllTv = Utils.castView(view, R.id.sort_all_tv, "field 'sortAllTv'", TextView.class);
    sortAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handelSortAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_all_tv, "field 'filterAllTv' and method 'handelFilterAllClick'");
    target.filterAllTv = Utils.castView(view, R.id.filter_all_tv, "field 'filterAllTv'", TextView.class);
    filterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handelFilterAllClick();
      }
    });
    // These two views are bound without click handlers. The fragment drives them through its
    // refresh and adapter setup.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.petListRecyclerView = Utils.findRequiredViewAsType(source, R.id.pet_list_recycler_view, "field 'petListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterPetFragment target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaAllTv = null;
    target.classificationAllTv = null;
    target.sortAllTv = null;
    target.filterAllTv = null;
    target.smartRefreshLayout = null;
    target.petListRecyclerView = null;

    // Listeners are removed after the fields are cleared, so the views no longer call into the
    // fragment.
    areaAllView.setOnClickListener(null);
    areaAllView = null;
    classificationAllView.setOnClickListener(null);
    classificationAllView = null;
    sortAllView.setOnClickListener(null);
    sortAllView = null;
    filterAllView.setOnClickListener(null);
    filterAllView = null;
  }
}
