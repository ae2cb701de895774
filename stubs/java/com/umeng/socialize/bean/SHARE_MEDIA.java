// Stand-in for the UMeng share / third-party login SDK (a vendor service that can't be had here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
