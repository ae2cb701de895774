/*
 * Serializable grouping of BusinessBean sub-areas under one district id, using the same
 * BusinessBean type that AreaListBean holds.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessListBean implements Serializable{

    private String districtId;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private ArrayList<BusinessBean> secondAreaList;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public ArrayList<BusinessBean> getSecondAreaList() {
        return secondAreaList;
    }

    public void setSecondAreaList(ArrayList<BusinessBean> secondAreaList) {
        this.secondAreaList = secondAreaList;
    }
}
