/*
 * A read-only lost-animal record: lost id, image, name, sex, age, variety, address, lost time,
 * distance with unit, animal id, owner id, remark and phone. It has no setters, so outside code
 * cannot change an instance once it is filled.
 */
package com.zw.petwise.beans.response;

public class LostInfoBean {

    /**
     * lostId and animalId are boxed and can be null, while userId, lostTime and sex default to 0.
     */
    private Long lostId;
    private String img;
    private String name;
    private int sex;
    private String age;
    private String varietyName;
    private String address;
    private long lostTime;
    /**
     * distance and unit are kept as two strings and are not combined here.
     */
    private String distance;
    private String unit;
    private Long animalId;
    private long userId;
    private String remark;
    private String tel;

    public Long getLostId() {
        return lostId;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public String getAddress() {
        return address;
    }

    public long getLostTime() {
        return lostTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }

    public Long getAnimalId() {
        return animalId;
    }

    public long getUserId() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }
}
