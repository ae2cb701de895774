/*
 * Keeps the signed-in user's token and profile, plus the last location and chosen area, in static
 * fields shared by the whole process. Whether someone is logged in is derived from the two beans,
 * and the id and token getters return 0 or null when no token is held. clearLogin empties both
 * beans and also removes the saved preference keys, including accId and accToken, which
 * YunXinPreferences writes.
 */
package com.zw.petwise.utils.cache;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.mvp.view.user.SignInActivity;

/**
 * The logged-in user's token and info, and the user's last known position, kept in memory.
 */
public class UserInfoConstant {

    public static UserTokenBean USER_TOKEN_BEAN;

    public static UserInfoBean USER_INFO_BEAN;

    public static double USER_LATITUDE;

    public static double USER_LONGITUDE;

    public static String USER_SELECT_AREA;

    /**
     * Both beans must be set, so a token without profile info still counts as logged out.
     */
    public static boolean isLogin() {
        return USER_TOKEN_BEAN != null && USER_INFO_BEAN != null;
    }

    /**
     * 检查是否登录，未登录时打开登录页
     */
    public static boolean checkIsLogin() {
        // Only starts the sign-in screen; the result below is read again right after, so a
        // logged-out caller gets false.
        if (!isLogin()) {
            ActivityUtils.startActivity(SignInActivity.class);
        }
        return isLogin();
    }

    public static long getLoginUserId() {
        // 0 stands for no signed-in user.
        return USER_TOKEN_BEAN == null ? 0 : USER_TOKEN_BEAN.getUserId();
    }

    public static String getUserToken() {
        return USER_TOKEN_BEAN == null ? null : USER_TOKEN_BEAN.getToken();
    }

    public static String getUserAccid() {
        return USER_TOKEN_BEAN == null ? null : USER_TOKEN_BEAN.getAccId();
    }

    public static String getUserAccToken() {
        return USER_TOKEN_BEAN == null ? null : USER_TOKEN_BEAN.getAccToken();
    }

    /**
     * 结束登录：清除内存中与本地保存的登录信息
     */
    public static void clearLogin() {
        USER_TOKEN_BEAN = null;
        USER_INFO_BEAN = null;
        // The removed keys include accId and accToken, which YunXinPreferences writes, so a logout
        // also drops the saved YunXin credentials.
        for (String key : new String[]{"userId", "userAccount", "userToken", "accToken", "accId", "userNo"}) {
            SPStaticUtils.remove(key);
        }
    }
}
