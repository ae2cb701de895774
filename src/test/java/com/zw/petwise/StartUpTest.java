/*
 * Exercises the app start. register(tel) creates an account on the in-process server through the
 * app's own Retrofit UserService: it sends a code, then quick-logs in with the code the server
 * recorded. saveLogin writes that token into preferences as a previous run would have left it.
 * App.launch then starts the splash, which opens main after two seconds or, with a saved login,
 * after restoring or rejecting it. Other tests cover the update dialog and an expired token, which
 * posts UserLogoutEvent. LogoutListener, shared with SettingTest, records that event.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.zw.petwise.beans.request.RequestUserLoginBean;
import com.zw.petwise.beans.request.RequestVerificationCodeBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.MainActivity;
import com.zw.petwise.mvp.view.startup.StartUpActivity;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, saved login, update check, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

  /** Signs a new phone in on the server through the app's own service; returns the token bean. */
  static UserTokenBean register(String tel) {
    UserService service = RetrofitServiceManager.getInstance().creat(UserService.class);
    RequestVerificationCodeBean send = new RequestVerificationCodeBean();
    send.setTel(tel);
    // blockingFirst waits for the response, so the server has recorded tel's code before the next
    // lines read it from App.server().codes.
    service.postVerificationCode(send).blockingFirst();
    RequestUserLoginBean login = new RequestUserLoginBean();
    login.setTel(tel);
    login.setCode(App.server().codes.get(tel));
    // Returns the data field of the quick-login response, which the callers treat as the token
    // bean.
    return service.postQuickLogin(login).blockingFirst().data;
  }

  static void saveLogin(UserTokenBean token, String tel) {
    // Each value goes under its own preference key; the user id is stored as a String through
    // String.valueOf.
    SPStaticUtils.put("userToken", token.getToken());
    SPStaticUtils.put("userAccount", tel);
    SPStaticUtils.put("accId", token.getAccId());
    SPStaticUtils.put("accToken", token.getAccToken());
    SPStaticUtils.put("userId", String.valueOf(token.getUserId()));
    SPStaticUtils.put("userNo", token.getUserNo());
  }

  @Test
  public void withoutSavedLoginTheSplashOpensMainAfterTwoSeconds() {
    Activity splash = App.launch();
    assertTrue(splash instanceof StartUpActivity);
    // At 1900 ms nothing has been started yet; the next 100 ms bring the total to 2000, when main
    // appears and the splash finishes.
    App.idle(1900);
    assertNull(App.next(splash));
    App.idle(100);
    assertTrue(App.next(splash) instanceof MainActivity);
    assertTrue(splash.isFinishing());
    // No saved login, so no user info is loaded.
    assertNull(UserInfoConstant.USER_INFO_BEAN);
  }

  @Test
  public void savedLoginIsRestoredFromTheServer() {
    // Touching the server first ensures it is running before register's first request; register
    // itself only calls App.server() after that request.
    App.server();
    UserTokenBean token = register("13800000001");
    saveLogin(token, "13800000001");
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    assertTrue(UserInfoConstant.isLogin());
    assertEquals("13800000001", UserInfoConstant.USER_INFO_BEAN.getTel());
    assertEquals(token.getUserId(), UserInfoConstant.USER_INFO_BEAN.getUserId());
    assertTrue(App.next(splash) instanceof MainActivity);
  }

  @Test
  public void refusedSavedLoginIsClearedAndMainOpens() {
    App.server();
    UserTokenBean token = register("13800000002");
    // Swaps in a token the server never issued, so restoring is refused and the saved fields below
    // are cleared.
    token.setToken("unknown");
    saveLogin(token, "13800000002");
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    assertNull(UserInfoConstant.USER_INFO_BEAN);
    assertEquals("", SPStaticUtils.getString("userToken"));
    assertEquals("", SPStaticUtils.getString("userId"));
    assertTrue(App.next(splash) instanceof MainActivity);
  }

  @Test
  public void mainOffersANewerVersionOnly() {
    // The launched splash serves only as a Context for the intent that starts MainActivity
    // directly.
    App.start(new android.content.Intent(App.launch(), MainActivity.class));
    App.idle(500);
    // With no version set on the server, main shows no dialog.
    assertNull(ShadowDialog.getLatestDialog());

    JsonObject version = new JsonObject();
    version.addProperty("versionCode", "1.1.0");
    version.addProperty("versionName", "1.1.0");
    version.addProperty("upgradeDetails", "修复问题");
    version.addProperty("appUrl", "http://127.0.0.1/app.apk");
    App.server().setVersion(version);
    // Main is started again so its update check runs against the newly offered 1.1.0.
    App.start(new android.content.Intent(App.launch(), MainActivity.class));
    App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The update dialog has a positive button.
    assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
  }

  @Test
  public void expiredTokenEndsTheLogin() {
    App.server();
    UserTokenBean token = register("13800000003");
    saveLogin(token, "13800000003");
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    assertTrue(UserInfoConstant.checkIsLogin());
    // After a successful restore, main starts nothing of its own.
    assertNull(App.next(main));
    // Emptying the server's tokens makes the saved token unknown, so the next authenticated
    // request is rejected.
    App.server().tokens.clear();
    LogoutListener listener = new LogoutListener();
    EventBus.getDefault().register(listener);
    // An ordinary user-info request passed through the app's RxUtils chain; the rejection is
    // handled there, ending the login, and the subscriber ignores both result and error.
    RetrofitServiceManager.getInstance().creat(UserService.class).postUserBaseInfo()
        .compose(com.zw.petwise.http.retrofit.RxUtils.rxSchedulerHelper())
        .compose(com.zw.petwise.http.retrofit.RxUtils.handleResult())
        .subscribe(o -> {}, e -> {});
    App.waitFor(() -> listener.loggedOut);
    EventBus.getDefault().unregister(listener);
    assertNull(UserInfoConstant.USER_TOKEN_BEAN);
    assertEquals("", SPStaticUtils.getString("userToken"));
    // Ending the login also starts the sign-in screen over main.
    assertTrue(App.next(main) instanceof SignInActivity);
  }

  public static class LogoutListener {
    boolean loggedOut;

    @org.greenrobot.eventbus.Subscribe
    public void on(com.zw.petwise.event.UserLogoutEvent e) {
      loggedOut = true;
    }
  }
}
