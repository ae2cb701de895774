/*
 * Write-only list filter: search text, other user id, coordinates and paging. Every field is boxed
 * or a string, so anything left unset stays null.
 */
package com.zw.petwise.beans.request;

public class RequestVideoListBean {

    private String search;
    /**
     * otherUserId and search are independent fields; both can be set on one request.
     */
    private Long otherUserId;
    private Double lat;
    private Double lng;
    private Integer pageNum;
    private Integer pageSize;

    public void setSearch(String search) {
        this.search = search;
    }

    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }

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
