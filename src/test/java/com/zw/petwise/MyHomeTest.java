/*
 * Tests of the "my" tab: the profile summary, the lost-pet banner and the entries that open other
 * screens. postLostPet first has another user save a pet and post a lost notice for it through the
 * app's services, holding that user's token only while it does so. myTab then launches the app,
 * signed in or not, opens the tab and waits for the nickname to match the cached user. The test
 * checks the banner's content, that a tap opens the notice, and that each entry starts its own
 * screen.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zw.petwise.R;
import com.zw.petwise.beans.request.RequestAnimalListBean;
import com.zw.petwise.beans.request.RequestAnimalLostSaveBean;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.custom.views.verticalbanner.VerticalBannerView;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.LostService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.my.MyPetListActivity;
import com.zw.petwise.mvp.view.my.SettingActivity;
import com.zw.petwise.mvp.view.pet.FindPetDetailActivity;
import com.zw.petwise.mvp.view.pet.FindPetListActivity;
import com.zw.petwise.mvp.view.pet.MyFindPetListActivity;
import com.zw.petwise.mvp.view.user.ModifyUserInfoActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "my" tab: profile summary, its entries, nearby lost pets. */
@RunWith(RobolectricTestRunner.class)
public class MyHomeTest {

  /** Opens the app (logged in as tel when given) and its "my" tab; returns the main screen. */
  static Activity myTab(String tel) {
    App.server();
    // With no phone number given, nothing is saved and the app starts signed out.
    if (tel != null) StartUpTest.saveLogin(StartUpTest.register(tel), tel);
    Activity splash = App.launch();
    // The idle runs before the wait so the splash gets its time to move on.
    App.idle(2000);
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    main.findViewById(R.id.main_tab_my).performClick();
    App.idle(100);
    // Two cases end the wait: no user is cached (signed out), or the nickname label already shows
    // the cached user's nickname.
    App.waitFor(() -> UserInfoConstant.USER_INFO_BEAN == null || nickname(main).equals(UserInfoConstant.USER_INFO_BEAN.getNickName()));
    return main;
  }

  static String nickname(Activity main) {
    return ((TextView) main.findViewById(R.id.user_nickname_tv)).getText().toString();
  }

  /** Another user posts a lost notice for a new pet through the app's services. */
  static void postLostPet(String tel, String petName) {
    App.server();
    // The services below run while this user's token sits in the shared field. It is set back to
    // null at the end so the later launch starts from the saved login alone.
    UserInfoConstant.USER_TOKEN_BEAN = StartUpTest.register(tel);
    RequestUpdateAnimalBean pet = new RequestUpdateAnimalBean();
    pet.setName(petName);
    pet.setVarietyId(12L);
    AnimalService animals = RetrofitServiceManager.getInstance().creat(AnimalService.class);
    // Only a name and a variety are set for this pet.
    animals.postSaveAnimal(pet).blockingFirst();
    RequestAnimalListBean mine = new RequestAnimalListBean();
    mine.setPageNum(1);
    mine.setPageSize(10);
    RequestAnimalLostSaveBean lost = new RequestAnimalLostSaveBean();
    // Row 0 of the first page is the pet just saved, since a freshly registered user owns no other
    // pet.
    lost.setAnimalId(animals.postFindAnimalList(mine).blockingFirst().data.getRows().get(0).getId());
    lost.setAddress("鼓楼公园");
    RetrofitServiceManager.getInstance().creat(LostService.class).postAddAnimalLost(lost).blockingFirst();
    UserInfoConstant.USER_TOKEN_BEAN = null;
  }

  @Test
  public void loggedInShowsTheProfileAndNearbyLostPets() {
    postLostPet("13900000601", "豆豆");
    Activity main = myTab("13900000602");
    // The default nickname is a fixed prefix plus the last four digits of the phone number: a
    // number ending in 0602 gives 宠友0602.
    assertEquals("宠友0602", nickname(main));
    VerticalBannerView banner = main.findViewById(R.id.lost_banner_view);
    // Banner children exist only after the lost-pet list has answered.
    App.waitFor(() -> banner.getChildCount() > 0);
    assertEquals("豆豆", ((TextView) banner.getChildAt(0).findViewById(R.id.pet_name_tv)).getText().toString());
    assertEquals("鼓楼公园", ((TextView) banner.getChildAt(0).findViewById(R.id.lost_address_tv)).getText().toString());
    banner.getChildAt(0).performClick();
    Intent detail = shadowOf(main).getNextStartedActivity();
    assertEquals(FindPetDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertTrue(detail.getLongExtra("lostId", 0) > 0);

    // entries and screens are parallel: the click on entries[i] must start screens[i].
    int[] entries = {R.id.user_info_layout, R.id.modify_user_info_tv, R.id.my_pet_tv, R.id.my_find_pet_tv,
        R.id.nearby_lost_pet_tv, R.id.setting_tv};
    Class<?>[] screens = {UserDetailActivity.class, ModifyUserInfoActivity.class, MyPetListActivity.class,
        MyFindPetListActivity.class, FindPetListActivity.class, SettingActivity.class};
    for (int i = 0; i < entries.length; i++) {
      main.findViewById(entries[i]).performClick();
      // getNextStartedActivity takes the intent off the queue, so each round sees only the start
      // caused by its own click.
      Intent next = shadowOf(main).getNextStartedActivity();
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
    }
  }
}
