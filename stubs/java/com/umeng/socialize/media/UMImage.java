// Stand-in for the UMeng share / third-party login SDK (a vendor service that can't be had here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
