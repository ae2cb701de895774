/*
 * Drives the settings screens through the SMS-code flows for rebinding the phone and setting a new
 * password, then checks each change both in the app's cached user info and in the in-process
 * server's records. Each test signs in through SettingTest.settings with its own number, so the
 * server's user and code entries stay apart. enterCode reads the code the server issued for a
 * number and types either that code or one that cannot match it.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zw.petwise.mvp.view.user.SetPasswordResultActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: change the bound phone and the password with SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class PhonePasswordTest {

  /** Waits for the code sent to tel and types it (or a wrong one) into the code screen. */
  static void enterCode(Activity verify, String tel, boolean right) {
    // Blocks until the server has recorded a code for tel, so the map lookup below never meets a
    // send request still in flight.
    App.waitFor(() -> App.server().codes.containsKey(tel));
    // The wrong code is whichever of 000000 and 111111 differs from the real one, so a "wrong"
    // entry can never match by chance, even when the issued code is 000000.
    String code = App.server().codes.get(tel);
    ((EditText) verify.findViewById(R.id.verification_code_edit_text)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
  }

  @Test
  public void changesThePhoneAfterBothCodes() {
    Activity settings = SettingTest.settings("13900000631");
    settings.findViewById(R.id.change_phone_tv).performClick();
    Activity bind = App.next(settings);
    ModifyUserInfoTest.tap(bind, R.id.get_verification_code_btn);
    Activity verify = App.next(bind);
    // The old number is confirmed first; the right code closes this screen and leads on to the
    // bind screen for the new number.
    enterCode(verify, "13900000631", true);
    App.waitFor(verify::isFinishing);
    Activity bindNew = App.next(verify);
    ((EditText) bindNew.findViewById(R.id.phone_number_edit_text)).setText("13900000632");
    ModifyUserInfoTest.tap(bindNew, R.id.get_verification_code_btn);
    Activity verifyNew = App.next(bindNew);
    // A wrong code must show the error toast and leave the code screen open for another try.
    enterCode(verifyNew, "13900000632", false);
    App.waitFor(() -> "验证码错误".equals(SettingTest.toast()));
    assertFalse(verifyNew.isFinishing());
    ((EditText) verifyNew.findViewById(R.id.verification_code_edit_text)).setText("");
    // The retry on the same screen reuses the code already issued for the new number, so no second
    // code is requested.
    enterCode(verifyNew, "13900000632", true);
    App.waitFor(verifyNew::isFinishing);
    assertEquals("手机绑定成功", SettingTest.toast());
    // Both the cached login user and the server's record must carry the new number.
    assertEquals("13900000632", UserInfoConstant.USER_INFO_BEAN.getTel());
    assertEquals("13900000632", App.server().users.get(UserInfoConstant.getLoginUserId()).info.get("tel").getAsString());
  }

  @Test
  public void changesThePasswordOfEightToTwentyCharacters() {
    Activity settings = SettingTest.settings("13900000633");
    settings.findViewById(R.id.change_password_tv).performClick();
    Activity bind = App.next(settings);
    ModifyUserInfoTest.tap(bind, R.id.get_verification_code_btn);
    Activity verify = App.next(bind);
    enterCode(verify, "13900000633", true);
    App.waitFor(verify::isFinishing);
    Activity password = App.next(verify);
    EditText input = password.findViewById(R.id.new_password_edit_text);
    // The confirm button is probed at 7 characters (disabled), 21 (disabled) and 8 (enabled),
    // matching the 8-to-20 range in the test name.
    input.setText("abc1234");
    assertFalse(password.findViewById(R.id.sure_btn).isEnabled());
    input.setText("abcd1234abcd1234abcd1");
    assertFalse(password.findViewById(R.id.sure_btn).isEnabled());
    input.setText("abcd1234");
    assertTrue(password.findViewById(R.id.sure_btn).isEnabled());
    ModifyUserInfoTest.tap(password, R.id.sure_btn);
    App.waitFor(password::isFinishing);
    // The assertion shows the server keeps the password exactly as typed.
    assertEquals("abcd1234", App.server().users.get(UserInfoConstant.getLoginUserId()).password);
    Activity result = App.next(password);
    assertTrue(result instanceof SetPasswordResultActivity);
    // Tapping the back layout on the result screen finishes it at once, with no waiting.
    ModifyUserInfoTest.tap(result, R.id.back_set_activity_layout);
    assertTrue(result.isFinishing());
  }
}
