/*
 * Wires SearchHomeActivity's six view fields and its two click handlers to views found by id, and
 * undoes all of it in unbind. The click listeners hold the activity passed in, and they stay
 * attached until unbind removes them.
 */
package com.zw.petwise.mvp.view.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;
import com.zw.petwise.custom.views.MySmartTabLayout;

import me.next.tagview.TagCloudView;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View searchHistoryDelView;

  private View cancelSearchView;

  /**
   * Used with an activity: the decor view of its window is the root searched for every id.
   */
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class.
    target.searchContentEditText = Utils.findRequiredViewAsType(source, R.id.search_content_edit_text, "field 'searchContentEditText'", EditText.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", RelativeLayout.class);
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.searchTabLayout = Utils.findRequiredViewAsType(source, R.id.search_tab_layout, "field 'searchTabLayout'", LinearLayout.class);
    target.mySmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mySmartTabLayout'", MySmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_search_tv, "method 'handleCancelSearchClick'");
    cancelSearchView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleCancelSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_del_iv, "method 'handleSearchHistoryDelClick'");
    searchHistoryDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleSearchHistoryDelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchHomeActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of acting on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentEditText = null;
    target.searchHistoryLayout = null;
    target.tagCloudView = null;
    target.searchTabLayout = null;
    target.mySmartTabLayout = null;
    target.viewPager = null;

    // Listeners are removed as well as fields, since the views would otherwise still point at
    // listeners that reference the activity.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    searchHistoryDelView.setOnClickListener(null);
    searchHistoryDelView = null;
  }
}
