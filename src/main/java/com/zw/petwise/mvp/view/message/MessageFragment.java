/*
 * Extends the recent contacts list so that tapping a contact opens its chat, two custom attachment
 * kinds get short digests, and read messages are reported over EventBus. The fragment registers on
 * the default EventBus in onCreate and unregisters in onDestroy. While it is registered, a login
 * event reloads the list on the main thread. The logout handler does nothing.
 */
package com.zw.petwise.mvp.view.message;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zw.petwise.R;
import com.zw.petwise.event.UnReadCountUpdateEvent;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.event.UserLogoutEvent;
import com.zw.petwise.yunxin.extension.CustomLocationAttachment;
import com.zw.petwise.yunxin.extension.SnapChatAttachment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息界面
 *
 */
public class MessageFragment extends RecentContactsFragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Pairs with the unregister in onDestroy; without that call the bus would keep the fragment
    // after it is destroyed.
    EventBus.getDefault().register(this);

    // 会话列表回调
    setCallback(new RecentContactsCallback() {
      @Override
      public void onRecentContactsLoaded() {
      }

      @Override
      public void onUnreadCountChange(int unreadCount) {
      }

      @Override
      public void onItemClick(RecentContact recent) {
        // A super team only gets a toast and no chat is opened; session types other than these
        // three open nothing.
        if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
          ToastHelper.showToast(getActivity(), getString(R.string.super_team_impl_by_self));
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
          NimUIKit.startTeamSession(getActivity(), recent.getContactId());
        } else if (recent.getSessionType() == SessionTypeEnum.P2P){
          NimUIKit.startP2PSession(getActivity(), recent.getContactId());
        }

        // Posted for every clicked item, including super teams and other session types: that
        // contact's unread messages are read now, so the count drops by them.
        EventBus.getDefault().post(new UnReadCountUpdateEvent(-recent.getUnreadCount()));
      }

      @Override
      public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
        // Only the location and snap chat attachments get a fixed digest; any other attachment
        // returns null.
        if (attachment instanceof CustomLocationAttachment) {
          return "[位置]";
        } else if (attachment instanceof SnapChatAttachment) {
          return "[阅后即焚]";
        }
        return null;
      }

      @Override
      public String getDigestOfTipMsg(RecentContact recent) {
        return null;
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN makes sure the reload touches the list on the UI thread, even if the login event is
   * posted from another thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserLoginEvent(UserLoginEvent event){
    //重新显示消息列表
    refreshMessage(true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserLogoutEvent(UserLogoutEvent event){
  }
}
