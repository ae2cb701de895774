/*
 * Write-only pair of a target id and comment text, each null until set.
 */
package com.zw.petwise.beans.request;

public class RequestSaveVideoCommentBean {

    private Long id;
    private String comment;

    public void setId(Long id) {
        this.id = id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
