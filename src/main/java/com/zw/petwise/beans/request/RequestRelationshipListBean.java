/*
 * Write-only page number and size, both boxed Integers that stay null until set.
 */
package com.zw.petwise.beans.request;

public class RequestRelationshipListBean {

    private Integer pageNum;
    private Integer pageSize;

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
