// Stand-in for the NetEase IM SDK (a vendor service that can't be had here).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, SUPER_TEAM
}
