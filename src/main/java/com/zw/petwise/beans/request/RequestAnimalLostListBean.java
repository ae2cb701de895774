/*
 * Write-only coordinates plus page number and size; boxed types let each stay null when the caller
 * never sets it.
 */
package com.zw.petwise.beans.request;

public class RequestAnimalLostListBean {

    private Double lat;
    private Double lng;
    private Integer pageNum;
    private Integer pageSize;

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
