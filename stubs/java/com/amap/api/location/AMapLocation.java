// Stand-in for the AMap location SDK (a location device that can't be had here): a fix with its province and city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    String province = "";
    String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** 0: a fix; the stand-in's device never fails. */
    public int getErrorCode() {
        return 0;
    }
}
