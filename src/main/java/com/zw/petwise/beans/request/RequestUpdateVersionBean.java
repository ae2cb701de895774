/*
 * Request body pairing an integer channel code with a string version code; the getters and setters
 * copy values in and out with no checks.
 */
package com.zw.petwise.beans.request;

public class RequestUpdateVersionBean {

    private int channelCode;
    private String versionCode;

    public int getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
