// Stand-in for the UMeng share / third-party login SDK (a vendor service that can't be had here).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);
}
