/*
 * Write-only holder for a single Long id, null until set.
 */
package com.zw.petwise.beans.request;

public class RequestLikeVideoBean {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
