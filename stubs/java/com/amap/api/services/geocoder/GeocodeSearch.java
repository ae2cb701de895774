// Stand-in for the AMap search SDK (a vendor search service that can't be had here): answers from its input on
// the main looper. A non-empty name geocodes to the configured location (com.amap.api.location.LocationSetting);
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
            addresses.add(new GeocodeAddress(new LatLonPoint(LocationSetting.latitude(), LocationSetting.longitude())));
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
