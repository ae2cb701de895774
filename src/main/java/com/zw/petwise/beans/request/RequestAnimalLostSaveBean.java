/*
 * Write-only lost report: animal id, address, coordinates, remark, phone and lost time. Every
 * field is boxed or a string and stays null until set.
 */
package com.zw.petwise.beans.request;

public class RequestAnimalLostSaveBean {

    private Long animalId;
    private String address;
    private Double lat;
    private Double lng;
    private String remark;
    private String tel;
    /**
     * lostTime is a Long whose unit is not fixed by this class.
     */
    private Long lostTime;

    public void setAnimalId(Long animalId) {
        this.animalId = animalId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setLostTime(Long lostTime) {
        this.lostTime = lostTime;
    }
}
