// Stand-in for the UMeng share / third-party login SDK (a vendor service that can't be had here): a platform
// login answers onStart, then onComplete on the main looper with a user made from the platform's name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String id = platform.name().toLowerCase(Locale.US) + "_user";
        final Map<String, String> user = new HashMap<>();
        user.put("uid", id);
        user.put("openid", id);
        user.put("name", platform.name() + " user");
        user.put("iconurl", "");
        user.put("gender", "男");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, user);
            }
        });
    }

    /** Logins here need no other app, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
