/*
 * A read-only comment with author avatar, nickname, text and a createTime long; it has no setters,
 * so values cannot be assigned from outside.
 */
package com.zw.petwise.beans.response;

public class CommentBean {

    private String userAvatar;
    private String userNick;
    private String content;
    private long createTime;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
