package com.zw.base.webview;

/**
 * Posted by MyWebViewClient when a page has finished loading.
 */
public class WebViewLoadStatusEvent {

    private final String url;

    public WebViewLoadStatusEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
