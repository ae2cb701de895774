/*
 * Groups a user's token values: the token, the accId and accToken pair, the numeric userId and the
 * string userNo. Every field has both a getter and a setter.
 */
package com.zw.petwise.beans.response;

public class UserTokenBean {

    private String token;
    private String accId;
    private String accToken;
    /**
     * userId is numeric and userNo is a string, and nothing in this class ties one to the other.
     */
    private long userId;
    private String userNo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccToken() {
        return accToken;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
