// Stand-in for the AMap search SDK (a vendor search service that can't be had here): answers from its input on
// the main looper. A name geocodes to the centre of the city of a small seed that it names ("厦门", "上海市黄浦区"),
// any other non-empty name to the configured location (com.amap.api.location.LocationSetting);
// a point is described with the configured province and city and its own coordinates.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static final int SUCCESS = 1000;

    private static final Object[][] CITIES = {
            {"北京", 39.9042, 116.4074}, {"上海", 31.2304, 121.4737}, {"广州", 23.1291, 113.2644},
            {"深圳", 22.5431, 114.0579}, {"杭州", 30.2741, 120.1551}, {"厦门", 24.4798, 118.0894},
            {"成都", 30.5728, 104.0668},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        if (!TextUtils.isEmpty(query.locationName)) {
            LatLonPoint point = new LatLonPoint(LocationSetting.latitude(), LocationSetting.longitude());
            for (Object[] city : CITIES) {
                if (query.locationName.contains((String) city[0])) {
                    point = new LatLonPoint((Double) city[1], (Double) city[2]);
                }
            }
            addresses.add(new GeocodeAddress(point));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(addresses), SUCCESS);
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final String province = LocationSetting.province();
        final String city = LocationSetting.city();
        LatLonPoint point = query.getPoint();
        final String formatAddress = String.format(Locale.US, "%s%s(%.6f,%.6f)", province, city, point.getLatitude(), point.getLongitude());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(formatAddress, province, city)), SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
