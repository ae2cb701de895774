/*
 * Shows pets on a map and loads pets near the map centre once the camera has settled far enough
 * from the last query point. On startup it may fix the user's city by location, or fall back to a
 * default city when location permission is missing. The chosen area is geocoded and passed, with
 * the user's coordinates, to a child list fragment that the map/list toggle shows or hides. Each
 * result from the presenter replaces all markers and the bottom banner. Markers carry their list
 * index, so tapping a marker scrolls the banner, and a banner page change centres the map and
 * raises the matching marker. The isBannerPagerSelect flag is shared by those two paths and the
 * camera listener, so that a camera move they cause does not start a new query.
 */
package com.zw.petwise.mvp.view.moeba;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.androidx.XBanner;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.MoebaHomeContract;
import com.zw.petwise.mvp.presenter.MoebaHomePresenter;
import com.zw.petwise.mvp.view.other.CitySelectActivity;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;
import com.zw.petwise.mvp.view.search.SearchHomeActivity;
import com.zw.petwise.utils.ActivityUtil;
import com.zw.petwise.utils.Common;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class MoebaHomeFragment extends BaseFragment<MoebaHomeContract.Presenter> implements MoebaHomeContract.View {


    @BindView(R.id.pet_map)
    protected TextureMapView petMapView;
    /**
     * Obtained in initView, and every map listener in initEvent is registered on it, so initView
     * must run before initEvent.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    @BindView(R.id.goto_current_location_iv)
    protected ImageView gotoCurrentLocationIv;
    @BindView(R.id.change_to_list_tv)
    protected ImageView changeToListTv;
    @BindView(R.id.search_iv)
    protected ImageView searchIv;
    @BindView(R.id.current_area_tv)
    protected TextView currentAreaTv;

    @BindView(R.id.map_list_layout)
    protected LinearLayout mapListLayout;
    /**
     * Created and added in initView; getAreaLocationLatAndLng does nothing until it exists, and
     * the location callbacks skip updating it while it is null.
     */
    private FilterPetFragment filterPetFragment;

    @BindView(R.id.pet_data_banner)
    protected XBanner petDataBanner;

    //AMapLocationClient类为定位的核心类。通过AMapLocationClient获取定位信息
    private AMapLocationClient mLocationClient;
    //定位参数
    private AMapLocationClientOption mLocationOption;
    /**
     * Set in onViewCreated and cleared on the first onResume after it, so the delayed startup
     * location runs once for each created view rather than on every resume.
     */
    private boolean isFirst;
    /**
     * Province and city positions within Common.PROVINCE_JSON_DATA and Common.CITY_DATA, used as
     * the picker's initial selection.
     */
    private int selectProvinceIndex;
    private int selectCityIndex;
    /**
     * Rebuilt by addMarkersToMap but filled only as each icon finishes loading, so its order
     * follows load completion rather than list position; lookups therefore match on each marker's
     * Integer tag.
     */
    private ArrayList<Marker> mapMarkerArrayList;
    /**
     * Latest pet list from the presenter; banner pages and marker tags are indexes into this list.
     */
    private ArrayList<AnimalBean> animalBeanArrayList;
    /**
     * Zoom seen at the last settled camera move, starting at 17 for the initial zoomTo; a settle
     * that only changes the zoom updates this value and sends no query.
     */
    private float currentZoom = 17;
    /**
     * Centre of the last location query; it stays null until the first settle whose zoom equals
     * currentZoom, which always sends a query.
     */
    private DPoint lastDPoint;
    //pager滚动选择
    private boolean isBannerPagerSelect = false;
    //android 提供的名字 用来判断权限相关的权限
    private String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forwards the saved state to the map view; resetting isFirst lets the next onResume run
        // the startup location step.
        petMapView.onCreate(savedInstanceState);
        isFirst = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed in handlecurrentAreaClick; on success the label is
        // refreshed from USER_SELECT_AREA and that area is geocoded with a camera move.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            currentAreaTv.setText(UserInfoConstant.USER_SELECT_AREA);
            getAreaLocationLatAndLng(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        petMapView.onDestroy();
    }

    //true 表示有权限  false 表示没有权限
    private boolean hasPermission(String[] permissions) {
        return EasyPermissions.hasPermissions(getContext(), permissions);
    }

    @Override
    public void onResume() {
        super.onResume();
        petMapView.onResume();
        // On the first resume it waits 1000 ms, then sets the label and picker indexes for a
        // default province and city. Without location permission it also stores the default city
        // as the area and geocodes it with a camera move. In both cases it starts a one-shot fix,
        // and a successful fix later replaces the default through the location listener.
        if (isFirst) {
            petMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshSelectIndex("福建", "厦门");
                    if (!hasPermission(perms)) {
                        UserInfoConstant.USER_SELECT_AREA = "厦门";
                        getAreaLocationLatAndLng(true);
                    }
                    mLocationClient.startLocation();
                }
            }, 1000);
            isFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        petMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        petMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initBaseView(View view) {
        // Views must be bound first because initView reads petMapView, and initEvent must follow
        // initView because it uses aMap.
        ButterKnife.bind(this, view);
        initView();
        initEvent();
    }

    @Override
    protected MoebaHomeContract.Presenter initPresenter() {
        return new MoebaHomePresenter(this);
    }

    private void initView() {
        if (aMap == null) {
            aMap = petMapView.getMap();
        }

        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_mark_myloc));// 设置小蓝点的图标
        // Alpha 0 makes the accuracy circle's border and fill fully transparent, so only the
        // location icon is drawn.
        myLocationStyle.strokeColor(Color.argb(0, 219, 37, 1));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 219, 37, 1));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的 style
        aMap.setMyLocationEnabled(true);// 设置为true 表示启动显示定位蓝点，false表示隐藏定位点并不进行定位，默认为false，所以需要设置此属性来显示蓝点
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，true 表示显示，false表示隐藏
        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放控件
        aMap.getUiSettings().setTiltGesturesEnabled(false); //设置地图是否可以倾斜
        aMap.getUiSettings().setRotateGesturesEnabled(false); //设置地图是否允许旋转手势
        // The client is created here but is started only by the delayed step in onResume or by the
        // locate button.
        mLocationClient = new AMapLocationClient(getContext());// 声明location Client 类
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is in one-shot mode (setOnceLocation), so each startLocation call
                // gives at most one callback here. A failed fix (error code other than 0) carries
                // no position or city, so it leaves the camera and the stored area as they are.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                aMap.animateCamera(mCameraUpdate);
                // The camera has already moved to the fix, so the city is stored and geocoded
                // without a second camera move (moveToCamera false).
                refreshSelectIndex(aMapLocation.getProvince(), aMapLocation.getCity());
                refreshFilterPetLocationChange(aMapLocation.getCity());
            }
        });
        mLocationOption = new AMapLocationClientOption();//初始化定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setNeedAddress(true);  //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setOnceLocation(true); //设置是否只定位一次,默认为false
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置,默认为 false，不允许模拟位置
        mLocationOption.setInterval(2000);//连续定位的时间时间，单位毫秒
        mLocationClient.setLocationOption(mLocationOption);  //给定位客户端对象设置定位参数
        // Uses currentZoom so that the first settled camera change finds an equal zoom and reaches
        // the query branch.
        CameraUpdate mCamera = CameraUpdateFactory.zoomTo(currentZoom);
        aMap.animateCamera(mCamera);
        filterPetFragment = new FilterPetFragment();
        // The list fragment lives inside map_list_layout, which handleChangeToListClick shows or
        // hides in place of the map.
        getChildFragmentManager().beginTransaction().add(R.id.map_list_layout, filterPetFragment).commit();
    }



    private void initEvent() {
        // Fills each banner page from an AnimalBean; sex 1 selects the male icon and any other
        // value selects the female icon. Items of any other type are left unbound.
        petDataBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object item, View view, int position) {
                if (item instanceof AnimalBean) {
                    AnimalBean bean = (AnimalBean) item;
                    RoundedImageView coverImg = view.findViewById(R.id.pet_cover_img);
                    TextView nameTv = view.findViewById(R.id.pet_name_tv);
                    ImageView genderIv = view.findViewById(R.id.pet_gender_iv);
                    TextView ageTv = view.findViewById(R.id.pet_age_tv);
                    TextView varietyTv = view.findViewById(R.id.pet_variety_tv);
                    TextView signatureTv = view.findViewById(R.id.pet_signature_tv);
                    nameTv.setText(bean.getName());
                    ageTv.setText("年龄：" + bean.getYear());
                    varietyTv.setText("品种：" + bean.getVarietyName());
                    signatureTv.setText(bean.getSignature());
                    if (bean.getSex() == 1) {
                        genderIv.setImageResource(R.mipmap.pet_sex_man);
                    } else {
                        genderIv.setImageResource(R.mipmap.pet_sex_woman);
                    }
                    ActivityUtil.formatUrl(bean.getImg(), 151, 150);
                    // The raw image URL is loaded with the default avatar as placeholder until it
                    // arrives.
                    Glide.with(getContext()).load(bean.getImg()).placeholder(R.mipmap.default_user_head).into(coverImg);

                }
            }
        });
        petDataBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object item, View view, int position) {
                if (item instanceof AnimalBean) {
                    AnimalBean bean = (AnimalBean) item;
                    Bundle bundle = new Bundle();
                    // The pet id travels to the detail screen under the key "animalId".
                    bundle.putLong("animalId", bean.getId());
                    ActivityUtils.startActivity(bundle, PetDetailActivity.class);
                }
            }
        });

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A position of exactly 0,0 is replaced by a fixed fallback coordinate before it
                // is forwarded to the list fragment and used to recentre the camera.
                if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
                    location.setLatitude(24.479833);
                    location.setLongitude(118.089425);
                }


                if (filterPetFragment != null) {
                    Timber.e("okhttp onMyLocationChange = " + location.getLatitude() + "  " + location.getLongitude());
                    filterPetFragment.updateUserLatLng(location.getLatitude(), location.getLongitude());
                }
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                aMap.animateCamera(mCameraUpdate);
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Timber.e("onCameraChange cameraPosition = " + cameraPosition.target);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // When the zoom changed, the settle only records the new zoom and sends no query,
                // even if the centre moved as well.
                if (currentZoom != cameraPosition.zoom) {
                    currentZoom = cameraPosition.zoom;
                    Timber.e("pubmap onCameraChangeFinishcurrentZoom = " + currentZoom);
                } else {
                    // A move caused by a banner page change or a marker tap sets this flag; the
                    // first settle after it clears the flag and is skipped.
                    if (isBannerPagerSelect) {
                        isBannerPagerSelect = false;
                        return;
                    }

                    float distance = 0;
                    if (lastDPoint != null) {
                        DPoint newDPoint = new DPoint();
                        newDPoint.setLatitude(cameraPosition.target.latitude);
                        newDPoint.setLongitude(cameraPosition.target.longitude);
                        distance = CoordinateConverter.calculateLineDistance(newDPoint, lastDPoint);
                    }
                    // The query threshold shrinks as the view zooms in. At zoom 17, max = (21 -
                    // 17) * 100 = 400; at zoom 15 it is 600, so a zoomed-out view needs a longer
                    // pan before it reloads.
                    float max = (21 - cameraPosition.zoom) * 100;
                    // The first eligible settle always queries, because lastDPoint is null. After
                    // that, a query is sent only when the centre has moved more than max from the
                    // last query point, and that point is then moved to the new centre.
                    if (distance > max || lastDPoint == null) {
                        if (lastDPoint == null) {
                            lastDPoint = new DPoint();
                        }
                        lastDPoint.setLatitude(cameraPosition.target.latitude);
                        lastDPoint.setLongitude(cameraPosition.target.longitude);
                        // In this branch currentZoom equals cameraPosition.zoom, so the query
                        // carries the settled zoom.
                        mPresenter.handleRequestLocationList(lastDPoint.getLatitude(), lastDPoint.getLongitude(), currentZoom);
                        Timber.e("onCameraChangeFinish cameraPosition = " + cameraPosition.target+"  max = "+max);
                    }
                }
            }
        });
        petDataBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Timber.e("pubmap onPageSelected " + position);
                // The bounds check keeps the index inside the current list. Setting the flag means
                // the camera move below does not trigger a reload.
                if (position >= 0 && position < animalBeanArrayList.size()) {
                    isBannerPagerSelect = true;
                    AnimalBean animalBean = animalBeanArrayList.get(position);
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(animalBean.getLat(), animalBean.getLng()));
                    aMap.animateCamera(mCameraUpdate);
                    if (mapMarkerArrayList != null) {
                        // Markers are matched by their Integer tag rather than by list position,
                        // and the loop stops at the first marker whose tag equals the page.
                        for (int i = 0; i < mapMarkerArrayList.size(); i++) {
                            Marker marker = mapMarkerArrayList.get(i);
                            if (marker.getObject() instanceof Integer) {
                                Integer tag = (Integer) marker.getObject();
                                if (tag.intValue() == position) {
                                    marker.setToTop();
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Timber.e("onMarkerClick");
                if (marker.getObject() instanceof Integer) {
                    // The tag is the list index set in addMarker. Scrolling the banner fires
                    // onPageSelected, which centres the map on that pet, and the flag stops that
                    // move from reloading. Returning false lets the map also run its default click
                    // handling.
                    isBannerPagerSelect = true;
                    // 查找 banner 位置
                    int position = (Integer) marker.getObject();
                    petDataBanner.setBannerCurrentItem(position);
                }
                return false;
            }
        });
    }

    /**
     * This geocodes USER_SELECT_AREA and passes the first match to the list fragment. When
     * moveToCamera is true, it also centres the map on that match. It does nothing before
     * filterPetFragment exists, and it ignores a failed search (code other than 1000, no result)
     * and an empty result list.
     */
    private void getAreaLocationLatAndLng(boolean moveToCamera) {
        if (filterPetFragment != null) {
            GeocodeSearch search = new GeocodeSearch(getContext());
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    Timber.e("查询经纬度 onRegeocodeSearched = " + result.getRegeocodeAddress());

                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    if (rCode == 1000 && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddres = result.getGeocodeAddressList().get(0);
                        LatLonPoint latLonPoint = geocodeAddres.getLatLonPoint();
                        Timber.e("okhttp onGeocodeSearched = " + latLonPoint.getLatitude() + "  " + latLonPoint.getLongitude());
                        filterPetFragment.updateSelectArea(UserInfoConstant.USER_SELECT_AREA, latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        if (moveToCamera) {
                            CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                            aMap.animateCamera(mCameraUpdate);
                        }
                    }
                }
            });
            // The area text is used as both the place name and the city, so the search is limited
            // to that city name.
            GeocodeQuery query = new GeocodeQuery(UserInfoConstant.USER_SELECT_AREA, UserInfoConstant.USER_SELECT_AREA);
            // The search is asynchronous, so callers return before updateSelectArea or any camera
            // move happens in the listener.
            search.getFromLocationNameAsyn(query);
        }
    }

    private void refreshSelectIndex(String provinceName, String cityName) {
        // Indexes come from ActivityUtil for the given names. The label shows the city with every
        // "市" removed, e.g. "厦门市" becomes "厦门". An empty or null city still updates the indexes
        // but leaves the label as it was.
        int[] indexes = ActivityUtil.getProvinceAndCityIndex(provinceName, cityName);
        selectProvinceIndex = indexes[0];
        selectCityIndex = indexes[1];
        if (!TextUtils.isEmpty(cityName)) {
            String area = cityName.replace("市", "");
            currentAreaTv.setText(area);
        }

    }

    /**
     * @Description 地理位置信息变更，刷新过滤数据
     */
    private void refreshFilterPetLocationChange(String newArea) {
        // Unlike refreshSelectIndex, an empty or null city is still stored as USER_SELECT_AREA and
        // geocoded.
        if (!TextUtils.isEmpty(newArea)) {
            newArea = newArea.replace("市", "");
        }
        UserInfoConstant.USER_SELECT_AREA = newArea;
        getAreaLocationLatAndLng(false);
    }

    private void customizeMarkerIcon(String petCoverUrl, MoebaHomeFragment.OnMarkerIconLoadListener markerIconLoadListener) {
        // The layout is inflated without a parent, because it is only drawn into a bitmap and
        // never attached to the screen.
        final View markerView = LayoutInflater.from(getContext()).inflate(R.layout.pet_marker_layout, null);
        final ImageView pubCoverIv = markerView.findViewById(R.id.pub_cover_iv);
        String url = ActivityUtil.formatUrl(petCoverUrl, 151, 150);
        // Loads the cover as a circle-cropped bitmap from the formatted URL, with disk caching off
        // and a 0.2 thumbnail. When a bitmap arrives, the whole marker view is rendered into the
        // icon and passed to the listener. If loading fails the listener is never called, and that
        // pet gets no marker.
        Glide.with(this)
                .asBitmap()
                .load(url) //加载url
                .thumbnail(0.2f)//缩略原图(0.2)原来的
                .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        pubCoverIv.setImageBitmap(resource);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(markerView));
                        markerIconLoadListener.markerIconLoadingFinished(markerView, bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Callback that receives the inflated marker view and the icon rendered from it, once its
     * image has loaded.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View markerView, BitmapDescriptor markerIcon);
    }

    /**
     * Renders a detached view: UNSPECIFIED specs let it take its natural content size, layout
     * places it at the origin with that size, and the drawing cache built from it is returned as
     * the bitmap.
     */
    public Bitmap convertViewToBitmap(View view) {
        //测量 view 大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    private void addMarker(AnimalBean animalBean, final Integer position) {
        final double lat = animalBean.getLat();
        final double lon = animalBean.getLng();
        Timber.e("addMarket lat = " + lat + "   lon = " + lon);
        final MarkerOptions markerOptions = new MarkerOptions();
        // Flat with a centred anchor, so the icon's middle sits on the pet's coordinate.
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(lat, lon));
        // The marker is added to the map only after its icon is ready. Its tag is the pet's list
        // index, which links it to the banner page of the same index.
        customizeMarkerIcon(animalBean.getImg(), new MoebaHomeFragment.OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View view, BitmapDescriptor bitmap) {
                markerOptions.icon(bitmap);
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(position);// 给 marker 制定标识 ， 查找出 是banner 那个位置
                mapMarkerArrayList.add(marker);
            }
        });
    }

    private void addMarkersToMap() {
        if (animalBeanArrayList != null) {
            // A fresh list is made before the loop so markers from an earlier result are not
            // looked up. A null pet list leaves the previous marker list unchanged.
            mapMarkerArrayList = new ArrayList<>();
            // 开始执行
            ThreadUtils.executeBySingle(new ThreadUtils.Task<String>() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Throwable t) {

                }

                @Override
                public String doInBackground() throws Throwable {
                    for (int i = 0; i < animalBeanArrayList.size(); i++) {
                        addMarker(animalBeanArrayList.get(i), i);
                    }
                    return null;
                }

                @Override
                public void onSuccess(String result) {
                }
            });
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.moeba_home_fragment;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onRequestLocationListSuccess(ArrayList<AnimalBean> animalBeanArrayList) {
        // A null result changes nothing. Any other result clears the map, keeping its my-location
        // layer, clears the banner views and stores the new list. An empty list that replaces a
        // non-empty one hides the banner. Otherwise the banner is shown with the new data, and
        // markers are built only when that data is non-empty. For example, an empty first result,
        // with no earlier list, takes the else branch: the banner is shown with no pages and no
        // markers are added.
        if (animalBeanArrayList != null) {
            if (animalBeanArrayList.size() <= 0 && this.animalBeanArrayList != null && this.animalBeanArrayList.size() > 0) {
                aMap.clear(true);
                petDataBanner.removeAllViews();
                this.animalBeanArrayList = animalBeanArrayList;
                petDataBanner.setVisibility(View.GONE);
            } else {
                aMap.clear(true);
                petDataBanner.removeAllViews();
                this.animalBeanArrayList = animalBeanArrayList;
                petDataBanner.setVisibility(View.VISIBLE);
                petDataBanner.setIsClipChildrenMode(true);
                petDataBanner.setBannerData(R.layout.pet_map_banner_layout, animalBeanArrayList);
                if (animalBeanArrayList.size() > 0) {
                    addMarkersToMap();
                }
            }
        }
    }

    /**
     * Errors are ignored, so the previous markers and banner stay as they were.
     */
    @Override
    public void onRequestLocationListError(String error) {

    }

    @OnClick(R.id.current_area_tv)
    protected void handlecurrentAreaClick() {
        // Request code 1 is checked in onActivityResult when the selection screen returns.
        ActivityUtils.startActivityForResult(this, CitySelectActivity.class, 1);

    }

    private void showAreaOptions() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The city name stays empty when CITY_DATA is empty or the chosen province has no
                // cities. Even then it is stored as the area, shown as the label, and geocoded
                // with a camera move.
                selectProvinceIndex = options1;
                selectCityIndex = options2;
                String cityName = "";
                if (Common.CITY_DATA.size() > 0 && Common.CITY_DATA.get(options1).size() > 0) {
                    cityName = Common.CITY_DATA.get(options1).get(options2);
                }
                UserInfoConstant.USER_SELECT_AREA = cityName;
                currentAreaTv.setText(cityName);
                getAreaLocationLatAndLng(true);
            }
        }).setCancelColor(ContextCompat.getColor(getContext(), R.color.follow_tv_color))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.follow_tv_color))
                .setDecorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The picker opens at the stored indexes, which refreshSelectIndex or an earlier selection
        // set.
        pvOptions.setSelectOptions(selectProvinceIndex, selectCityIndex);
        //省市二级联动
        pvOptions.setPicker(Common.PROVINCE_JSON_DATA, Common.CITY_DATA);
        pvOptions.show();
    }

    @OnClick(R.id.search_iv)
    protected void handleSearchClick() {
        ActivityUtils.startActivity(SearchHomeActivity.class);
    }


    @OnClick(R.id.goto_current_location_iv)
    protected void handleGotoCurrentLocationClick() {
        // Without location permission the button does nothing. With permission it starts a
        // one-shot fix, which the location listener applies to the camera and the stored area.
        if (hasPermission(perms)) {
            mLocationClient.startLocation();
        }
    }

    @OnClick(R.id.change_to_list_tv)
    protected void handleChangeToListClick() {
        // This switches between list mode and map mode. In list mode the map and the locate button
        // become GONE, but the banner becomes only INVISIBLE, so it keeps its layout space. The
        // toggle icon always shows the mode the next tap will switch to.
        if (mapListLayout.getVisibility() == View.VISIBLE) {
            mapListLayout.setVisibility(View.GONE);
            petMapView.setVisibility(View.VISIBLE);
            petDataBanner.setVisibility(View.VISIBLE);
            gotoCurrentLocationIv.setVisibility(View.VISIBLE);
            changeToListTv.setImageResource(R.mipmap.change_list);
        } else {
            mapListLayout.setVisibility(View.VISIBLE);
            petMapView.setVisibility(View.GONE);
            petDataBanner.setVisibility(View.INVISIBLE);
            gotoCurrentLocationIv.setVisibility(View.GONE);
            changeToListTv.setImageResource(R.mipmap.change_map);
        }
    }
}
