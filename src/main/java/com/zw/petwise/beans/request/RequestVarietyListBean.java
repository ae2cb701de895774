/*
 * Write-only holder for one variety id, null until set.
 */
package com.zw.petwise.beans.request;

public class RequestVarietyListBean {

    private Long varietyId;

    public void setVarietyId(Long varietyId) {
        this.varietyId = varietyId;
    }
}
