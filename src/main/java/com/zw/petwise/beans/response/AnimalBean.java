/*
 * A serializable animal record that combines details, labels, files, lost status, owner data and
 * counters. Most fields are read-only; only havGood and attention have setters, so like and follow
 * state can be changed in place. isLike, isFollow and getIsDefault turn int flags into booleans by
 * comparing them with 1.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;
import java.util.List;

public class AnimalBean implements Serializable {

    /**
     * id, parentId and lostId are boxed and may be null; the primitive numbers default to 0.
     */
    private Long id;
    private String name;
    private String img;
    private int sex;
    private String age;
    private String year;
    private long varietyId;
    private String varietyName;
    private Long parentId;
    private String signature;
    private String area;
    private double lat;
    private double lng;
    /**
     * petBirthday is a long, while age and year are strings; the class does not derive one from
     * the other.
     */
    private long petBirthday;
    /**
     * Both list getters return the stored lists as they are, so changes a caller makes to them
     * reach this object.
     */
    private List<AliImageBean> ossFileList;
    private List<AnimalLabelBean> petLabelList;
    private int lostStatus;
    private Long lostId;
    private long userId;
    private String userAvatar;
    private String userNick;
    private int videoNum;
    private int activeNum;
    /**
     * distance and unit are separate strings and are not combined here.
     */
    private String distance;
    private String unit;
    private int havGood;
    private int attention;
    private int pretermit;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getYear() {
        return year;
    }

    public long getVarietyId() {
        return varietyId;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getSignature() {
        return signature;
    }

    public String getArea() {
        return area;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getPetBirthday() {
        return petBirthday;
    }

    public List<AliImageBean> getOssFileList() {
        return ossFileList;
    }

    public List<AnimalLabelBean> getPetLabelList() {
        return petLabelList;
    }

    public int getLostStatus() {
        return lostStatus;
    }

    public Long getLostId() {
        return lostId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }

    public int getPretermit() {
        return pretermit;
    }

    /**
     * Example: havGood 1 gives true; 0, 2 or any other value gives false.
     */
    public boolean isLike() {
        return havGood == 1;
    }

    public void setHavGood(int havGood) {
        this.havGood = havGood;
    }

    /**
     * Same rule as isLike: only an attention of exactly 1 counts as followed.
     */
    public boolean isFollow() {
        return attention == 1;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * Compares pretermit with 1 like the other flags, while getPretermit returns the raw int.
     */
    public boolean getIsDefault() {
        return pretermit == 1;
    }
}
