/*
 * A write-only set of post fields: area, text content, file keys, coordinates, and tag ids and
 * names. Each field starts null and stays null unless its setter is called; the class reads none
 * of them back.
 */
package com.zw.petwise.beans.request;

public class RequestAddDynamicBean {

    private String area;
    private String content;
    /**
     * fileKeys, tagIds and tagNames are single strings, so any list of values must be joined by
     * the caller.
     */
    private String fileKeys;
    private Double lat;
    private Double lng;
    private String tagIds;
    private String tagNames;

    public void setArea(String area) {
        this.area = area;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileKeys(String fileKeys) {
        this.fileKeys = fileKeys;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }
}
