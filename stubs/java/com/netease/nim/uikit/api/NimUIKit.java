// Stand-in for the NetEase IM UI kit (a vendor service that can't be had here): login answers success on the
// main looper; the sessions started are recorded, not shown, and their messages count as read.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class NimUIKit {

    private static String lastSession;

    public static void login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(loginInfo);
            }
        });
    }

    public static void loginSuccess(String account) {
    }

    public static void startP2PSession(Context context, String account) {
        lastSession = "P2P:" + account;
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        lastSession = "Team:" + teamId;
        NIMClient.getService(MsgService.class).clearUnreadCount(teamId, SessionTypeEnum.Team);
    }

    /** The last session started, as "P2P:&lt;account&gt;" or "Team:&lt;teamId&gt;". */
    public static String getLastSession() {
        return lastSession;
    }
}
