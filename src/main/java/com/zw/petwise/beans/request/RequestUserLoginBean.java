/*
 * Write-only login fields: phone, code, password, three open-id strings, and sex, nickname and
 * image. Every field is a String that stays null until set, so one object can carry only the
 * fields one login path needs.
 */
package com.zw.petwise.beans.request;

public class RequestUserLoginBean {

    private String tel;
    private String code;
    private String password;
    private String openId;
    private String qqOpenId;
    private String weiboOpenId;
    /**
     * sex is a String here, unlike the Integer sex in the update beans.
     */
    private String sex;
    private String nickName;
    private String img;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setWeiboOpenId(String weiboOpenId) {
        this.weiboOpenId = weiboOpenId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
