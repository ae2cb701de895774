/*
 * Write-only paging and filter values: page number and size, a user id, coordinates and a
 * screenArea value. All are boxed types, so an unset field remains null rather than zero.
 */
package com.zw.petwise.beans.request;

public class RequestAnimalListBean {

    private Integer pageNum;
    private Integer pageSize;
    private Long userId;
    private Double lat;
    private Double lng;
    /**
     * screenArea is a Long, not a string.
     */
    private Long screenArea;

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setScreenArea(Long screenArea) {
        this.screenArea = screenArea;
    }
}
