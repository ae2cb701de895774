/*
 * Connects MoebaHomeFragment to its inflated layout. The constructor binds seven required views
 * into the fragment's fields. Four of them, the current-area text, the search icon, the
 * go-to-location icon and changeToListTv, also get debounced click listeners that call the
 * matching handler on the fragment. unbind clears every field and listener, and a second call
 * throws.
 */
package com.zw.petwise.mvp.view.moeba;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.stx.xhb.androidx.XBanner;
import com.zw.petwise.R;

public class MoebaHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private MoebaHomeFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these four views.
   */
  private View currentAreaView;
  private View searchView;
  private View gotoCurrentLocationView;
  private View changeToListView;

  public MoebaHomeFragment_ViewBinding(final MoebaHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing, naming both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.current_area_tv, "field 'currentAreaTv' and method 'handlecurrentAreaClick'");
    target.currentAreaTv = Utils.castView(view, R.id.current_area_tv, "field 'currentAreaTv'", TextView.class);
    currentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlecurrentAreaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'handleSearchClick'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSearchClick();
      }
    });
    // The map view is bound as a TextureMapView with no click handler.
    target.petMapView = Utils.findRequiredViewAsType(source, R.id.pet_map, "field 'petMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.goto_current_location_iv, "field 'gotoCurrentLocationIv' and method 'handleGotoCurrentLocationClick'");
    target.gotoCurrentLocationIv = Utils.castView(view, R.id.goto_current_location_iv, "field 'gotoCurrentLocationIv'", ImageView.class);
    gotoCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGotoCurrentLocationClick();
      }
    });
    // The banner and the list layout are bound by type only, with no listener attached.
    target.petDataBanner = Utils.findRequiredViewAsType(source, R.id.pet_data_banner, "field 'petDataBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.change_to_list_tv, "field 'changeToListTv' and method 'handleChangeToListClick'");
    // changeToListTv is cast to ImageView, so the layout must declare an ImageView under this id.
    target.changeToListTv = Utils.castView(view, R.id.change_to_list_tv, "field 'changeToListTv'", ImageView.class);
    changeToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleChangeToListClick();
      }
    });
    target.mapListLayout = Utils.findRequiredViewAsType(source, R.id.map_list_layout, "field 'mapListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoebaHomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise find the saved views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views after unbind.
    target.currentAreaTv = null;
    target.searchIv = null;
    target.petMapView = null;
    target.gotoCurrentLocationIv = null;
    target.petDataBanner = null;
    target.changeToListTv = null;
    target.mapListLayout = null;

    // Detaches each click listener so these views stop calling back into the fragment.
    currentAreaView.setOnClickListener(null);
    currentAreaView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    gotoCurrentLocationView.setOnClickListener(null);
    gotoCurrentLocationView = null;
    changeToListView.setOnClickListener(null);
    changeToListView = null;
  }
}
