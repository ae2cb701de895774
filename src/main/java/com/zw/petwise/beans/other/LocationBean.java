/*
 * A serializable location with a title, address parts and coordinates, filled either from a
 * PoiItem in one call or field by field through setters. The name getters join the parts in
 * province, city, area order, turning null parts into empty strings, and getCompleteAddress adds
 * the address text and title.
 */
package com.zw.petwise.beans.other;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

public class LocationBean implements Serializable {

    private String title;
    private String formatAddress;
    private String provinceName;
    private String cityName;
    private String adName;
    private double latitude;
    private double longitude;

    /**
     * Overwrites all seven fields at once; the PoiItem's LatLonPoint must be non-null for the
     * coordinates to be read.
     */
    public void setPoiItem(PoiItem poiItem) {
        // title has no setter, so it is non-null only after this call or when an instance is
        // restored by serialization.
        title = poiItem.getTitle();
        formatAddress = poiItem.getSnippet();
        provinceName = poiItem.getProvinceName();
        cityName = poiItem.getCityName();
        adName = poiItem.getAdName();
        latitude = poiItem.getLatLonPoint().getLatitude();
        longitude = poiItem.getLatLonPoint().getLongitude();
    }

    public String getTitle() {
        return title;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvinceAndCityName() {
        // Example: provinceName "A" and cityName null give "A".
        return text(provinceName) + text(cityName);
    }

    public String getProvinceCityAreaName() {
        return getProvinceAndCityName() + text(adName);
    }

    /**
     * A geocoded point has no title and its formatAddress is already the full address.
     */
    public String getCompleteAddress() {
        if (title == null) {
            return text(formatAddress);
        }
        // Example: province P, city C, area D, address S and title T give "PCDST"; title is
        // non-null here, so it needs no text() guard.
        return getProvinceCityAreaName() + text(formatAddress) + title;
    }

    private static String text(String s) {
        // Maps null to the empty string so concatenation never produces the text "null".
        return s == null ? "" : s;
    }
}
