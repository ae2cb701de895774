/*
 * Write-only holder for one other user's id, null until set.
 */
package com.zw.petwise.beans.request;

public class RequestAttentionBean {

    private Long otherUserId;

    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }
}
