/*
 * Drives the settings screen of a signed-in user, reached through MyHomeTest.myTab and the setting
 * row, and checks each action in two places: the app's static login state and the shared
 * in-process server's maps. The actions are logout, WeChat and QQ binding, the privacy page and
 * the about page's update check. settings(tel) gives each test its starting activity. logout()
 * drops the static login beans so a second number can be signed in within the same test. toast()
 * reads feedback for the polling waits.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings from the "my" tab: logout, binding WeChat / QQ, agreements, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

  /**
   * Clears only the static beans that UserInfoConstant reads, without touching preferences or
   * server tokens, and sets the server's offered version back to null so a later update check
   * finds none.
   */
  public void logout() {
    UserInfoConstant.USER_TOKEN_BEAN = null;
    UserInfoConstant.USER_INFO_BEAN = null;
    App.server().setVersion(null);
  }

  /** The text of the last toast (ToastUtils shows it in its own view). */
  static String toast() {
    // Returns null while no toast has been shown, so a waitFor predicate written as
    // "text".equals(toast()) stays false instead of throwing.
    if (ShadowToast.getLatestToast() == null) return null;
    // The message is read through android.R.id.message inside the toast's own view, not through a
    // toast text getter.
    TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    return text.getText().toString();
  }

  /**
   * Returns the activity that the setting row's click started on top of the main screen.
   */
  static Activity settings(String tel) {
    Activity main = MyHomeTest.myTab(tel);
    main.findViewById(R.id.setting_tv).performClick();
    return App.next(main);
  }

  @Test
  public void logoutEndsTheLogin() {
    Activity settings = settings("13900000621");
    // The token is captured before logging out because logout clears it, and the last assertion
    // checks that the server dropped this exact token.
    String token = UserInfoConstant.getUserToken();
    StartUpTest.LogoutListener listener = new StartUpTest.LogoutListener();
    // The listener is registered before the click so the UserLogoutEvent posted during logout
    // reaches it.
    EventBus.getDefault().register(listener);
    settings.findViewById(R.id.logout_tv).performClick();
    App.waitFor(settings::isFinishing);
    EventBus.getDefault().unregister(listener);
    assertTrue(listener.loggedOut);
    assertFalse(UserInfoConstant.isLogin());
    // After logout the saved token preference reads as empty.
    assertEquals("", SPStaticUtils.getString("userToken"));
    assertFalse(App.server().tokens.containsKey(token));
  }

  @Test
  public void anAccountBindsToOneUserOnly() {
    Activity settings = settings("13900000622");
    settings.findViewById(R.id.bind_wechat_tv).performClick();
    App.waitFor(() -> "绑定成功".equals(toast()));
    long first = UserInfoConstant.getLoginUserId();
    // The first user's WeChat bind stores the openId "weixin_user" on that user's server record.
    assertEquals("weixin_user", App.server().users.get(first).info.get("openId").getAsString());

    // Only the static beans are dropped here, so the settings(...) call below signs in a second
    // number that hits the same server state.
    logout();
    settings = settings("13900000623");
    settings.findViewById(R.id.bind_wechat_tv).performClick();
    // The same WeChat account is refused for the second user, and the next line checks that this
    // user's record never got an openId.
    App.waitFor(() -> "绑定失败，该账号已被其他用户绑定".equals(toast()));
    assertFalse(App.server().users.get(UserInfoConstant.getLoginUserId()).info.has("openId"));
    settings.findViewById(R.id.bind_qq_tv).performClick();
    // Polls the server record rather than a toast: the QQ bind is only proven once qqOpenId
    // appears on the second user.
    App.waitFor(() -> App.server().users.get(UserInfoConstant.getLoginUserId()).info.has("qqOpenId"));
  }

  @Test
  public void agreementAndAboutUsShowTheirPagesAndANewerVersion() {
    Activity settings = settings(null);
    settings.findViewById(R.id.privacy_clause_tv).performClick();
    // The privacy row starts a new activity on top of settings, which holds the WebView.
    Activity page = App.next(settings);
    WebView web = page.findViewById(R.id.show_html_wv);
    assertEquals("https://api.service.example/privacyPolicy.html", shadowOf(web).getLastLoadedUrl());
    settings.findViewById(R.id.about_us_tv).performClick();
    Activity about = App.next(settings);
    // The about page shows the app's own version, 1.0.0.
    assertEquals("当前版本 1.0.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
    about.findViewById(R.id.check_update_tv).performClick();
    // With no version set on the server, the check ends in a toast and no dialog.
    App.waitFor(() -> "已是最新版本".equals(toast()));
    JsonObject version = new JsonObject();
    version.addProperty("versionCode", "1.2.0");
    version.addProperty("versionName", "1.2.0");
    version.addProperty("upgradeDetails", "新增寻宠");
    // The server now offers 1.2.0, newer than the 1.0.0 shown above, so the same click must open
    // the update dialog.
    App.server().setVersion(version);
    about.findViewById(R.id.check_update_tv).performClick();
    App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
  }
}
