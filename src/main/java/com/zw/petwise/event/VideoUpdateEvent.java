/*
 * Pairs a VideoBean with an int list position.
 */
package com.zw.petwise.event;

import com.zw.petwise.beans.response.VideoBean;

public class VideoUpdateEvent {

    private VideoBean videoBean;

    private int position;

    /**
     * Sets position to -1 and leaves videoBean null, so -1 marks an event with no index, distinct
     * from a real index of 0.
     */
    public VideoUpdateEvent(){
        position = -1;
    }

    public VideoUpdateEvent(int position , VideoBean videoBean) {
        this.position = position;
        this.videoBean = videoBean;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
