/*
 * Write-only fields for an animal record: id, name, sex, birthday, variety id, area, coordinates,
 * signature, image, file keys and pretermit. Each is boxed or a string, so any field left unset
 * stays null.
 */
package com.zw.petwise.beans.request;

public class RequestUpdateAnimalBean {

    private Long id;
    private String name;
    private Integer sex;
    /**
     * birthday is a string; its format is left to the caller.
     */
    private String birthday;
    private Long varietyId;
    private String area;
    private Double lat;
    private Double lng;
    private String signature;
    private String imgFile;
    private String fileKeys;
    /**
     * pretermit is an Integer; AnimalBean's getIsDefault reads a pretermit of 1 as true.
     */
    private Integer pretermit;

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setVarietyId(Long varietyId) {
        this.varietyId = varietyId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public void setFileKeys(String fileKeys) {
        this.fileKeys = fileKeys;
    }

    public void setPretermit(Integer pretermit) {
        this.pretermit = pretermit;
    }
}
