/*
 * Write-only holder of an id and coordinates; each boxed field stays null until its setter runs.
 */
package com.zw.petwise.beans.request;

public class RequestAnimalInfoBean {

    private Long id;
    private Double lat;
    private Double lng;

    public void setId(Long id) {
        this.id = id;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
