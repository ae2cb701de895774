// Stand-in for the NetEase IM SDK (a vendor service that can't be had here): logout, with no login state kept here
// to clear.
package com.netease.nimlib.sdk.auth;

public class AuthService {

    public void logout() {
    }
}
