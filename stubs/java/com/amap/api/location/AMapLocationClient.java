// Stand-in for the AMap location SDK (a location device that can't be had here): reports the position given by
// LocationSetting, with its province and city, to the listener on the main looper, once or every 2 s.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = new AMapLocation("lbs");
            location.setLatitude(LocationSetting.latitude());
            location.setLongitude(LocationSetting.longitude());
            location.setTime(System.currentTimeMillis());
            location.province = LocationSetting.province();
            location.city = LocationSetting.city();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, 2000);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }
}
