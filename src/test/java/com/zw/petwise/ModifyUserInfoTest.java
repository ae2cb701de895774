/*
 * Tests for editing the signed-in user's profile from the "my" tab. The UI tests drive real
 * widgets through helpers: shown text is clicked through the view tree, system picker results are
 * answered with generated PNGs, and wheel values are set on NumberPickers. Saved changes are then
 * read back from the user's info JSON on App.server() and from the tab. The last test bypasses the
 * UI and drives ModifyUserInfoPresenter directly. Its view and model are dynamic proxies that
 * record the arguments of requestUpdateUserInfo, which shows what the presenter derives from the
 * stored profile.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.mvp.contract.ModifyUserInfoContract;
import com.zw.petwise.mvp.presenter.ModifyUserInfoPresenter;
import com.zw.petwise.utils.ApplyImageManager;
import com.zw.petwise.server.PetServer;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Editing my profile from the "my" tab: every field, avatar and covers, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoTest {

  /** Clicks a view once ButterKnife's debounce from the last click has passed. */
  static void tap(Activity a, int id) {
    App.idle(10);
    a.findViewById(id).performClick();
  }

  /** Clicks the last shown view (popups lie on top) whose text is text. */
  static void clickText(View root, String text) {
    View found = find(root, text);
    if (found == null) throw new AssertionError("no " + text);
    found.performClick();
  }

  private static View find(View v, String text) {
    if (v instanceof ViewGroup) {
      // Walks the children last to first, so the view drawn on top wins. A match must be a shown
      // TextView whose text is exactly the given text.
      for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
        View f = find(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown() ? v : null;
  }

  static Uri image(String name, int color) throws Exception {
    // Each image is a 40x40 PNG of one solid colour in the cache directory. Reusing a name
    // overwrites the file.
    Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.fromFile(file);
  }

  /** Answers the system picker the screen asked for last. */
  static void pick(Activity activity, Uri... uris) {
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    // Fails unless the screen's last request for a result was a content pick.
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
    // The first Uri seeds the ClipData and the rest are appended, so at least one Uri is required.
    // Several Uris answer a multi-select pick.
    ClipData clip = ClipData.newRawUri("", uris[0]);
    for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
    Intent data = new Intent();
    data.setClipData(clip);
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
  }

  static void scrollTo(NumberPicker picker, int value) throws Exception {
    // NumberPicker.setValue does not notify its value-change listener. The private
    // setValueInternal with notifyChange true does, so the linked wheels update as if scrolled.
    Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
    set.setAccessible(true);
    set.invoke(picker, value, true);
  }

  /**
   * Returns the index-th shown NumberPicker in depth-first order, e.g. 0 for year or province and
   * 1 for month or city.
   */
  private static NumberPicker wheel(Activity a, int index) {
    java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
    collect(a.getWindow().getDecorView(), wheels);
    return wheels.get(index);
  }

  private static void collect(View v, java.util.List<NumberPicker> out) {
    // Hidden pickers are skipped, and a picker's own children are never searched.
    if (v instanceof NumberPicker && v.isShown()) out.add((NumberPicker) v);
    else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }

  @Test
  public void editsEveryFieldAndTheTabShowsIt() throws Exception {
    Activity main = MyHomeTest.myTab("13900000611");
    main.findViewById(R.id.modify_user_info_tv).performClick();
    Activity edit = App.next(main);
    EditText nickname = edit.findViewById(R.id.nickname_edit_text);
    App.waitFor(() -> nickname.getText().length() > 0);
    // The default nickname ends with the last four digits of the phone number used, "0611".
    assertEquals("宠友0611", nickname.getText().toString());
    assertEquals("", ((TextView) edit.findViewById(R.id.birthday_tv)).getText().toString());
    nickname.setText("小橘");
    ((EditText) edit.findViewById(R.id.autograph_edit_text)).setText("爱猫的人");

    tap(edit, R.id.gender_tv);
    // Choosing "美女" is saved as originalSex 2, as asserted below.
    clickText(edit.getWindow().getDecorView(), "美女");

    tap(edit, R.id.birthday_tv);
    wheel(edit, 0).setValue(2015);
    wheel(edit, 1).setValue(6);
    wheel(edit, 2).setValue(1);
    clickText(edit.getWindow().getDecorView(), "确定");

    tap(edit, R.id.select_location_tv);
    // Wheel indices 2 and 1 give "福建省厦门市". Reopening the picker shows that the chosen indices are
    // kept.
    scrollTo(wheel(edit, 0), 2);
    scrollTo(wheel(edit, 1), 1);
    clickText(edit.getWindow().getDecorView(), "确定");
    App.idle(10);
    assertEquals("福建省厦门市", ((TextView) edit.findViewById(R.id.select_location_tv)).getText().toString());
    tap(edit, R.id.select_location_tv);
    assertEquals(2, wheel(edit, 0).getValue());
    assertEquals(1, wheel(edit, 1).getValue());
    clickText(edit.getWindow().getDecorView(), "取消");

    tap(edit, R.id.user_head_iv);
    pick(edit, image("head", 0xFF3366CC));
    // The label over the avatar becomes visible once a new head image is picked.
    assertEquals(View.VISIBLE, edit.findViewById(R.id.click_modify_tv).getVisibility());

    GridView grid = edit.findViewById(R.id.anthor_image_grid_view);
    grid.measure(0, 0);
    grid.layout(0, 0, 600, 600);
    grid.getChildAt(0).findViewById(R.id.add_image_layout).performClick();
    pick(edit, image("c1", 0xFFCC3333), image("c2", 0xFF33CC33), image("c3", 0xFF3333CC), image("c4", 0xFF999999));
    // The height alternates between 600 and 601 so that each layout call changes the bounds and
    // the grid lays out its children again after adapter changes.
    grid.layout(0, 0, 600, 601);
    // Four covers plus the add cell give 5 items.
    assertEquals(5, grid.getAdapter().getCount());

    grid.getChildAt(2).findViewById(R.id.image_iv).performClick();
    Activity preview = App.next(edit);
    clickText(preview.getWindow().getDecorView(), "设为封面");
    grid.layout(0, 0, 600, 600);
    // The cover mark sits on the third image, which was chosen in the preview.
    assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.is_cover_tv).getVisibility());
    grid.getChildAt(3).findViewById(R.id.image_iv).performClick();
    clickText(App.next(edit).getWindow().getDecorView(), "删除");
    // Deleting the fourth image, after the cover, leaves the cover where it was.
    assertEquals(4, grid.getAdapter().getCount());
    // images before the cover go, in the preview and from the grid: the cover stays on its image
    grid.layout(0, 0, 600, 601);
    grid.getChildAt(0).findViewById(R.id.image_iv).performClick();
    clickText(App.next(edit).getWindow().getDecorView(), "删除");
    grid.layout(0, 0, 600, 600);
    // Deleting the first image shifts the cover from index 2 to 1.
    assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.is_cover_tv).getVisibility());
    grid.getChildAt(0).findViewById(R.id.delete_image_iv).performClick();
    grid.layout(0, 0, 600, 601);
    assertEquals(2, grid.getAdapter().getCount());
    // Deleting the first image again with its delete icon shifts the cover to index 0. One image
    // and the add cell remain.
    assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.is_cover_tv).getVisibility());

    tap(edit, R.id.commit_apply_btn);
    // Idles in each poll so the upload and the update can finish before the screen closes.
    App.waitFor(() -> {
      App.idle(100);
      return edit.isFinishing();
    });

    PetServer.User me = App.server().users.get(UserInfoConstant.getLoginUserId());
    JsonObject info = me.info;
    assertEquals("小橘", info.get("nickName").getAsString());
    assertEquals("爱猫的人", info.get("signature").getAsString());
    assertEquals(2, info.get("originalSex").getAsInt());
    assertEquals("福建省厦门市", info.get("area").getAsString());
    // Only the one remaining image was saved as a cover, and the avatar URL points into the
    // server's files.
    assertEquals(1, info.getAsJsonArray("ossFileList").size());
    assertTrue(info.get("img").getAsString().contains("files/"));
    // The wheel values 2015, 6 and 1 are stored as a timestamp that formats to "2015-06-01".
    assertEquals("2015-06-01", new java.text.SimpleDateFormat("yyyy-MM-dd").format(info.get("userBirthday").getAsLong()));

    // Passing null reopens the "my" tab, which must show the saved nickname and signature.
    Activity again = MyHomeTest.myTab(null);
    assertEquals("小橘", MyHomeTest.nickname(again));
    assertEquals("爱猫的人", ((TextView) again.findViewById(R.id.user_signature_tv)).getText().toString());
  }

  @Test
  public void aNewUserSavesANicknameWithNoCovers() {
    Activity main = MyHomeTest.myTab("13900000612");
    main.findViewById(R.id.modify_user_info_tv).performClick();
    Activity edit = App.next(main);
    EditText nickname = edit.findViewById(R.id.nickname_edit_text);
    App.waitFor(() -> nickname.getText().length() > 0);
    // no birthday stored: the picker starts at today
    tap(edit, R.id.birthday_tv);
    // The year wheel starts at the current year.
    assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), wheel(edit, 0).getValue());
    clickText(edit.getWindow().getDecorView(), "取消");
    nickname.setText("小白");
    tap(edit, R.id.commit_apply_btn);
    App.waitFor(() -> {
      App.idle(100);
      return edit.isFinishing();
    });
    // Saving without covers leaves an empty cover list on the server.
    assertEquals(0, App.server().users.get(UserInfoConstant.getLoginUserId()).info.getAsJsonArray("ossFileList").size());
    assertEquals("小白", MyHomeTest.nickname(MyHomeTest.myTab(null)));
  }

  /** The update sends only what differs from the stored profile; the covers always go, as their ids. */
  @Test
  public void onlyChangedFieldsAreSent() throws Exception {
    long day = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2015-06-01").getTime();
    // The stored profile is parsed from lenient JSON with Gson, the same values the first call
    // passes in.
    UserInfoConstant.USER_INFO_BEAN = new com.google.gson.Gson().fromJson("{nickName:'a',signature:'s',originalSex:1,"
        + "userBirthday:" + day + ",lat:26.0,lng:119.0}", UserInfoBean.class);
    Object[][] sent = new Object[1][];
    InvocationHandler record = (proxy, method, args) -> {
      // Both proxies share this handler. It keeps the last arguments of requestUpdateUserInfo and
      // returns null for every call.
      if (method.getName().equals("requestUpdateUserInfo")) sent[0] = args;
      return null;
    };
    // The presenter's view is a proxy, and overriding getModelInstance hands it a proxy model as
    // well.
    ModifyUserInfoPresenter presenter = new ModifyUserInfoPresenter(proxy(ModifyUserInfoContract.View.class, record)) {
      @Override
      protected ModifyUserInfoContract.Model getModelInstance() {
        return proxy(ModifyUserInfoContract.Model.class, record);
      }
    };
    LocationBean place = new LocationBean();
    place.setLatitude(26.0);
    place.setLongitude(119.0);
    presenter.handleUpdateUserInfo(null, "a", null, 1, "2015-06-01", place, "s");
    // When every value matches the stored profile, each field goes as null. The covers still go,
    // as "" for an empty list.
    assertEquals(Arrays.asList(null, null, "", null, null, null, null, null, null), Arrays.asList(sent[0]));

    place.setProvinceName("福建省");
    place.setCityName("厦门市");
    place.setLatitude(24.5);
    List<ApplyImageBean> covers = new ArrayList<>();
    // Cover ids 7 then 5 are joined in list order as "7,5".
    for (long id : new long[]{7, 5}) covers.add(ApplyImageManager.getApplyImageBeanByClound("u" + id, id, null));
    presenter.handleUpdateUserInfo(null, "b", covers, 2, "2016-01-02", place, "t");
    // With the latitude changed, both coordinates are sent, including the unchanged longitude
    // 119.0. The area is sent as province and city joined, "福建省厦门市".
    assertEquals(Arrays.asList(null, "b", "7,5", 2, "2016-01-02", "福建省厦门市", 24.5, 119.0, "t"), Arrays.asList(sent[0]));
  }

  @SuppressWarnings("unchecked")
  static <T> T proxy(Class<T> type, InvocationHandler handler) {
    // The cast is unchecked, but the proxy implements exactly the one interface passed in.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
  }
}
