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

import androidx.recyclerview.widget.RecyclerView;

import com.zw.petwise.beans.request.RequestAnimalInfoBean;
import com.zw.petwise.beans.request.RequestAnimalLostSaveBean;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.pet.FindPetDetailActivity;
import com.zw.petwise.mvp.view.pet.FindPetListActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lost pets: post a notice, my notices, a notice's detail and delete, nearby lost pets. */
@RunWith(RobolectricTestRunner.class)
public class LostPetsTest {

  @Before
  public void clear() {
    App.server().losts.clear();
  }

  @After
  public void logout() {
    UserInfoConstant.USER_TOKEN_BEAN = null;
    UserInfoConstant.USER_INFO_BEAN = null;
  }

  /** Signs tel in and starts the app as the host does; returns the main screen. */
  static Activity start(String tel) {
    StartUpTest.saveLogin(StartUpTest.register(tel), tel);
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    return App.next(splash);
  }

  /** Acts as tel on the server (through the app's services). */
  static void as(String tel) {
    UserTokenBean token = StartUpTest.register(tel);
    UserInfoConstant.USER_TOKEN_BEAN = token;
  }

  /** A pet of the current user; returns its id. */
  static long pet(String name, int sex) {
    RequestUpdateAnimalBean b = new RequestUpdateAnimalBean();
    b.setName(name);
    b.setSex(sex);
    b.setVarietyId(11L);
    b.setBirthday("2020-01-01");
    RetrofitServiceManager.getInstance().creat(AnimalService.class).postSaveAnimal(b).blockingFirst();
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
    return Collections.max(App.server().losts.keySet());
  }

  static String texts(Activity a) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    App.printTexts(a.getWindow().getDecorView(), new PrintStream(out));
    return out.toString();
  }

  static int rows(Activity a, int recyclerId) {
    App.idle(500);
    return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
  }

  /** Scrolls the list to its end and drags it up, as a user asks for the next page. */
  static void pullUp(Activity a, int recyclerId) {
    RecyclerView list = a.findViewById(recyclerId);
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    App.idle(100);
    View layout = a.findViewById(R.id.smart_refresh_layout);
    long t = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
    for (int y = 380; y >= 100; y -= 20) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 100, 100, 0));
  }

  @Test
  public void nearbyLostPetsArePagedNearestFirst() {
    as("13900100001");
    for (int i = 0; i < 11; i++) notice(pet("走失" + i, 1), "路口" + i, 30 + i * 0.01, 120);
    Activity main = start("13900100002");
    UserInfoConstant.USER_LATITUDE = 30.1;
    UserInfoConstant.USER_LONGITUDE = 120;
    Activity list = App.start(new Intent(main, FindPetListActivity.class));
    App.waitFor(() -> rows(list, R.id.find_pet_recycler_view) == 10);
    App.idle(1000);
    String shown = texts(list);
    assertTrue(shown, shown.contains("走失10") && shown.contains("距我0m") && shown.contains("路口10"));
    pullUp(list, R.id.find_pet_recycler_view);
    App.waitFor(() -> rows(list, R.id.find_pet_recycler_view) == 11);
  }

  @Test
  public void aNoticeShowsItsDetailAndOnlyItsOwnerDeletesIt() {
    as("13900100003");
    long lostId = notice(pet("豆豆", 2), "西湖边", 30.25, 120.15);
    Activity main = start("13900100004");
    Activity list = App.start(new Intent(main, FindPetListActivity.class));
    App.waitFor(() -> rows(list, R.id.find_pet_recycler_view) == 1);
    App.idle(1000);
    ((RecyclerView) list.findViewById(R.id.find_pet_recycler_view)).getChildAt(0).performClick();
    Activity detail = App.next(list);
    App.waitFor(() -> texts(detail).contains("豆豆"));
    String shown = texts(detail);
    assertTrue(shown, shown.contains("西湖边") && shown.contains("戴红色项圈") && shown.contains("13900000000"));
    assertEquals(View.GONE, detail.findViewById(R.id.delete_find_pet_btn).getVisibility());
    RequestAnimalInfoBean del = new RequestAnimalInfoBean();
    del.setId(lostId);
    assertEquals(400, RetrofitServiceManager.getInstance().creat(LostService.class).postDelAnimalLost(del).blockingFirst().code);

    Activity own = start("13900100003");
    Intent intent = new Intent(own, FindPetListActivity.class);
    Activity mine = App.start(intent);
    App.waitFor(() -> rows(mine, R.id.find_pet_recycler_view) == 1);
    App.idle(1000);
    ((RecyclerView) mine.findViewById(R.id.find_pet_recycler_view)).getChildAt(0).performClick();
    Intent asked = shadowOf(mine).peekNextStartedActivityForResult().intent;
    Activity ownDetail = App.next(mine);
    App.waitFor(() -> ownDetail.findViewById(R.id.delete_find_pet_btn).isShown());
    ownDetail.findViewById(R.id.delete_find_pet_btn).performClick();
    App.waitFor(ownDetail::isFinishing);
    assertFalse(App.server().losts.containsKey(lostId));
    shadowOf(mine).receiveResult(asked, shadowOf(ownDetail).getResultCode(), null);
    App.waitFor(() -> rows(mine, R.id.find_pet_recycler_view) == 0);
  }
}
