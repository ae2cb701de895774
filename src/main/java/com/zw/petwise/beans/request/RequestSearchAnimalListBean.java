/*
 * Write-only search filter: text, area, category, order type, sex, two coordinate pairs and
 * paging. Every field is boxed or a string and starts null, so a caller can set only the filters
 * it uses.
 */
package com.zw.petwise.beans.request;

public class RequestSearchAnimalListBean {

    private String search;
    private String area;
    private String category;
    /**
     * orderType and sex are plain Integers; the class does not check their codes.
     */
    private Integer orderType;
    private Integer sex;
    private Double lat;
    private Double lng;
    /**
     * userLat and userLng are a second pair, separate from lat and lng; setting one pair does not
     * fill the other.
     */
    private Double userLat;
    private Double userLng;
    private Integer pageNum;
    private Integer pageSize;

    public void setSearch(String search) {
        this.search = search;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setUserLat(Double userLat) {
        this.userLat = userLat;
    }

    public void setUserLng(Double userLng) {
        this.userLng = userLng;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
