/*
 * Walks each sign-in path from a cold start. signIn(agree) launches the splash, waits out its two
 * seconds, opens the "my" tab and taps the header to reach SignInActivity with the agreement box
 * set. Views are driven by id through click, type and text. code(tel) takes the SMS code that the
 * in-process server recorded for a number. Results are judged by UserInfoConstant's static login
 * state, the server's maps, toasts and the loading dialog. logout() resets static beans and
 * preferences and unregisters every EventBus subscriber, so screens from an earlier sign-in in the
 * same test no longer react to events.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.zw.petwise.mvp.view.MainActivity;
import com.zw.petwise.mvp.view.other.ShowHtmlActivity;
import com.zw.petwise.mvp.view.user.BindPhoneActivity;
import com.zw.petwise.mvp.view.user.ForgetPasswordActivity;
import com.zw.petwise.mvp.view.user.SetNewPasswordActivity;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.mvp.view.user.VerificationCodeActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: opening it, SMS code, password, QQ with phone binding, forgotten password, agreement. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

  /** Signs out, and screens so far leave the event bus, as a new run of the app finds it. */
  public void logout() throws Exception {
    UserInfoConstant.USER_TOKEN_BEAN = null;
    UserInfoConstant.USER_INFO_BEAN = null;
    // Removes every saved preference, including the stored token, so a later launch finds no saved
    // login.
    SPStaticUtils.clear();
    // typesBySubscriber is EventBus's private map whose keys are the registered subscriber
    // objects; it is reached by reflection because EventBus offers no call that lists or clears
    // them.
    Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
    subscribers.setAccessible(true);
    // The keys are copied into a new list first, because unregister removes entries from the very
    // map being walked.
    for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
      EventBus.getDefault().unregister(s);
    }
  }

  /** From the app's start: the "my" tab's sign-in header asks for a login, which opens sign-in. */
  static Activity signIn(boolean agree) {
    // Location is granted before launch so the main screen's location request is already answered
    // and no prompt holds up the flow.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Activity splash = App.launch();
    // The splash opens main after two seconds, as StartUpTest checks at 1900 and 2000 ms, so 2000
    // ms of idle time is enough for App.next to find main.
    App.idle(2000);
    Activity main = App.next(splash);
    click(main, R.id.main_tab_my);
    // The header shows the signed-out label, which proves no saved login was restored.
    assertEquals("登录/注册", text(main, R.id.user_nickname_tv));
    click(main, R.id.user_info_layout);
    Activity signIn = App.next(main);
    assertTrue(signIn instanceof SignInActivity);
    ((CheckBox) signIn.findViewById(R.id.agreement_description_cb)).setChecked(agree);
    return signIn;
  }

  static void click(Activity a, int id) {
    a.findViewById(id).performClick();
    // A predicate that is already true turns App.waitFor into a settle step after each click.
    App.waitFor(() -> true);
  }

  static void type(Activity a, int id, String text) {
    ((TextView) a.findViewById(id)).setText(text);
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Waits for the code the server sent to tel. */
  static String code(String tel) {
    // Polls until the server has a code for tel; a test removes the old entry before a resend so
    // this waits for the new code instead of returning the old one.
    App.waitFor(() -> App.server().codes.containsKey(tel));
    return App.server().codes.get(tel);
  }

  @Test
  public void smsCodeSignsInAfterAWrongCodeAndAResend() {
    String tel = "13900000011";
    Activity signIn = signIn(true);
    click(signIn, R.id.login_by_phone_btn);
    assertEquals("手机号登录", text(signIn, R.id.sign_in_title_tv));
    type(signIn, R.id.login_phone_edit_text, tel);
    click(signIn, R.id.get_verification_code_btn);
    String code = code(tel);
    // The server issues four-character codes.
    assertEquals(4, code.length());
    // The resend label switches to its 60-second countdown once a code has been sent.
    App.waitFor(() -> text(signIn, R.id.resend_tv).equals("60秒后重新获取"));
    // Picks a code that must differ from the real one: "1111" if the real code is "0000",
    // otherwise "0000". Typing four characters triggers the check without a button press.
    type(signIn, R.id.verification_code_edit_text, code.equals("0000") ? "1111" : "0000");
    App.waitFor(() -> "验证码错误".equals(loadingText()));
    assertFalse(UserInfoConstant.isLogin());

    // Idling 61 seconds runs the 60-second countdown past its end, so the resend label comes back.
    App.idle(61_000);
    assertEquals("重新获取验证码", text(signIn, R.id.resend_tv));
    App.server().codes.remove(tel);
    click(signIn, R.id.resend_tv);
    // The field is cleared first so the new code replaces the wrong one rather than being appended
    // to it.
    type(signIn, R.id.verification_code_edit_text, "");
    type(signIn, R.id.verification_code_edit_text, code(tel));
    App.waitFor(UserInfoConstant::isLogin);
    assertEquals("登录成功", loadingText());
    // The sign-in screen finishes two seconds after the success message.
    App.idle(2000);
    assertTrue(signIn.isFinishing());

    // A second launch restores the saved login, so the splash finishes on its own and main opens
    // with this number's user.
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    assertEquals(tel, UserInfoConstant.USER_INFO_BEAN.getTel());
    assertTrue(App.next(splash) instanceof MainActivity);
  }

  @Test
  public void signInRefusesWithoutTheTermsAndABadNumber() {
    Activity signIn = signIn(false);
    click(signIn, R.id.login_by_phone_btn);
    // Without the agreement the phone login is refused with a centered toast, and the default
    // layout stays on screen.
    assertEquals("请您阅读并同意《用户协议》和《隐私政策》", toast());
    assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    assertTrue(signIn.findViewById(R.id.default_login_layout).isShown());
    ((CheckBox) signIn.findViewById(R.id.agreement_description_cb)).setChecked(true);
    click(signIn, R.id.login_by_password_btn);
    type(signIn, R.id.account_edit_text, "12345678901");
    type(signIn, R.id.password_edit_text, "abc12345");
    click(signIn, R.id.sign_now_btn);
    // This eleven-digit number is refused by the app's own number check before any request, so no
    // login follows.
    assertEquals("请输入正确的手机号", toast());
    assertFalse(UserInfoConstant.isLogin());
  }

  @Test
  public void forgottenPasswordIsResetBySmsAndThenSignsIn() {
    String tel = "13900000012";
    // The account must already exist on the server for the password reset to find it.
    StartUpTest.register(tel);
    Activity signIn = signIn(true);
    click(signIn, R.id.login_by_password_btn);
    click(signIn, R.id.forget_password_tv);
    Activity forget = App.next(signIn);
    assertTrue(forget instanceof ForgetPasswordActivity);
    type(forget, R.id.phone_number_edit_text, tel);
    click(forget, R.id.get_verification_code_btn);
    // Requesting the code starts the verification screen on top of the forgot-password screen.
    Activity verify = App.next(forget);
    type(verify, R.id.verification_code_edit_text, code(tel));
    // A correct code finishes the verification screen, which then starts the set-password screen.
    App.waitFor(verify::isFinishing);
    Activity set = App.next(verify);
    assertTrue(set instanceof SetNewPasswordActivity);
    assertEquals("设置登录密码", text(set, R.id.set_password_title_tv));
    type(set, R.id.new_password_edit_text, "abc1234");
    // The seven-character "abc1234" leaves the confirm button disabled; the eight-character
    // "abc12345" that follows is accepted.
    assertFalse(set.findViewById(R.id.sure_btn).isEnabled());
    type(set, R.id.new_password_edit_text, "abc12345");
    click(set, R.id.sure_btn);
    App.waitFor(set::isFinishing);
    assertEquals("密码设置成功", toast());

    // The original sign-in screen still lies underneath, so the new password is tried there.
    type(signIn, R.id.account_edit_text, tel);
    type(signIn, R.id.password_edit_text, "abc12345");
    click(signIn, R.id.sign_now_btn);
    App.waitFor(UserInfoConstant::isLogin);
    assertEquals(tel, UserInfoConstant.USER_INFO_BEAN.getTel());
  }

  @Test
  public void qqSignsInAfterBindingAPhoneThenDirectly() throws Exception {
    String tel = "13900000013";
    // No server user may already hold the QQ account, otherwise QQ would sign in directly and skip
    // the phone binding.
    unbindQq();
    Activity signIn = signIn(true);
    click(signIn, R.id.login_by_qq_btn);
    // The QQ result comes back asynchronously, so this waits until sign-in has started its next
    // activity.
    App.waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
    Activity bind = App.next(signIn);
    assertTrue(bind instanceof BindPhoneActivity);
    type(bind, R.id.phone_number_edit_text, tel);
    click(bind, R.id.get_verification_code_btn);
    Activity verify = App.next(bind);
    assertTrue(verify instanceof VerificationCodeActivity);
    type(verify, R.id.verification_code_edit_text, code(tel));
    App.waitFor(UserInfoConstant::isLogin);
    assertTrue(verify.isFinishing());
    assertEquals(tel, UserInfoConstant.USER_INFO_BEAN.getTel());
    long userId = UserInfoConstant.getLoginUserId();

    // Full logout, including EventBus subscribers, so the screens from the first sign-in don't
    // react to the second.
    logout();
    Activity again = signIn(true);
    click(again, R.id.login_by_qq_btn);
    App.waitFor(UserInfoConstant::isLogin);
    // Now that the QQ account is bound, it signs in as the same user without starting any other
    // screen, which the next line checks.
    assertEquals(userId, UserInfoConstant.getLoginUserId());
    assertNull(App.next(again));
    // The binding is removed again because the server is shared with other tests.
    unbindQq();
  }

  /** The QQ stand-in has one account: no user of the shared server holds it. */
  static void unbindQq() {
    // Removes qqOpenId from every user record, whoever holds it.
    App.server().users.values().forEach(u -> u.info.remove("qqOpenId"));
  }

  @Test
  public void agreementSpansOpenTheirPages() {
    Activity signIn = signIn(false);
    TextView cb = signIn.findViewById(R.id.agreement_description_cb);
    // Collects the clickable spans inside the checkbox text; the loop below expects two, in the
    // order of the pages array.
    ClickableSpan[] spans = ((Spanned) cb.getText()).getSpans(0, cb.length(), ClickableSpan.class);
    String[][] pages = {{"用户协议", "https://app.example/userAgreement.html"},
        {"隐私政策", "https://app.example/privacyPolicy.html"}};
    assertEquals(2, spans.length);
    for (int i = 0; i < 2; i++) {
      // Clicking a span starts a ShowHtmlActivity whose title and loaded URL must match that
      // span's entry.
      spans[i].onClick(cb);
      Activity page = App.next(signIn);
      assertTrue(page instanceof ShowHtmlActivity);
      assertEquals(pages[i][0], text(page, R.id.center_title));
      assertEquals(pages[i][1], shadowOf((WebView) page.findViewById(R.id.show_html_wv)).getLastLoadedUrl());
    }
  }

  /**
   * Reads the latest toast's message view, and expects a toast to have been shown already.
   */
  static String toast() {
    TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    return message.getText().toString();
  }

  /** The loading dialog's text. */
  static String loadingText() {
    // Takes the first child of the loading dialog's content frame to be its TextView.
    ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    return ((TextView) content.getChildAt(0)).getText().toString();
  }
}
