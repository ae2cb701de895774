// Stand-in for the NetEase IM SDK (a vendor service that can't be had here): records the logged-in account.
package com.netease.nimlib.sdk.auth;

public class AuthService {

    private LoginInfo loginInfo;

    public void login(LoginInfo info) {
        loginInfo = info;
    }

    public void logout() {
        loginInfo = null;
    }

    /** The account logged in, or null after logout. */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
