/*
 * One pet variety label with an id, a name and an image url, Serializable so it can go into a
 * Bundle or Intent extra. A bean built in code has varietyId 0 and a null url, because url has no
 * setter.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;

public class VarietyBean implements Serializable {

    private long varietyId;
    private String name;
    private String url;

    public long getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(long varietyId) {
        this.varietyId = varietyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
