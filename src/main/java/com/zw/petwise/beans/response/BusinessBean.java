/*
 * Serializable record for one sub-area: a string id and name plus the latitude and longitude of
 * its district as doubles, each with a plain getter and setter.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;

public class BusinessBean implements Serializable{

    private String secondAreaId;
    private String secondAreaName;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate reads as 0.0 rather than null and
     * cannot be told apart from a real zero.
     */
    private double districtLatitude;
    private double districtLongitude;


    public String getSecondAreaId() {
        return secondAreaId;
    }

    public void setSecondAreaId(String secondAreaId) {
        this.secondAreaId = secondAreaId;
    }

    public String getSecondAreaName() {
        return secondAreaName;
    }

    public void setSecondAreaName(String secondAreaName) {
        this.secondAreaName = secondAreaName;
    }


    public double getDistrictLatitude() {
        return districtLatitude;
    }

    public void setDistrictLatitude(double districtLatitude) {
        this.districtLatitude = districtLatitude;
    }

    public double getDistrictLongitude() {
        return districtLongitude;
    }

    public void setDistrictLongitude(double districtLongitude) {
        this.districtLongitude = districtLongitude;
    }
}
