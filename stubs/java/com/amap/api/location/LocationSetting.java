// Stand-in part for the AMap location SDK (a location device that can't be had here): the position it reports,
// from Java system properties petwise.location.lat / .lng / .province / .city (default: People's Square, Shanghai).
package com.amap.api.location;

public final class LocationSetting {

    private LocationSetting() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("petwise.location.lat", "31.2304"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("petwise.location.lng", "121.4737"));
    }

    public static String province() {
        return System.getProperty("petwise.location.province", "上海市");
    }

    public static String city() {
        return System.getProperty("petwise.location.city", "上海市");
    }
}
