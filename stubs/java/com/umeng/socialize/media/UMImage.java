// Stand-in for the UMeng share / third-party login SDK (a vendor service that can't be had here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
