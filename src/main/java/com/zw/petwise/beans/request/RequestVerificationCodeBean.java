/*
 * Write-only phone and code strings; the class checks neither value.
 */
package com.zw.petwise.beans.request;

public class RequestVerificationCodeBean {

    private String tel;
    private String code;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
