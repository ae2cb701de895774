/*
 * Wraps one AMapLocation from the AMap location library; it is set by the constructor and can be
 * read or replaced through the accessors.
 */
package com.zw.petwise.event;

import com.amap.api.location.AMapLocation;

public class LocationResultEvent {

    private AMapLocation mMapLocation;

    public LocationResultEvent(AMapLocation aMapLocation) {
        mMapLocation = aMapLocation;
    }

    public AMapLocation getmMapLocation() {
        return mMapLocation;
    }

    public void setmMapLocation(AMapLocation mMapLocation) {
        this.mMapLocation = mMapLocation;
    }
}
