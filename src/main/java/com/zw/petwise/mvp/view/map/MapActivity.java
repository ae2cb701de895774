/*
 * Runs a map screen in one of two modes, chosen by the onlyShowLocation extra. In picking mode,
 * the camera centre, the device location and keyword searches drive a reverse geocode and a paged
 * POI search that fill a list. The confirm menu then returns the checked row and a map screenshot
 * to the caller. In show-only mode, the map frames the passed point together with the device
 * location, and the navigation button hands that point to an installed navigation app. A
 * camera-move flag, the page counter, the zoom level and whether the cancel view is visible are
 * shared between callbacks and decide which refreshes run.
 */
package com.zw.petwise.mvp.view.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.LocationResultRecyclerAdapter;
import com.zw.petwise.adapters.NavigationDialogListAdapter;
import com.zw.petwise.applocation.PetwiseApplication;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.event.LocationEvent;
import com.zw.petwise.event.LocationResultEvent;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.location_recycler_view)
    protected RecyclerView locationRecyclerView;
    /**
     * Map controller taken from mapView in init; every camera, marker and listener call below
     * depends on it.
     */
    private AMap aMap;
    @BindView(R.id.map)
    protected MapView mapView;
    private LocationResultRecyclerAdapter locationResultRecyclerAdapter;
    private ArrayList<LocationBean> locationBeanArrayList;
    /**
     * Read from the intent before init runs; it selects which views, location type, listeners and
     * menu are used.
     */
    private boolean isOnlyShowLocation;
    @BindView(R.id.search_address_edit_text)
    protected EditText searchAddressEditText;
    @BindView(R.id.cancel_search_tv)
    protected TextView cancelSearchTv;
    @BindView(R.id.navigation_info_layout)
    protected LinearLayout navigationInfoLayout;
    @BindView(R.id.map_address_tv)
    protected TextView mapAddressTv;
    @BindView(R.id.navigation_iv)
    protected ImageView navigationIv;
    /**
     * Holds the latest POI query so load-more can reuse it with a new page number.
     */
    private PoiSearch poiSearch;
    private int currentPage = 1;
    private GeocodeSearch geocoderSearch;
    /**
     * One-shot switch: a list tap sets it false so the camera move it causes does not rebuild the
     * list, and refreshSearch sets it back to true.
     */
    private boolean isNeedRefreshSearch = true;

    /**
     * Destination coordinates from the intent. Zero in either one means "no point given", so init
     * only zooms and places no marker.
     */
    private double defaultLatitude;
    private double defaultLongitude;
    private String defaultAddress;
    /**
     * The single pin used for the chosen point, created on first use and moved afterwards.
     */
    private Marker centerMarker;

    private CameraUpdate defaultCameraUpdate;

    private String currentSearchAddress;

    private MyLocationStyle myLocationStyle;

    /**
     * Last zoom seen when a camera move finished. It tells a zoom gesture apart from a pan.
     */
    private float currentZoom = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap view must receive every activity lifecycle call, so this and the overrides
        // below forward them; mapView must already be bound when this runs.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Pairs with the register call in init so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.select_location);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Show-only mode gets no confirm item, so the screenshot and result path can only run in
        // picking mode.
        if (isOnlyShowLocation) {
            return super.onCreateOptionsMenu(menu);
        }

        getMenuInflater().inflate(R.menu.map_sure_menu, menu);

        return true;
    }


    /**
     * 返回选中的地址
     */
    private void resultSelectLocation(String mapPicturePath) {
        // Builds the activity result from the row at the adapter's checked position, which a list
        // tap or the first reverse geocode result sets.
        Intent intent = new Intent();

        intent.putExtra("locationResult",
                locationResultRecyclerAdapter.getItem(locationResultRecyclerAdapter.getCheckPostion()));
        if (!TextUtils.isEmpty(mapPicturePath)) {
            intent.putExtra("mapScreenShot", FileUtils.getFileByPath(mapPicturePath));
        }

        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private void mapScreenShot() {
        // The capture is asynchronous; the result is set and the activity finished only inside the
        // callback, not when the menu item is tapped.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                Timber.e("yunxin 截图返回" + bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
                Timber.e("yunxin 截图返回2  " + bitmap);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                // A failed capture still returns the chosen location, just without the
                // mapScreenShot extra.
                if (bitmap == null) {
                    resultSelectLocation(null);
                    return;
                }
                // The file name has one-second precision. Two captures in the same second write to
                // the same path, e.g. 20240101120000.jpg.
                String filePath = PetwiseApplication.getAppCacheDir(MapActivity.this) + "/location/" + format.format(new Date()) + ".jpg";

                // Written as JPEG under the app cache's location folder; the saved path is what
                // resultSelectLocation turns into a File extra.
                ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);

                resultSelectLocation(filePath);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menuID = item.getItemId();

        // Returns right after starting the capture; finishing happens later in the screenshot
        // callback.
        if (menuID == R.id.action_sure) {
            mapScreenShot();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void init() {
        // Binding must come first because every view field below is injected here.
        ButterKnife.bind(this);

        setDarkStatusBar(R.color.colorPrimary);

        EventBus.getDefault().register(this);

        // Show-only mode hides the result list and lets the map fill the screen; picking mode sets
        // up the list and its adapter, which initEvent needs later.
        if (isOnlyShowLocation) {
            smartRefreshLayout.setVisibility(View.GONE);
            locationRecyclerView.setVisibility(View.GONE);
            navigationInfoLayout.setVisibility(View.VISIBLE);
            mapView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            //初始化地址信息RecyclerView
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            locationRecyclerView.setLayoutManager(linearLayoutManager);
            initAdapter();
        }

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        myLocationStyle = new MyLocationStyle();

        if (isOnlyShowLocation) {
            // SHOW only draws the location point, while LOCATE also moves the camera to the fix,
            // which in picking mode leads to a list refresh.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        } else {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        }

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_mark_myloc));

        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 219, 37, 1));
        //自定义精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 219, 37, 1));

        if (isOnlyShowLocation) {
            // Show-only mode listens for the device fix so it can fit both points on screen.
            initOnlyShowLocationEvent();
            myLocationStyle.showMyLocation(true);
        } else {
            myLocationStyle.showMyLocation(false);
        }

        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //设置地图不可旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false); //旋转(false:禁用；true;启用默认)
        //禁止倾斜角
        aMap.getUiSettings().setTiltGesturesEnabled(false); // 倾斜手势
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false


        // The intent values fall back to UserInfoConstant when absent, so this branch runs unless
        // a coordinate is exactly zero.
        if (defaultLatitude != 0 && defaultLongitude != 0) {
            defaultCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLatitude, defaultLongitude), currentZoom);
            refreshMarket(defaultLatitude, defaultLongitude);
        } else {
            defaultCameraUpdate = CameraUpdateFactory.zoomTo(currentZoom);
        }

        aMap.animateCamera(defaultCameraUpdate);


        // Picking mode asks for a location fix over EventBus, creates the geocoder, turns off
        // pull-to-refresh and only then wires the listeners, since initEvent registers on
        // geocoderSearch.
        if (!isOnlyShowLocation) {
            //获取第一次用户当前位置
            EventBus.getDefault().post(new LocationEvent());

            // 初始化 geocoderSearch
            geocoderSearch = new GeocodeSearch(this);

            //禁止手动刷新
            smartRefreshLayout.setEnableRefresh(false);

            initEvent();
        } else {
            mapAddressTv.setText(defaultAddress);
        }

    }

    /**
     * Orders the two corners so the larger latitude and longitude form the northeast point. For
     * example (30, 120) and (31, 119) give northeast (31, 120) and southwest (30, 119). The test
     * compares both axes separately, so mixed corners still give a valid box.
     */
    private LatLngBounds createBounds(Double firstLatitude, Double firstLongitude, Double secondLatitude, Double secondLongitude) {

        if (firstLatitude < secondLatitude) {
            Double temp;
            temp = firstLatitude;
            firstLatitude = secondLatitude;
            secondLatitude = temp;
        }

        if (firstLongitude < secondLongitude) {
            Double temp;
            temp = firstLongitude;
            firstLongitude = secondLongitude;
            secondLongitude = temp;
        }

        LatLng northeast = new LatLng(firstLatitude, firstLongitude);
        LatLng southwest = new LatLng(secondLatitude, secondLongitude);

        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Reuses an existing list when present; the adapter and refreshSearch share that one list
     * instance.
     */
    private void initAdapter() {

        if (locationBeanArrayList == null) {
            locationBeanArrayList = new ArrayList<>();
        }

        locationResultRecyclerAdapter = new LocationResultRecyclerAdapter(locationBeanArrayList);
        locationRecyclerView.setAdapter(locationResultRecyclerAdapter);

        locationResultRecyclerAdapter.openLoadAnimation();

    }


    /**
     * 刷新POI查询
     */
    private void refreshSearch(Double latitude, Double longitude, String currentItemAddress) {

        //当点击item时候不刷新地址信息
        if (!isNeedRefreshSearch) {
            isNeedRefreshSearch = true;
            return;
        }

        // A new query starts again at its first page.
        currentPage = 1;

        // The old results are cleared before both lookups, so the reverse geocode row can only be
        // inserted while the list is still empty.
        if (locationBeanArrayList != null) {
            locationBeanArrayList.clear();
            locationResultRecyclerAdapter.notifyDataSetChanged();
        }

        LatLonPoint latLonPoint = null;


        // Only a coordinate search reverse geocodes the point, with a 200 metre radius; a keyword
        // search gets no address row.
        if (TextUtils.isEmpty(currentItemAddress) && latitude != null && longitude != null) {
            latLonPoint = new LatLonPoint(latitude, longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

        // An empty keyword plus a 1000 metre bound lists places around the point; a keyword search
        // with an empty city argument is unbounded.
        PoiSearch.Query query = new PoiSearch.Query(currentItemAddress, "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        poiSearch = new PoiSearch(this, query);

        if (TextUtils.isEmpty(currentItemAddress)) {
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPoint, 1000);
            poiSearch.setBound(searchBound);
        }

        // A new listener is set on every refresh, and load-more reuses the same poiSearch, so
        // pages append to the list built by this call.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {

                // Any code but 1000 (success) is a failed search with no result: the footer stops,
                // and a failed load-more asks for the same page again next time.
                if (rCode != 1000) {
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    smartRefreshLayout.finishLoadMore(false);
                    return;
                }

                // Results append without clearing, so load-more pages stack under earlier ones.
                for (PoiItem poiItem : poiResult.getPois()) {
                    if (locationBeanArrayList != null) {
                        LocationBean locationBean = new LocationBean();
                        locationBean.setPoiItem(poiItem);
                        locationBeanArrayList.add(locationBean);
                    }

                    Timber.e("GaoDe onPoiSearched = " + poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName()
                            + poiItem.getSnippet() + "  -  " + poiItem.getTitle());
                }

                locationResultRecyclerAdapter.notifyDataSetChanged();

                // Pages count from 1, so the page is the last one when currentPage reaches
                // pageCount. For example, with pageCount 3, loading page 3 turns off load-more.
                boolean noMoreData = currentPage >= poiResult.getPageCount();
                smartRefreshLayout.finishLoadMore(0, true, noMoreData);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                Timber.e("GaoDe onPoiItemSearched = " + poiItem.getBusinessArea());
            }
        });

        poiSearch.searchPOIAsyn();

    }

    /**
     * Show-only mode: each device fix reframes the camera so that both the fix and the destination
     * are inside the view, with 200 px padding and a 1000 ms animation.
     */
    private void initOnlyShowLocationEvent() {
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (isOnlyShowLocation && defaultCameraUpdate != null) {
                    LatLngBounds latLngBounds = createBounds(location.getLatitude(), location.getLongitude(), defaultLatitude, defaultLongitude);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200), 1000, null);
                }
            }
        });
    }

    /**
     * Picking-mode wiring: the location fix, camera moves, list taps and keyword search all end in
     * refreshSearch, refreshMarket or both.
     */
    private void initEvent() {

        // 监听定位位置发生改变
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A fix arriving while in search mode leaves search mode first, so the list that
                // follows is location based.
                if (cancelSearchTv.getVisibility() == View.VISIBLE) {
                    cancelSearchTv.setVisibility(View.GONE);
                    searchAddressEditText.setText("");
                    KeyboardUtils.hideSoftInput(MapActivity.this);
                }
                refreshSearch(location.getLatitude(), location.getLongitude(), null);
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                // During a pan at unchanged zoom, and outside search mode, the pin follows the
                // camera centre live.
                if (currentZoom == cameraPosition.zoom && cancelSearchTv.getVisibility() == View.GONE) {
                    //地图移动停止前马上刷新装载点
                    refreshMarket(cameraPosition.target.latitude, cameraPosition.target.longitude);
                }

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A zoom gesture only records the new level. For example, pinching from 18 to 16
                // stores 16 with no search; a later pan at 16 falls to the else branch and
                // refreshes.
                if (currentZoom != cameraPosition.zoom) {
                    currentZoom = cameraPosition.zoom;
                } else if (cancelSearchTv.getVisibility() == View.GONE) {
                    //地图停止后，非搜索状态下刷新地址列表
                    refreshSearch(cameraPosition.target.latitude, cameraPosition.target.longitude, null);
                }
            }
        });

        geocoderSearch.setOnGeocodeSearchListener(this);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Advances before the request; onPoiSearched steps the page back when the request
                // fails.
                currentPage++;

                if (poiSearch != null) {
                    poiSearch.getQuery().setPageNum(currentPage);
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Not reachable from a gesture, since pull-to-refresh is disabled in init.
                currentPage = 1;

                if (poiSearch != null) {
                    poiSearch.getQuery().setPageNum(currentPage);
                    poiSearch.searchPOIAsyn();
                }
            }
        });

        locationResultRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the flag so the camera move below pans the map and pin without replacing
                // the list the user is choosing from.
                isNeedRefreshSearch = false;
                locationResultRecyclerAdapter.setCheckPostion(position);
                LocationBean locationBean = locationResultRecyclerAdapter.getItem(locationResultRecyclerAdapter.getCheckPostion());
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(locationBean.getLatitude(), locationBean.getLongitude()));
                aMap.animateCamera(cameraUpdate);
                refreshMarket(locationBean.getLatitude(), locationBean.getLongitude());
            }
        });

        //地址关键字搜索
        searchAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action runs a keyword query, with null coordinates so
                // no reverse geocode is made.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editContent = searchAddressEditText.getText().toString();
                    refreshSearch(null, null, editContent);
                    KeyboardUtils.hideSoftInput(MapActivity.this);
                    return true;
                }

                return false;
            }
        });

    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.map_layout;
    }

    @Override
    protected void initBundleData() {
        // Extras read here: mapAddress, latitude and longitude (defaulting to UserInfoConstant
        // values) and onlyShowLocation.
        defaultAddress = getIntent().getStringExtra("mapAddress");
        defaultLatitude = getIntent().getDoubleExtra("latitude", UserInfoConstant.USER_LATITUDE);
        defaultLongitude = getIntent().getDoubleExtra("longitude", UserInfoConstant.USER_LONGITUDE);
        isOnlyShowLocation = getIntent().getBooleanExtra("onlyShowLocation", false);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

        // Any code but 1000 (success) is a failed search with no result, so no row is added.
        if (rCode != 1000) {
            return;
        }

        // The address row goes in at index 0 only while the list is still empty, and it becomes
        // the checked row. If POI results land first, no address row is added.
        if (locationBeanArrayList != null && locationBeanArrayList.size() <= 0) {
            LocationBean locationBean = new LocationBean();
            locationBean.setLongitude(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
            locationBean.setLatitude(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
            locationBean.setFormatAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            locationBean.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
            locationBean.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
            locationBeanArrayList.add(0, locationBean);
            locationResultRecyclerAdapter.setCheckPostion(0);
        }


        Timber.e("GaoDe RegeocodeResult = " + regeocodeResult.getRegeocodeAddress().getFormatAddress());

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 地图移动刷新装载点
     */
    private void refreshMarket(double latitude, double longitude) {
        // Reuses the one marker so moving the map never piles up pins.
        LatLng latLng = new LatLng(latitude, longitude);
        if (centerMarker == null) {
            centerMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_mark))));
        } else {
            centerMarker.setPosition(latLng);
        }
    }

    /**
     * 选择地址跳转到指定定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResultEvent(LocationResultEvent locationResultEvent) {

        if (locationResultEvent != null && locationResultEvent.getmMapLocation() != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(locationResultEvent.getmMapLocation().getLatitude(),
                    locationResultEvent.getmMapLocation().getLongitude()));
            aMap.animateCamera(cameraUpdate);
            refreshMarket(locationResultEvent.getmMapLocation().getLatitude(), locationResultEvent.getmMapLocation().getLongitude());
        }

    }

    @OnClick(R.id.navigation_iv)
    protected void handleNavigationClick() {
        // Gathers display names of installed apps from the three package checks. Two or more opens
        // a chooser, one opens directly and none shows a toast.
        ArrayList<String> navigationAppList = new ArrayList<>();
        if (checkMapAppsIsExist("com.autonavi.minimap")) {
            navigationAppList.add(getString(R.string.gaode_map));
        }

        if (checkMapAppsIsExist("com.baidu.BaiduMap")) {
            navigationAppList.add(getString(R.string.baidu_map));
        }

        if (checkMapAppsIsExist("com.tencent.map")) {
            navigationAppList.add(getString(R.string.tencent_map));
        }

        if (navigationAppList.size() > 1) {
            showNavigationDialog(navigationAppList);
        } else if (navigationAppList.size() == 1) {
            handleOpenMap(navigationAppList.get(0));
        } else {
            ToastUtils.showLong("请先安装支持的地图应用，支持的应用为：高德地图、百度地图、腾讯地图");
        }
    }


    @OnClick(R.id.cancel_search_tv)
    protected void handleCancelSearchClick() {
        // Clearing and hiding leaves search mode, so camera moves again move the pin and refresh
        // the list.
        searchAddressEditText.setText("");
        cancelSearchTv.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(MapActivity.this);
    }

    @OnClick(R.id.search_address_edit_text)
    protected void handeleSearchEditClick() {
        // A visible cancel view marks search mode, which stops camera moves from moving the pin or
        // rebuilding the list.
        cancelSearchTv.setVisibility(View.VISIBLE);
    }

    /**
     * 检查地图应用是否安装
     */
    public boolean checkMapAppsIsExist(String mapPackName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is caught here and read as false.
            packageInfo = getPackageManager().getPackageInfo(mapPackName, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    /**
     * 显示地图应用选择框
     */
    private void showNavigationDialog(ArrayList<String> navigationAppList) {

        final NavigationDialogListAdapter navigationDialogListAdapter = new NavigationDialogListAdapter(this, navigationAppList);

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ListHolder())
                .setAdapter(navigationDialogListAdapter)
                .setContentBackgroundResource(R.drawable.bottom_dialog_background)
                .setCancelable(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The dialog position indexes the same list the adapter was built from, so
                        // it maps back to the app name.
                        handleOpenMap(navigationAppList.get(position));
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private void handleOpenMap(String appName) {

        // Matches on the localized display names added in handleNavigationClick. The destination
        // is always the point and address passed in the intent, not a list selection.
        if (getString(R.string.gaode_map).equals(appName)) {
            openGaoDeMap(defaultLatitude, defaultLongitude, defaultAddress);
        } else if (getString(R.string.baidu_map).equals(appName)) {
            openBaiduMap(defaultLatitude, defaultLongitude, defaultAddress);
        } else if (getString(R.string.tencent_map).equals(appName)) {
            openTencent(defaultLatitude, defaultLongitude, defaultAddress);
        }

    }

    /**
     * 打开腾讯地图
     */
    private void openTencent(double dLatitude, double dLongitude, String dname) {
        // Requests a driving route from the current position to the given name and coordinates.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0" +
                "&to=" + dname + "&tocoord=" + dLatitude + "," + dLongitude + "&policy=0&referer=myapp"));
        startActivity(intent); //启动调用
    }

    /**
     * 打开百度导航
     */
    private void openBaiduMap(double dLatitude, double dLongitude, String dname) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Requests a driving route to the named destination at the given coordinates.
        intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + dname + "|latlng:" + dLatitude + "," + dLongitude + "&mode=driving" + "&sy=0&index=0&target=1"));
        startActivity(intent); //启动调用
    }

    /**
     * 打开高德导航
     *
     * @param dLatitude  目的地纬度
     * @param dLongitude 目的地经度
     * @param dname      目的地名称
     */
    private void openGaoDeMap(double dLatitude, double dLongitude, String dname) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Restricting the intent to this package sends the route URI only to that app, not through
        // a chooser.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("androidamap://route?" + "sourceApplication=2131755053" + "&sname=我的位置&dlat="
                + dLatitude + "&dlon=" + dLongitude + "&dname=" + dname + "&dev=0&m=0&t=0"));
        startActivity(intent);
    }


}
