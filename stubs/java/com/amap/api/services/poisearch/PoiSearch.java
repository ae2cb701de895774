// Stand-in for the AMap search SDK (a vendor search service that can't be had here): answers from its input on
// the main looper. A search yields TOTAL places titled from the keyword, spread inside the bound around its centre
// (or the configured location, com.amap.api.location.LocationSetting, when there is no centre), paged as the
// query asks (pages start at 1).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {

    private static final int TOTAL = 25;
    private static final int SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        LatLonPoint center = bound != null && bound.center != null ? bound.center
                : new LatLonPoint(LocationSetting.latitude(), LocationSetting.longitude());
        int range = bound != null ? bound.range : 1000;
        String province = LocationSetting.province();
        String city = LocationSetting.city();
        String name = TextUtils.isEmpty(query.keyword) ? "地点" : query.keyword;
        final ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = (query.pageNum - 1) * query.pageSize; i >= 0 && i < Math.min(TOTAL, query.pageNum * query.pageSize); i++) {
            // Item i lies (i + 1) / TOTAL of the range away, turning by the golden angle from one item to the next.
            double distance = range * (i + 1.0) / TOTAL;
            double angle = Math.toRadians(i * 137.5);
            double lat = center.getLatitude() + distance * Math.cos(angle) / 111320;
            double lng = center.getLongitude() + distance * Math.sin(angle) / (111320 * Math.cos(Math.toRadians(center.getLatitude())));
            String snippet = String.format(Locale.US, "(%.6f,%.6f)", lat, lng);
            pois.add(new PoiItem(new LatLonPoint(lat, lng), name + (i + 1), snippet, province, city));
        }
        final int pageCount = (TOTAL + query.pageSize - 1) / query.pageSize;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois, pageCount), SUCCESS);
                }
            }
        });
    }

    public static class Query {

        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
