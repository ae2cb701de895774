/*
 * Mutable holder for a ThirdLoginBean, a phone number and an int account type. It has only the
 * default constructor, so the fields stay null or 0 until their setters are called.
 */
package com.zw.petwise.event;

import com.zw.petwise.beans.other.ThirdLoginBean;

public class HandleThirdLoginEvent {

    private ThirdLoginBean thirdLoginBean;

    private String phoneNumber;

    /**
     * Defaults to 0, and no constants here define which values are allowed.
     */
    private int thirdAccountType;

    public ThirdLoginBean getThirdLoginBean() {
        return thirdLoginBean;
    }

    public void setThirdLoginBean(ThirdLoginBean thirdLoginBean) {
        this.thirdLoginBean = thirdLoginBean;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getThirdAccountType() {
        return thirdAccountType;
    }

    public void setThirdAccountType(int thirdAccountType) {
        this.thirdAccountType = thirdAccountType;
    }
}
