/*
 * Serializable pairing of one AreaBean with its list of BusinessBean entries, so the two travel
 * together.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaListBean implements Serializable{
    private AreaBean areaBean;

    /**
     * Null until set; the getter hands back the stored list itself rather than a copy.
     */
    private ArrayList<BusinessBean> businessBeans;

    public AreaBean getAreaBean() {
        return areaBean;
    }

    public void setAreaBean(AreaBean areaBean) {
        this.areaBean = areaBean;
    }

    public ArrayList<BusinessBean> getBusinessBeans() {
        return businessBeans;
    }

    public void setBusinessBeans(ArrayList<BusinessBean> businessBeans) {
        this.businessBeans = businessBeans;
    }
}
