package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: opening it, SMS code, password, QQ with phone binding, forgotten password, agreement. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

  @After
  public void logout() {
    UserInfoConstant.USER_TOKEN_BEAN = null;
    UserInfoConstant.USER_INFO_BEAN = null;
    SPStaticUtils.clear();
  }

  /** From the app's start: the main screen asks for a login, which opens sign-in. */
  static Activity signIn(boolean agree) {
    Activity splash = App.launch();
    App.idle(2000);
    Activity main = App.next(splash);
    assertFalse(UserInfoConstant.checkIsLogin());
    Activity signIn = App.next(main);
    assertTrue(signIn instanceof SignInActivity);
    ((CheckBox) signIn.findViewById(R.id.agreement_description_cb)).setChecked(agree);
    return signIn;
  }

  static void click(Activity a, int id) {
    a.findViewById(id).performClick();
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
    App.waitFor(() -> App.server().codes.containsKey(tel));
    return App.server().codes.get(tel);
  }

  @Test
  public void checkIsLoginOpensSignInOnlyWhenLoggedOut() {
    Activity signIn = signIn(false);
    UserInfoConstant.USER_TOKEN_BEAN = StartUpTest.register("13900000010");
    UserInfoConstant.USER_INFO_BEAN = new com.zw.petwise.beans.response.UserInfoBean();
    assertTrue(UserInfoConstant.checkIsLogin());
    assertNull(App.next(signIn));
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
    assertEquals(4, code.length());
    App.waitFor(() -> text(signIn, R.id.resend_tv).equals("60秒后重新获取"));
    type(signIn, R.id.verification_code_edit_text, code.equals("0000") ? "1111" : "0000");
    App.waitFor(() -> "验证码错误".equals(loadingText()));
    assertFalse(UserInfoConstant.isLogin());

    App.idle(61_000);
    assertEquals("重新获取验证码", text(signIn, R.id.resend_tv));
    App.server().codes.remove(tel);
    click(signIn, R.id.resend_tv);
    type(signIn, R.id.verification_code_edit_text, "");
    type(signIn, R.id.verification_code_edit_text, code(tel));
    App.waitFor(UserInfoConstant::isLogin);
    assertEquals("登录成功", loadingText());
    App.idle(2000);
    assertTrue(signIn.isFinishing());

    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    assertEquals(tel, UserInfoConstant.USER_INFO_BEAN.getTel());
    assertTrue(App.next(splash) instanceof MainActivity);
  }

  /** The loading dialog's text. */
  static String loadingText() {
    ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    return ((TextView) content.getChildAt(0)).getText().toString();
  }
}
