/*
 * Holds a single url string, written through its only setter.
 */
package com.zw.petwise.beans.other;

public class BannerUrlBean {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
