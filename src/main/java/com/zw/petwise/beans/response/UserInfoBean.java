/*
 * Holds one user's profile: id, phone, avatar, nickname, signature, area, two sex values,
 * birthday, coordinates, an image list, two open ids and the attention flag. Only userId, tel, the
 * two open ids and attention have setters. The open ids have no getters, so they are written here
 * but never read back through this class.
 */
package com.zw.petwise.beans.response;

import java.util.List;

public class UserInfoBean {

    private long userId;
    private String tel;
    private String img;
    private String nickName;
    private String signature;
    private String area;
    private int sex;
    private int originalSex;//0 未设置, 1 男, 2 女
    private long userBirthday;//毫秒
    /**
     * lat and lng stay 0.0 when never filled, and 0.0 is also a real coordinate, so zero alone
     * cannot mean "no location".
     */
    private double lat;
    private double lng;
    private List<AliImageBean> ossFileList;
    private String openId;
    private String qqOpenId;
    /**
     * attention can be changed in place with setAttention, so a screen showing this user can
     * follow a change without reloading.
     */
    private boolean attention;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getArea() {
        return area;
    }

    public int getSex() {
        return sex;
    }

    public int getOriginalSex() {
        return originalSex;
    }

    public long getUserBirthday() {
        return userBirthday;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<AliImageBean> getOssFileList() {
        return ossFileList;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
