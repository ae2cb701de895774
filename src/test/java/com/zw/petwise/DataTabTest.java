/*
 * Robolectric tests of the data tab and the screens it leads to: the steps ranking and my devices.
 * signIn registers a phone on the local server, saves the login, and launches the app through the
 * splash screen. It then adds pets through the app's own Retrofit services, so the tab loads them
 * from the server. Each test drives views by clicks and looper time and checks the texts and
 * states they show. Screens started for a result get their results handed back by hand.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zw.petwise.beans.request.RequestAnimalLostSaveBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.event.PetEvent;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.devices.MyDeviceListActivity;
import com.zw.petwise.mvp.view.devices.StepsRankingActivity;
import com.zw.petwise.mvp.view.my.PetCategorySelectActivity;
import com.zw.petwise.mvp.view.pet.FindPetDetailActivity;
import com.zw.petwise.mvp.view.pet.SelectPetListActivity;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.server.PetServer;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The data tab: each pet's activity data, the steps ranking, my devices. */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {

  /**
   * The main screen of the current test, set by signIn or, in the logged-out test, straight from
   * the splash.
   */
  private Activity main;

  /** Signs a phone in, adds its pets on the server and opens the main screen. */
  private void signIn(String tel, String... pets) {
    // The server must run first, because register and the app's network layer both talk to it.
    App.server();
    // Saving the login before launch lets the splash find a signed-in user.
    StartUpTest.saveLogin(StartUpTest.register(tel), tel);
    Activity splash = App.launch();
    // The splash finishes once it moves on, and waitFor keeps the looper running so network
    // answers reach it meanwhile.
    App.waitFor(splash::isFinishing);
    main = App.next(splash);
    // Pets are added after the main screen opens; the data tab fetches them when it is first
    // clicked.
    for (String name : pets) addPet(name);
  }

  private static void addPet(String name) {
    RequestUpdateAnimalBean bean = new RequestUpdateAnimalBean();
    bean.setName(name);
    bean.setVarietyId(11L);
    // blockingFirst makes each save complete before the caller goes on, so the tab sees every pet.
    RetrofitServiceManager.getInstance().creat(AnimalService.class).postSaveAnimal(bean).blockingFirst();
  }

  private Activity dataTab() {
    main.findViewById(R.id.main_tab_data).performClick();
    // Gives the tab switch a short slice of looper time to show its fragment.
    App.idle(100);
    return main;
  }

  private static CharSequence text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText();
  }

  @Test
  public void eachPetHasATabWithItsData() {
    signIn("13800001601", "咪咪", "豆豆");
    dataTab();
    SmartTabLayout tabs = Videos.shown(main.getWindow().getDecorView(), R.id.viewpagertab);
    ViewPager pager = Videos.shown(main.getWindow().getDecorView(), R.id.viewpager);
    // One page per pet: two pets, two pages, and the adapter exists only after the pet list answer
    // arrives.
    App.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    // Tabs list the pet added last first: 咪咪 was added before 豆豆, yet 豆豆 is tab 0.
    assertEquals("豆豆", ((TextView) tabs.getTabAt(0)).getText().toString());
    assertEquals("咪咪", ((TextView) tabs.getTabAt(1)).getText().toString());
    App.idle(100);
    View first = pager.getChildAt(0);
    assertEquals(View.VISIBLE, first.findViewById(R.id.device_info_layout).getVisibility());
    assertEquals(View.GONE, first.findViewById(R.id.no_bind_device_layout).getVisibility());
    // Steps drive the other fields: for example, 3000 steps gives progress 3000, the
    // did-not-make-it text and distance 2.00; 45000 steps gives progress capped at 30000, the
    // achieved text and 30.00.
    int steps = Integer.parseInt(text(first, R.id.today_step_tv).toString());
    assertEquals(Math.min(steps, 30000), ((ArcProgress) first.findViewById(R.id.step_count_progress)).getProgress());
    assertEquals(main.getString(steps >= 15000 ? R.string.achieved_today : R.string.did_not_make_it),
        text(first, R.id.finish_state_tv).toString());
    // Both sides go through %.2f, so however the screen rounds its distance text, only the first
    // two decimals are compared.
    assertEquals(String.format("%.2f", steps / 1500f), String.format("%.2f", Float.parseFloat(text(first, R.id.motion_distance_tv).toString())));
    int base = Integer.parseInt(text(first, R.id.base_consume_tv).toString());
    int motion = Integer.parseInt(text(first, R.id.motion_consume_tv).toString());
    // Today's consumption must equal base plus motion consumption as shown.
    assertEquals(base + motion, Integer.parseInt(text(first, R.id.today_consume_tv).toString()));

    // a pet added elsewhere: the add-pet screen posts PetEvent 1
    addPet("花花");
    // The tab reloads its pets from the server on this event, so the new pet 花花 becomes tab 0.
    EventBus.getDefault().post(new PetEvent(PetEvent.ADD_ANIMAL_EVENT));
    App.waitFor(() -> pager.getAdapter().getCount() == 3);
    assertEquals("花花", ((TextView) tabs.getTabAt(0)).getText().toString());
    // the pages are made anew, each with its own pet (the layout's own page has none)
    App.idle(100);
    Set<String> held = new HashSet<>();
    // Reading the pet of every child fragment shows that each page has its own pet; the set
    // ignores the order of the pages.
    for (Fragment page : FragmentManager.findFragment(pager).getChildFragmentManager().getFragments()) {
      if (page.getArguments() != null) held.add(((AnimalBean) page.getArguments().getSerializable("petData")).getName());
    }
    assertEquals(Set.of("花花", "豆豆", "咪咪"), held);
  }

  @Test
  public void withoutPetsTheTabOffersToAddOne() {
    // A phone with no pets, so the tab must show its empty layout.
    signIn("13800001602");
    dataTab();
    View none = main.findViewById(R.id.none_pet_data_layout);
    App.waitFor(none::isShown);
    assertTrue(!main.findViewById(R.id.pet_devices_data_layout).isShown());
    main.findViewById(R.id.add_pet_now_btn).performClick();
    // The add-now button starts the pet category screen.
    assertTrue(App.next(main) instanceof PetCategorySelectActivity);
  }

  @Test
  public void loggedOutTheBindButtonOffersSignIn() {
    // Nobody is signed in here, so there is no register or saveLogin; location permissions are
    // granted before launch.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Activity splash = App.launch();
    // With no login to check, the splash gets a fixed 2 s of looper time before the next screen is
    // taken.
    App.idle(2000);
    main = App.next(splash);
    dataTab();
    View bind = main.findViewById(R.id.device_bind_now_btn);
    assertTrue(bind.isShown());
    bind.performClick();
    // With no signed-in user, the bind button leads to sign-in.
    assertTrue(App.next(main) instanceof SignInActivity);
  }

  @Test
  public void theRankingRowOpensTodaysStepsRanking() {
    signIn("13800001603", "旺财");
    dataTab();
    ViewPager pager = Videos.shown(main.getWindow().getDecorView(), R.id.viewpager);
    // One pet gives exactly one page child in the pager.
    App.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 1);
    pager.getChildAt(0).findViewById(R.id.today_ranking_layout).performClick();
    Activity ranking = App.next(main);
    assertTrue(ranking instanceof StepsRankingActivity);
    RecyclerView list = ranking.findViewById(R.id.steps_ranking_recycler_view);
    App.idle(500);
    // The rows checked below put rank 1 at position 1, so of the 11 items, position 0 is not a
    // ranked row.
    assertEquals(11, list.getAdapter().getItemCount());
    assertEquals("今日步数排行", text(ranking.getWindow().getDecorView(), R.id.steps_ranking_title_tv).toString());
    assertEquals("日榜", text(ranking.getWindow().getDecorView(), R.id.steps_ranking_sub_tv).toString());
    View top = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals(View.VISIBLE, top.findViewById(R.id.ranking_num_iv).getVisibility());
    assertEquals(R.mipmap.rank_1, shadowOf(((android.widget.ImageView) top.findViewById(R.id.ranking_num_iv)).getDrawable()).getCreatedFromResId());
    View fourth = list.findViewHolderForAdapterPosition(4).itemView;
    // From rank 4 on, the medal image is INVISIBLE and the rank shows as text, so position 4 reads
    // "4".
    assertEquals(View.INVISIBLE, fourth.findViewById(R.id.ranking_num_iv).getVisibility());
    assertEquals("4", text(fourth, R.id.ranking_num_tv).toString());
  }

  @Test
  public void myDevicesListOpensThePetPickerAndTheNotice() {
    signIn("13800001604", "小黑");
    long petId = 0;
    // Picks the pet owned by the signed-in user; with one pet, there is exactly one match.
    for (PetServer.Item p : App.server().pets.values()) if (p.owner == UserInfoConstant.getLoginUserId()) petId = p.id;
    RequestAnimalLostSaveBean lost = new RequestAnimalLostSaveBean();
    lost.setAnimalId(petId);
    lost.setAddress("人民广场");
    // A lost notice for that pet is posted before the device list opens.
    RetrofitServiceManager.getInstance().creat(LostService.class).postAddAnimalLost(lost).blockingFirst();

    main.findViewById(R.id.main_tab_my).performClick();
    App.idle(100);
    main.findViewById(R.id.my_device_tv).performClick();
    Activity devices = App.next(main);
    assertTrue(devices instanceof MyDeviceListActivity);
    assertEquals("我的设备", text(devices.getWindow().getDecorView(), R.id.center_title).toString());
    RecyclerView list = devices.findViewById(R.id.my_device_recycler_view);
    App.idle(1000);
    App.waitFor(() -> list.getAdapter().getItemCount() == 2);
    App.idle(500);
    View row = list.findViewHolderForAdapterPosition(1).itemView;
    // Tapping the pet head starts the pet picker for a result with request code 110.
    row.findViewById(R.id.pet_head_iv).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(devices).getNextStartedActivityForResult();
    assertEquals(110, asked.requestCode);
    Activity picker = App.start(asked.intent);
    assertTrue(picker instanceof SelectPetListActivity);
    RecyclerView pets = picker.findViewById(R.id.select_pet_recycler_view);
    App.idle(1000);
    App.waitFor(() -> pets.getAdapter().getItemCount() == 1);
    App.idle(500);
    pets.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertTrue(picker.isFinishing());
    // Robolectric does not deliver the picker's result between these activities, so it is handed
    // to the device list here.
    shadowOf(devices).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

    row.performClick();
    Activity detail = App.next(devices);
    assertTrue(detail instanceof FindPetDetailActivity);
    // Tapping the row opens the detail screen, which is ready once it shows the pet's name.
    App.waitFor(() -> "小黑".contentEquals(text(detail.getWindow().getDecorView(), R.id.pet_name_tv)));
  }
}
