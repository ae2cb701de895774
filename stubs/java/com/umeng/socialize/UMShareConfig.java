// Stand-in for the UMeng share / third-party login SDK (a vendor service that can't be had here).
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
