/*
 * Write-only phone and code strings, each null until its setter is called.
 */
package com.zw.petwise.beans.request;

public class RequestUpdatePhoneBean {

    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
