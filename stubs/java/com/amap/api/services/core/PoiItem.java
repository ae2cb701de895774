// Stand-in for the AMap search SDK (a vendor search service that can't be had here): one place found by PoiSearch.
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String provinceName, String cityName) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The search has no district or business area data; both are empty, as the real SDK gives when unknown. */
    public String getAdName() {
        return "";
    }

    public String getBusinessArea() {
        return "";
    }
}
