/*
 * Fills a MapActivity's view fields from a layout and sends clicks on the search box, the cancel
 * label and the navigation icon to the activity's handlers. The one-argument constructor searches
 * the activity's whole window. The three clickable views are also kept here, so unbind can remove
 * their listeners after it has cleared the activity's fields. unbind may run only once, because
 * the first call clears the target and a second call throws.
 */
package com.zw.petwise.mvp.view.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view and remove its click
   * listener after that field is set to null.
   */
  private View searchAddressEditTextView;

  private View cancelSearchTvView;

  private View navigationIvView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The decor view is the root of the window, so every view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // This view serves both a field and a click handler, so it is looked up once and then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.search_address_edit_text, "field 'searchAddressEditText' and method 'handeleSearchEditClick'");
    target.searchAddressEditText = Utils.castView(view, R.id.search_address_edit_text, "field 'searchAddressEditText'", EditText.class);
    searchAddressEditTextView = view;
    // The debouncing listener drops a repeated tap that comes before the first one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handeleSearchEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv' and method 'handleCancelSearchClick'");
    target.cancelSearchTv = Utils.castView(view, R.id.cancel_search_tv, "field 'cancelSearchTv'", TextView.class);
    cancelSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCancelSearchClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recycler_view, "field 'locationRecyclerView'", RecyclerView.class);
    target.navigationInfoLayout = Utils.findRequiredViewAsType(source, R.id.navigation_info_layout, "field 'navigationInfoLayout'", LinearLayout.class);
    target.mapAddressTv = Utils.findRequiredViewAsType(source, R.id.map_address_tv, "field 'mapAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_iv, "field 'navigationIv' and method 'handleNavigationClick'");
    target.navigationIv = Utils.castView(view, R.id.navigation_iv, "field 'navigationIv'", ImageView.class);
    navigationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleNavigationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Clearing target marks the binding as spent, so a second call fails here and does not call
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.searchAddressEditText = null;
    target.cancelSearchTv = null;
    target.smartRefreshLayout = null;
    target.locationRecyclerView = null;
    target.navigationInfoLayout = null;
    target.mapAddressTv = null;
    target.navigationIv = null;

    // The anonymous listeners hold the activity, so removing them drops those references when the
    // views outlive the binding.
    searchAddressEditTextView.setOnClickListener(null);
    searchAddressEditTextView = null;
    cancelSearchTvView.setOnClickListener(null);
    cancelSearchTvView = null;
    navigationIvView.setOnClickListener(null);
    navigationIvView = null;
  }
}
