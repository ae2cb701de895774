/*
 * Plain holder for what one share sends. CustomSharePopup uses title as the video title, imageUrl
 * as its thumbnail, videoUrl as the video itself and shareContent as its description. Every field
 * is null until it is set.
 */
package com.zw.petwise.custom.popup.share;

/**
 * What a share sends: title, cover image, video and text.
 */
public class ZWShareInfo {

    private String title;
    private String imageUrl;
    private String videoUrl;
    private String shareContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
