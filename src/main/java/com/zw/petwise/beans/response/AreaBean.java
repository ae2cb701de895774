/*
 * A serializable district entry with an id and a name, both strings and both settable.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;

public class AreaBean implements Serializable {

    /**
     * districtId is a String, matching the string district id in RequestBusinessStreetListBean.
     */
    private String districtId;
    private String districtName;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
