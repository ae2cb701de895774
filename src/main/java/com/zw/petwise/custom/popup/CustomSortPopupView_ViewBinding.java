/*
 * Wires a CustomSortPopupView to three text views found in its layout. The constructor looks up
 * each required view by id, stores it in the target's matching field and gives it a debounced
 * click listener that calls the target's handler, while keeping its own reference to each view.
 * unbind later uses those references to detach the listeners and null every field, and it may run
 * only once.
 */
package com.zw.petwise.custom.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class CustomSortPopupView_ViewBinding implements Unbinder {
  private CustomSortPopupView target;

  private View intelligentSortTvView;
  private View distanceSortTvView;
  private View heatSortTvView;

  @UiThread
  public CustomSortPopupView_ViewBinding(CustomSortPopupView target) {
    // Uses the target itself as the search root, so the ids must be in the target's own view tree.
    this(target, target);
  }

  @UiThread
  public CustomSortPopupView_ViewBinding(final CustomSortPopupView target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and handler when the id is absent, instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.intelligent_sort_tv, "field 'intelligentSortTv' and method 'handleIntelligentSortClick'");
    target.intelligentSortTv = Utils.castView(view, R.id.intelligent_sort_tv, "field 'intelligentSortTv'", TextView.class);
    intelligentSortTvView = view;
    // A click that arrives before the debouncing listener re-enables itself is dropped, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleIntelligentSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.distance_sort_tv, "field 'distanceSortTv' and method 'handleDistanceSortClick'");
    target.distanceSortTv = Utils.castView(view, R.id.distance_sort_tv, "field 'distanceSortTv'", TextView.class);
    distanceSortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleDistanceSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.heat_sort_tv, "field 'heatSortTv' and method 'handleHeatSortClick'");
    target.heatSortTv = Utils.castView(view, R.id.heat_sort_tv, "field 'heatSortTv'", TextView.class);
    heatSortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleHeatSortClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSortPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intelligentSortTv = null;
    target.distanceSortTv = null;
    target.heatSortTv = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer keep it reachable.
    intelligentSortTvView.setOnClickListener(null);
    intelligentSortTvView = null;
    distanceSortTvView.setOnClickListener(null);
    distanceSortTvView = null;
    heatSortTvView.setOnClickListener(null);
    heatSortTvView = null;
  }
}
