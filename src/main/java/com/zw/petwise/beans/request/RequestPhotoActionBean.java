/*
 * Write-only holder for ids packed into one string by the caller.
 */
package com.zw.petwise.beans.request;

public class RequestPhotoActionBean {

    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
