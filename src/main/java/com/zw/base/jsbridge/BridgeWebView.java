/*
 * A WebView subclass that keeps only the constructor taking a Context and AttributeSet and adds no
 * behavior.
 */
package com.zw.base.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that a BridgeWebViewClient serves.
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
