/*
 * Robolectric tests of the lost-pet flows: posting a notice from my notices or from a pet, paging
 * and deleting my notices, and nearby lost pets seen by another user. Static helpers create users,
 * pets and notices on the local server through the app's Retrofit services. They also open screens
 * from the "my" tab, tap list rows and fake a drag up to load more. Screens started for a result
 * are started with App.next, and their results are handed back with back. The last test checks
 * AddFindPetPresenter's form rules directly, with no activity.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import com.zw.petwise.beans.request.RequestAnimalLostSaveBean;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.mvp.contract.AddFindPetContract;
import com.zw.petwise.mvp.presenter.AddFindPetPresenter;
import com.zw.petwise.mvp.view.pet.AddFindPetActivity;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Lost pets: post a notice, my notices, a notice's detail and delete, nearby lost pets. */
@RunWith(RobolectricTestRunner.class)
public class LostPetsTest {

  /** Starts the app signed in as tel and opens an entry of its "my" tab; returns the screen it opens. */
  static Activity fromMyTab(String tel, int entry) {
    // MyHomeTest.myTab signs tel in and shows the "my" tab, so the entry's click starts its
    // screen.
    Activity main = MyHomeTest.myTab(tel);
    main.findViewById(entry).performClick();
    return App.next(main);
  }

  /** Acts as tel on the server (through the app's services). */
  static void as(String tel) {
    App.server();
    // Only the token is set, which is enough for the services to act as that user, while
    // UserInfoConstant.isLogin stays false until a profile is loaded.
    UserInfoConstant.USER_TOKEN_BEAN = StartUpTest.register(tel);
  }

  /** A pet of the current user; returns its id. */
  static long pet(String name, int sex) {
    RequestUpdateAnimalBean b = new RequestUpdateAnimalBean();
    b.setName(name);
    b.setSex(sex);
    b.setVarietyId(11L);
    b.setBirthday("2020-01-01");
    RetrofitServiceManager.getInstance().creat(AnimalService.class).postSaveAnimal(b).blockingFirst();
    // The new pet is taken to be the one with the largest key on the server.
    return Collections.max(App.server().pets.keySet());
  }

  /** A notice for the current user's pet at (lat, lng); returns its lostId. */
  static long notice(long petId, String address, double lat, double lng) {
    RequestAnimalLostSaveBean b = new RequestAnimalLostSaveBean();
    b.setAnimalId(petId);
    b.setAddress(address);
    b.setLat(lat);
    b.setLng(lng);
    b.setRemark("白色短毛，戴红色项圈");
    b.setTel("13900000000");
    b.setLostTime(System.currentTimeMillis());
    RetrofitServiceManager.getInstance().creat(LostService.class).postAddAnimalLost(b).blockingFirst();
    // As for pets, the newest notice is the one with the largest key.
    return Collections.max(App.server().losts.keySet());
  }

  static String texts(Activity a) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    App.printTexts(a.getWindow().getDecorView(), new PrintStream(out));
    return out.toString();
  }

  static int rows(Activity a, int recyclerId) {
    App.idle(500);
    // Counts the adapter's data items, so headers, footers and empty views are not counted; the
    // 500 ms idle lets pending answers land first.
    return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(recyclerId)).getAdapter()).getData().size();
  }

  static void tap(Activity a, int recyclerId, int position) {
    RecyclerView list = a.findViewById(recyclerId);
    // A row only has a view holder once it is laid out, so the list scrolls to it before it is
    // looked up.
    list.scrollToPosition(position);
    App.idle(100);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** What {@code from} started for a result last. */
  static Intent asked(Activity from) {
    // Peeking leaves the request in place, so App.next can still start the same intent.
    return shadowOf(from).peekNextStartedActivityForResult().intent;
  }

  /** Hands the result of {@code done} (started by {@code asked}) back to {@code from}. */
  static void back(Activity from, Intent asked, Activity done) {
    // Results are not delivered between these activities on their own, so the finished screen's
    // code and intent are passed back by hand.
    shadowOf(from).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
  }

  /** Scrolls the list to its end and drags it up, as a user asks for the next page. */
  static void pullUp(Activity a, int recyclerId) {
    RecyclerView list = a.findViewById(recyclerId);
    // Scrolling to the last item first lets the drag below count as a pull for more instead of a
    // refresh.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    App.idle(100);
    View layout = a.findViewById(R.id.smart_refresh_layout);
    long t = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
    // Example: down at y=400, then 15 moves from 380 to 100 in steps of 20, each 16 ms apart, then
    // up at 100: a 300 px upward drag over 256 ms.
    for (int y = 380; y >= 100; y -= 20) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 100, 100, 0));
  }

  /** Picks the place on the map and writes the text, as a user completes the form. */
  static String placeAndText(Activity add) {
    Button go = add.findViewById(R.id.start_find_pet_btn);
    // The place comes first; the button stays disabled until the text is written too.
    String address = place(add);
    assertFalse(address.isEmpty());
    assertFalse(go.isEnabled());
    text(add);
    assertTrue(go.isEnabled());
    App.idle(100);
    return address;
  }

  /** Picks the place on the map; returns the address the form shows. */
  static String place(Activity add) {
    add.findViewById(R.id.select_location_by_map_layout).performClick();
    Intent askedMap = asked(add);
    Activity map = App.next(add);
    App.idle(500);
    // Confirms the map's selection through its toolbar's sure action.
    map.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_sure, 0);
    App.idle(500);
    back(add, askedMap, map);
    return ((EditText) add.findViewById(R.id.location_share_when_lost_edit_text)).getText().toString();
  }

  /** Writes the notice's text. */
  static void text(Activity add) {
    add.findViewById(R.id.announcement_content_tv).performClick();
    Intent askedText = asked(add);
    Activity input = App.next(add);
    input.<EditText>findViewById(R.id.content_edit_text).setText("傍晚在小区门口走丢");
    input.findViewById(R.id.save_tv).performClick();
    back(add, askedText, input);
  }

  @Test
  public void postANoticeFromMyNotices() {
    as("13900100005");
    long dog = pet("旺财", 1);
    pet("咪咪", 2);
    Activity mine = fromMyTab("13900100005", R.id.my_find_pet_tv);
    // An empty list shows the start button, so both conditions mark the empty state.
    App.waitFor(() -> rows(mine, R.id.my_find_pet_recycler_view) == 0 && mine.findViewById(R.id.start_find_pet_btn) != null);
    mine.findViewById(R.id.start_find_pet_btn).performClick();
    Intent askedAdd = asked(mine);
    Activity add = App.next(mine);
    // The form first shows 咪咪, the pet added last; in the picker below, row 1 is 旺财.
    App.waitFor(() -> texts(add).contains("咪咪"));

    add.findViewById(R.id.pet_info_layout).performClick();
    Intent askedPet = asked(add);
    Activity pick = App.next(add);
    App.waitFor(() -> rows(pick, R.id.select_pet_recycler_view) == 2);
    tap(pick, R.id.select_pet_recycler_view, 1);
    back(add, askedPet, pick);
    assertTrue(texts(add).contains("旺财"));

    String address = placeAndText(add);
    add.findViewById(R.id.start_find_pet_btn).performClick();
    App.waitFor(add::isFinishing);
    // The only notice on the server is the one this form sent.
    JsonObject saved = App.server().losts.values().iterator().next().json;
    assertEquals(dog, saved.get("animalId").getAsLong());
    assertEquals(address, saved.get("address").getAsString());
    assertEquals("傍晚在小区门口走丢", saved.get("remark").getAsString());
    // The contact phone defaults to the signed-in user's number.
    assertEquals("13900100005", saved.get("tel").getAsString());
    back(mine, askedAdd, add);
    // Once the result is handed back, my notices reload and show the new one.
    App.waitFor(() -> rows(mine, R.id.my_find_pet_recycler_view) == 1);
    assertTrue(texts(mine).contains("旺财"));
  }

  /** A user with no pet fills the form, adds a pet elsewhere and comes back: the notice can go. */
  @Test
  public void aPetThatComesAfterTheRestOfTheFormLetsItGo() {
    // This user gets no as() setup, so the form opens with no pet to choose.
    Activity mine = fromMyTab("13900100008", R.id.my_find_pet_tv);
    App.waitFor(() -> rows(mine, R.id.my_find_pet_recycler_view) == 0 && mine.findViewById(R.id.start_find_pet_btn) != null);
    mine.findViewById(R.id.start_find_pet_btn).performClick();
    // A controller is kept so the form can later be paused and resumed.
    ActivityController<?> add = Robolectric.buildActivity(AddFindPetActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
    // Lets the form's network work finish and post its answers before the form is filled.
    App.settle();
    place(add.get());
    text(add.get());
    Button go = add.get().findViewById(R.id.start_find_pet_btn);
    assertFalse(go.isEnabled());
    pet("旺财", 1);
    // Resuming makes the form fetch the pets again, and the new pet then enables the button.
    add.pause().resume();
    App.waitFor(() -> texts(add.get()).contains("旺财"));
    assertTrue(go.isEnabled());
  }

  @Test
  public void fromItsPetTheOwnerPostsANoticeAndDeletesIt() {
    as("13900100007");
    long cat = pet("花花", 2);
    // The "my" tab screen is the intent's context, and myTab also signs the user in.
    Activity pet = App.start(new Intent(MyHomeTest.myTab("13900100007"), PetDetailActivity.class).putExtra("animalId", cat));
    Button found = pet.findViewById(R.id.found_pet_btn);
    // the layout shows 发布寻宠 before the pet loads: its name tells that it came
    App.waitFor(() -> "花花".contentEquals(pet.<TextView>findViewById(R.id.pet_name_tv).getText()));
    assertEquals("发布寻宠", found.getText().toString());
    found.performClick();
    Intent askedAdd = asked(pet);
    Activity add = App.next(pet);
    App.idle(500);
    assertTrue(texts(add).contains("花花"));
    placeAndText(add);
    add.findViewById(R.id.start_find_pet_btn).performClick();
    App.waitFor(add::isFinishing);
    back(pet, askedAdd, add);
    // After the notice is posted, the pet's button reads 寻宠中.
    App.waitFor(() -> "寻宠中".contentEquals(found.getText()));

    App.idle(100);
    // With a notice up, the same button opens that notice instead of the form.
    found.performClick();
    Activity notice = App.next(pet);
    App.waitFor(() -> notice.findViewById(R.id.delete_find_pet_btn).isShown());
    notice.findViewById(R.id.delete_find_pet_btn).performClick();
    // Deleting the notice closes it and turns the pet's button back to 发布寻宠.
    App.waitFor(() -> "发布寻宠".contentEquals(found.getText()));
    assertTrue(notice.isFinishing());
  }

  @Test
  public void myNoticesArePagedAndTheOwnerDeletesOne() {
    as("13900100006");
    // 11 notices, one per pet, are one more than a first page of 10.
    for (int i = 0; i < 11; i++) notice(pet("小黑" + i, 1), "街道" + i, 31, 121);
    Activity mine = fromMyTab("13900100006", R.id.my_find_pet_tv);
    App.waitFor(() -> rows(mine, R.id.my_find_pet_recycler_view) == 10);
    // a failed load-more: the next pull asks for that page again
    App.failOnce("lost", "myAnimalLostList");
    pullUp(mine, R.id.my_find_pet_recycler_view);
    App.settle();
    App.idle(1000);
    pullUp(mine, R.id.my_find_pet_recycler_view);
    App.waitFor(() -> rows(mine, R.id.my_find_pet_recycler_view) == 11);
    shadowOf(mine).clickMenuItem(R.id.action_add);
    // The add menu item starts the add-notice form.
    assertEquals(AddFindPetActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

    tap(mine, R.id.my_find_pet_recycler_view, 0);
    Intent askedDetail = asked(mine);
    Activity detail = App.next(mine);
    App.waitFor(() -> detail.findViewById(R.id.delete_find_pet_btn).isShown());
    // Row 0 holds the notice made last, 小黑10.
    assertTrue(texts(detail).contains("小黑10"));
    detail.findViewById(R.id.delete_find_pet_btn).performClick();
    App.waitFor(detail::isFinishing);
    // The server held 11 notices and now holds 10.
    assertEquals(10, App.server().losts.size());
    back(mine, askedDetail, detail);
    App.waitFor(() -> rows(mine, R.id.my_find_pet_recycler_view) == 10);
    assertFalse(texts(mine).contains("小黑10"));
  }

  @Test
  public void nearbyLostPetsArePagedNearestFirstAndOnlyTheOwnerDeletes() {
    as("13900100001");
    // Latitudes run from 30.00 to 30.10; with the user at 30.1, notice 10 is 0 m away, so it comes
    // first, as 距我0m shows.
    for (int i = 0; i < 11; i++) notice(pet("走失" + i, 1), "路口" + i, 30 + i * 0.01, 120);
    UserInfoConstant.USER_LATITUDE = 30.1;
    UserInfoConstant.USER_LONGITUDE = 120;
    // Another user lists them, so that user is not the owner of any notice.
    Activity list = fromMyTab("13900100002", R.id.nearby_lost_pet_tv);
    App.waitFor(() -> rows(list, R.id.find_pet_recycler_view) == 10);
    String shown = texts(list);
    assertTrue(shown, shown.contains("走失10") && shown.contains("距我0m") && shown.contains("路口10"));
    App.failOnce("lost", "animalLostList");
    pullUp(list, R.id.find_pet_recycler_view);
    App.settle();
    App.idle(1000);
    pullUp(list, R.id.find_pet_recycler_view);
    App.waitFor(() -> rows(list, R.id.find_pet_recycler_view) == 11);

    tap(list, R.id.find_pet_recycler_view, 0);
    Activity detail = App.next(list);
    App.waitFor(() -> texts(detail).contains("走失10"));
    shown = texts(detail);
    assertTrue(shown, shown.contains("路口10") && shown.contains("戴红色项圈") && shown.contains("13900000000"));
    // A viewer who is not the owner gets no delete button.
    assertEquals(View.GONE, detail.findViewById(R.id.delete_find_pet_btn).getVisibility());
  }

  @Test
  public void theFormCommitsOnlyWhenCompleteAndRefusesAWrongPhone() {
    ArrayList<Integer> refused = new ArrayList<>();
    // The view records only the string ids of refusals and ignores the other callbacks.
    AddFindPetPresenter presenter = new AddFindPetPresenter(new AddFindPetContract.View() {
      public void onRequestMyAnimalListSuccess(ArrayList<com.zw.petwise.beans.response.AnimalBean> list) {}
      public void onRequestMyAnimalListError(String msg) {}
      public void onRequestAddAnimalLostSuccess() {}
      public void onRequestAddAnimalLostFail(int res) { refused.add(res); }
      public void onRequestAddAnimalLostError(String msg) {}
    });
    // An empty LocationBean counts as a place; only null is refused.
    LocationBean place = new LocationBean();
    assertTrue(presenter.checkIsCanCommit(1L, "西湖边", place, "走丢了", "13900000000"));
    assertFalse(presenter.checkIsCanCommit(null, "西湖边", place, "走丢了", "13900000000"));
    // A 10-digit phone is refused; the accepted one has 11 digits.
    assertFalse(presenter.checkIsCanCommit(1L, "西湖边", place, "走丢了", "1390000000"));
    assertFalse(presenter.checkIsCanCommit(1L, "", place, "走丢了", "13900000000"));
    assertFalse(presenter.checkIsCanCommit(1L, "西湖边", null, "走丢了", "13900000000"));
    assertFalse(presenter.checkIsCanCommit(1L, "西湖边", place, "", "13900000000"));
    // An 11-digit phone starting with 2 is refused with the contact number hint.
    presenter.handleRequestAddAnimalLost(1L, "西湖边", place, "走丢了", "23900000000");
    assertEquals(R.string.contact_number_hint, (int) refused.get(0));
  }
}
