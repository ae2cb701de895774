/*
 * Write-only profile fields: image, nickname, sex, birthday, area, coordinates, signature and file
 * keys. All start null, so a caller can set just some of them.
 */
package com.zw.petwise.beans.request;

public class RequestUpdateUserInfoBean {

    private String img;
    private String nickName;
    /**
     * sex is an Integer here, while RequestUserLoginBean keeps sex as a String.
     */
    private Integer sex;
    private String birthday;
    private String area;
    private Double lat;
    private Double lng;
    private String signature;
    private String fileKeys;

    public void setImg(String img) {
        this.img = img;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public void setFileKeys(String fileKeys) {
        this.fileKeys = fileKeys;
    }
}
