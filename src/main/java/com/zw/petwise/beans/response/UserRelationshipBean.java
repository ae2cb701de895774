/*
 * One row of a user list: id, avatar, nickname, signature and the attention flag. Only attention
 * has a setter, so a row can be updated in place after that flag changes while the other fields
 * stay as received.
 */
package com.zw.petwise.beans.response;

public class UserRelationshipBean {

    private long userId;
    private String img;
    private String nickName;
    private String signature;
    private boolean attention;

    public long getUserId() {
        return userId;
    }

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
