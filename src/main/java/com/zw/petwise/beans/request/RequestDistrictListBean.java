/*
 * Write-only latitude and longitude pair, both null until their setters run.
 */
package com.zw.petwise.beans.request;

public class RequestDistrictListBean {

    private Double lat;
    private Double lng;

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
