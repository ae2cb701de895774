package com.zw.base.jsbridge;

import android.webkit.WebViewClient;

/**
 * WebViewClient bound to the BridgeWebView it serves.
 */
public class BridgeWebViewClient extends WebViewClient {

    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
