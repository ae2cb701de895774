/*
 * Write-only holder for three open-id strings; each stays null unless set, so a caller can fill
 * just one.
 */
package com.zw.petwise.beans.request;

public class RequestCheckExistBean {

    private String openId;
    private String qqOpenId;
    private String weiboOpenId;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setWeiboOpenId(String weiboOpenId) {
        this.weiboOpenId = weiboOpenId;
    }
}
