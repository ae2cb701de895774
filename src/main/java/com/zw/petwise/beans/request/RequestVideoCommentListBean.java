/*
 * Write-only target id plus page number and size; each boxed field is null until its setter runs.
 */
package com.zw.petwise.beans.request;

public class RequestVideoCommentListBean {

    private Long id;
    private Integer pageNum;
    private Integer pageSize;

    public void setId(Long id) {
        this.id = id;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
