/*
 * Write-only phone, code and password strings; nothing in the class checks or reads them back.
 */
package com.zw.petwise.beans.request;

public class RequestForgetPasswordBean {

    private String tel;
    private String code;
    private String password;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
