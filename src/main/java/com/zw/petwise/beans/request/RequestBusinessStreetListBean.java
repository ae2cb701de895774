/*
 * Write-only holder for a district id kept as a string.
 */
package com.zw.petwise.beans.request;

public class RequestBusinessStreetListBean {

    private String districtId;

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
