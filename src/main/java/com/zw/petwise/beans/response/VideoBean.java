/*
 * One video post: author, text, cover and file urls, counts, like and attention flags, time, area,
 * and distance with its unit. It is Serializable so it can be passed between screens. Only
 * likeNum, commentNum, attention and havGood can be set, so a screen can update those four in
 * place while the rest stay as received.
 */
package com.zw.petwise.beans.response;

import java.io.Serializable;

public class VideoBean implements Serializable {

    /**
     * id is a boxed Long, so it is null when never filled; unboxing it into a long then throws
     * NullPointerException.
     */
    private Long id;
    private long authorId;
    private String userNick;
    private String userAvatar;
    private String content;
    private String imageUrl;
    private String resUrl;
    private long fileWidth;
    private int likeNum;
    private int commentNum;
    /**
     * havGood is written only through setHavGood and read only through isLike.
     */
    private int havGood;
    private boolean attention;
    private long createTime;
    private String area;
    /**
     * distance and unit are separate strings and are not combined here.
     */
    private String distance;
    private String unit;

    public Long getId() {
        return id;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public long getFileWidth() {
        return fileWidth;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Only the value 1 counts as liked: havGood 1 gives true, while 0, 2 or any other value gives
     * false.
     */
    public boolean isLike() {
        return havGood == 1;
    }

    public void setHavGood(int havGood) {
        this.havGood = havGood;
    }
}
