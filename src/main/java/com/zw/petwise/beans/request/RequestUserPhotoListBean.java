/*
 * Write-only other-user id plus page number and size; all are boxed, so unset values remain null.
 */
package com.zw.petwise.beans.request;

public class RequestUserPhotoListBean {

    private Long otherUserId;
    private Integer pageNum;
    private Integer pageSize;

    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
