/*
 * Runs once at process start: stores the application in a static context, initializes the utility
 * library and Timber debug logging, then parses the bundled province list into static tables in
 * Common. The parse runs on the main thread inside onCreate, before any activity is created.
 * getAppCacheDir gives callers a cache path that falls back to internal storage.
 */
package com.zw.petwise.applocation;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zw.petwise.beans.other.JsonBean;
import com.zw.petwise.utils.Common;

import java.util.ArrayList;

import timber.log.Timber;

public class PetwiseApplication extends Application {

    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so code they trigger can already read sContext.
        sContext = this;
        Utils.init(this);
        Timber.plant(new Timber.DebugTree());
        initProvinceData();
    }

    /** Fills the pickers' province / city / area lists from assets/province.json, index-aligned. */
    private void initProvinceData() {
        // The TypeToken keeps the ArrayList<JsonBean> element type that erasure would otherwise
        // lose.
        ArrayList<JsonBean> provinces = new Gson().fromJson(ResourceUtils.readAssets2String("province.json"),
                new TypeToken<ArrayList<JsonBean>>() {}.getType());
        ArrayList<ArrayList<String>> cityData = new ArrayList<>();
        // Example: the city at province 2, position 0 is cityData.get(2).get(0), and its area
        // names are areaData.get(2).get(0).
        ArrayList<ArrayList<ArrayList<String>>> areaData = new ArrayList<>();
        for (JsonBean province : provinces) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCity()) {
                cities.add(city.getName());
                areas.add(new ArrayList<>(city.getArea()));
            }
            cityData.add(cities);
            areaData.add(areas);
        }
        Common.CITY_DATA = cityData;
        Common.AREA_DATA = areaData;
        Common.PROVINCE_JSON_DATA = provinces;
    }

    /**
     * 应用缓存目录: the external cache when there is one, else the internal cache
     */
    public static String getAppCacheDir(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable; that case falls
        // back to the internal cache.
        return context.getExternalCacheDir() != null
                ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
    }
}
