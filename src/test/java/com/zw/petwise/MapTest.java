/*
 * Tests for the map screen and for location updates on the main screen, run under Robolectric. The
 * main() and map() helpers launch the app with location granted and open MapActivity with chosen
 * extras. The rows(), search() and sure() helpers read and drive the place list, the search box
 * and the toolbar's confirm action. Location results arrive as EventBus events and collect in a
 * list that only the first test fills, because only that test registers this instance. The place
 * lists are checked against fixed counts and titles: an address row for the centre, then pages of
 * ten places.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.LocationSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.event.LocationEvent;
import com.zw.petwise.event.LocationResultEvent;
import com.zw.petwise.mvp.view.MainActivity;
import com.zw.petwise.mvp.view.map.MapActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The location provider of the main screen, and the map: pick a place, show a place and navigate. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

  /**
   * Holds every LocationResultEvent delivered while this instance is registered. Only the
   * permission test registers it, so the list stays empty in the other tests.
   */
  private final List<LocationResultEvent> results = new ArrayList<>();

  @Subscribe
  public void on(LocationResultEvent event) {
    results.add(event);
  }

  /** The app from its start to the main screen, with the location permission given. */
  private static Activity main() {
    // Grants both location permissions before launch. The permission test instead leaves them
    // ungranted and answers the request by hand.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Activity splash = App.launch();
    App.idle(2000);
    Activity main = App.next(splash);
    // Makes sure the splash screen handed over to MainActivity before any map screen is opened
    // from it.
    assertTrue(main instanceof MainActivity);
    return main;
  }

  private static MapActivity map(Activity from, Intent extras) {
    // setClass returns the same Intent, so the caller's extras travel with the start of
    // MapActivity.
    MapActivity map = (MapActivity) App.start(extras.setClass(from, MapActivity.class));
    App.idle(500);
    return map;
  }

  /**
   * Turns each laid-out row into "title|format", with "|checked" added when the check icon is
   * visible. For example, the centre row reads "|上海市上海市(31.230400,121.473700)|checked".
   */
  private static List<String> rows(Activity map) {
    RecyclerView list = map.findViewById(R.id.location_recycler_view);
    list.measure(0, 0);
    // A RecyclerView only creates child views for rows inside its bounds. The 20000 px height
    // brings every loaded row into view, so getChildCount matches the data size.
    list.layout(0, 0, 720, 20000);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      String format = ((TextView) row.findViewById(R.id.location_format_tv)).getText().toString();
      rows.add(((TextView) row.findViewById(R.id.location_title_tv)).getText() + "|" + format
          + (row.findViewById(R.id.current_check_location_iv).getVisibility() == View.VISIBLE ? "|checked" : ""));
    }
    return rows;
  }

  private static void search(Activity map, String keyword) {
    EditText edit = map.findViewById(R.id.search_address_edit_text);
    edit.performClick();
    edit.setText(keyword);
    // Sends the IME search action after setting the text, because the search runs on that action
    // and not on text changes.
    edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    App.idle(500);
  }

  private static void sure(Activity map) {
    Toolbar toolbar = map.findViewById(R.id.toolbar);
    // Fires the confirm menu item through the menu itself, as a tap on it would.
    toolbar.getMenu().performIdentifierAction(R.id.action_sure, 0);
    App.idle(500);
  }

  @Test
  public void mainScreenAsksForThePermissionThenLocatesOnEachLocationEvent() {
    EventBus.getDefault().register(this);
    Activity splash = App.launch();
    App.idle(2000);
    Activity main = App.next(splash);
    // No permissions are granted yet, so the main screen asks for them. The first permission in
    // the request must be fine location.
    String[] perms = shadowOf(main).getLastRequestedPermission().requestedPermissions;
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, perms[0]);
    App.idle(1000);
    // Before the request is answered, no location result may be posted.
    assertEquals(0, results.size());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
    // new int[2] holds two zeros, and zero is PackageManager.PERMISSION_GRANTED, so both
    // permissions count as granted.
    main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, perms, new int[2]);
    App.idle(100);
    // The located position is cached in UserInfoConstant with the same values that LocationSetting
    // supplies.
    assertEquals(LocationSetting.latitude(), UserInfoConstant.USER_LATITUDE, 1e-9);
    assertEquals(LocationSetting.longitude(), UserInfoConstant.USER_LONGITUDE, 1e-9);
    assertEquals(1, results.size());
    assertEquals(LocationSetting.city(), results.get(0).getmMapLocation().getCity());

    // A LocationEvent posted on the bus starts a new location, so one more result arrives (2 in
    // total).
    EventBus.getDefault().post(new LocationEvent());
    App.idle(10000);
    assertEquals(2, results.size());
    // LocationEvent(false) yields three further results within the idle time, which brings the
    // total to 5.
    EventBus.getDefault().post(new LocationEvent(false));
    App.idle(5000);
    assertEquals(5, results.size());
  }

  @Test
  public void pickAPlaceOnTheMap() {
    MapActivity map = map(main(), new Intent());
    // With no extras the screen opens in pick mode, under this title.
    assertEquals("选择位置", ((TextView) map.findViewById(R.id.center_title)).getText().toString());
    List<String> rows = rows(map);
    // The list holds 11 rows: the centre's address row, then the first page of ten places.
    assertEquals(11, rows.size());
    assertEquals("|上海市上海市(31.230400,121.473700)|checked", rows.get(0));
    assertTrue(rows.get(1).startsWith("地点1|("));

    // Taps the fourth row ("地点3"). The check moves to it, and the address row loses its "|checked"
    // suffix.
    map.<RecyclerView>findViewById(R.id.location_recycler_view).getChildAt(3).performClick();
    App.idle(500);
    rows = rows(map);
    assertEquals(11, rows.size());
    assertTrue(rows.get(3).startsWith("地点3|") && rows.get(3).endsWith("|checked"));
    assertTrue(rows.get(0).endsWith(")"));

    sure(map);
    assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
    Intent result = shadowOf(map).getResultIntent();
    // The complete address is the province and city, then the format address, then the title. That
    // is "上海市上海市" + format + "地点3".
    LocationBean place = (LocationBean) result.getSerializableExtra("locationResult");
    assertEquals("地点3", place.getTitle());
    assertEquals("上海市上海市", place.getProvinceAndCityName());
    assertEquals("上海市上海市" + place.getFormatAddress() + "地点3", place.getCompleteAddress());
    // A screenshot of the map is returned alongside the place, saved under a "location" folder and
    // not empty.
    File shot = (File) result.getSerializableExtra("mapScreenShot");
    assertTrue(shot.getPath().contains("/location/") && shot.length() > 0);
    assertTrue(map.isFinishing());
  }

  @Test
  public void searchAndLoadMore() {
    MapActivity map = map(main(), new Intent());
    map.<SmartRefreshLayout>findViewById(R.id.smart_refresh_layout).autoLoadMore();
    App.idle(2000);
    List<String> rows = rows(map);
    // One load-more adds a page of ten places, so 1 + 10 + 10 = 21 rows, the last being "地点20".
    assertEquals(21, rows.size());
    assertTrue(rows.get(20).startsWith("地点20|"));
    // the last of the three pages comes too
    map.<SmartRefreshLayout>findViewById(R.id.smart_refresh_layout).autoLoadMore();
    App.idle(2000);
    // The third page holds five places, so 21 + 5 = 26 rows.
    assertEquals(26, rows(map).size());
    search(map, "宠物医院");
    rows = rows(map);
    // A keyword search replaces the list with ten results and no address row, and checks the first
    // result.
    assertEquals(10, rows.size());
    assertTrue(rows.get(0).startsWith("宠物医院1|") && rows.get(0).endsWith("checked"));
  }

  /** An empty keyword searches the places nearby, without the address row. */
  @Test
  public void emptyKeywordListsNearbyPlaces() {
    MapActivity map = map(main(), new Intent());
    search(map, "");
    List<String> rows = rows(map);
    assertEquals(10, rows.size());
    assertTrue(rows.get(0).startsWith("地点1|") && rows.get(0).endsWith("checked"));
  }

  /** The default choice is the centre's address; going back chooses nothing. */
  @Test
  public void defaultChoiceIsTheCentreAndBackChoosesNothing() {
    Activity main = main();
    MapActivity map = map(main, new Intent());
    sure(map);
    LocationBean place = (LocationBean) shadowOf(map).getResultIntent().getSerializableExtra("locationResult");
    // Confirming without a tap returns the centre itself: it has no title, and its complete
    // address is the centre row's text.
    assertNull(place.getTitle());
    assertEquals("上海市上海市(31.230400,121.473700)", place.getCompleteAddress());
    assertEquals(LocationSetting.latitude(), place.getLatitude(), 1e-9);

    map = map(main, new Intent());
    // The toolbar's home button finishes the screen with RESULT_CANCELED and no result Intent.
    shadowOf(map).clickMenuItem(android.R.id.home);
    assertTrue(map.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
    assertNull(shadowOf(map).getResultIntent());
  }

  @Test
  public void showAPlaceAndNavigate() {
    // onlyShowLocation switches the screen to display mode for the given address and coordinates.
    Intent show = new Intent().putExtra("mapAddress", "上海市静安区").putExtra("latitude", 31.2286)
        .putExtra("longitude", 121.4478).putExtra("onlyShowLocation", true);
    MapActivity map = map(main(), show);
    // In display mode the place list is hidden, the navigation panel is shown and the confirm menu
    // item is absent.
    assertEquals(View.GONE, map.findViewById(R.id.smart_refresh_layout).getVisibility());
    assertTrue(map.findViewById(R.id.navigation_info_layout).isShown());
    assertEquals("上海市静安区", ((TextView) map.findViewById(R.id.map_address_tv)).getText().toString());
    assertNull(map.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.action_sure));
    map.findViewById(R.id.navigation_iv).performClick();
    App.idle(100);
    // With no supported map app installed, tapping navigate only shows a toast that names the
    // supported apps.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertEquals("请先安装支持的地图应用，支持的应用为：高德地图、百度地图、腾讯地图", toast.getText().toString());

    // Installs two of the supported map-app packages into Robolectric's package manager.
    for (String pkg : new String[] {"com.baidu.BaiduMap", "com.tencent.map"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = pkg;
      shadowOf(map.getPackageManager()).installPackage(info);
    }
    map.findViewById(R.id.navigation_iv).performClick();
    App.idle(500);
    ListView list = find(map.getWindow().getDecorView(), ListView.class);
    // The chooser lists only the installed apps, here two, in a dialog ListView that is found by
    // searching the window's views.
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("腾讯地图", list.getAdapter().getItem(1));
    list.performItemClick(list.getChildAt(1), 1, 1);
    // Picking the second entry starts an activity whose data URI is a driving route plan. Its
    // destination name and coordinates come from the extras.
    Intent nav = shadowOf(map).getNextStartedActivity();
    assertEquals("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0&to=上海市静安区&tocoord=31.2286,121.4478&policy=0&referer=myapp",
        nav.getData().toString());
  }

  /**
   * Depth-first, pre-order search that returns the first view of the given type, or null when
   * there is none.
   */
  private static <T extends View> T find(View v, Class<T> type) {
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T found = find(((ViewGroup) v).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
