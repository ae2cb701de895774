package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;
import com.zw.petwise.mvp.view.search.SearchHomeActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pets map tab: pets near the map position, the city, the filtered pet list. */
@RunWith(RobolectricTestRunner.class)
public class MoebaTest {

  /** A pet of the signed-in user at (lat, lng); returns its id. */
  static long pet(String name, int sex, long varietyId, String area, double lat, double lng) {
    RequestUpdateAnimalBean b = new RequestUpdateAnimalBean();
    b.setName(name);
    b.setSex(sex);
    b.setVarietyId(varietyId);
    b.setBirthday("2020-01-01");
    b.setArea(area);
    b.setLat(lat);
    b.setLng(lng);
    RetrofitServiceManager.getInstance().creat(AnimalService.class).postSaveAnimal(b).blockingFirst();
    return Collections.max(App.server().pets.keySet());
  }

  /** Pets made by another user, then the app started signed in and on the pets map tab. */
  static Activity mapTab() {
    App.server();
    LostPetsTest.as("13900001101");
    pet("豆豆", 1, 11L, "上海市黄浦区", 31.2310, 121.4740);
    pet("咪咪", 2, 11L, "上海市黄浦区", 31.2383, 121.4795);
    pet("旺财", 1, 11L, "厦门市思明区", 24.4559, 118.0813);
    StartUpTest.saveLogin(StartUpTest.register("13900001102"), "13900001102");
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    main.findViewById(R.id.main_tab_moeba).performClick();
    App.idle(1500);
    return main;
  }

  static ViewPager cards(Activity main) {
    return Videos.find(main.findViewById(R.id.pet_data_banner), ViewPager.class);
  }

  @Test
  public void showsNearbyPetsAsCardsAndOpensThem() {
    Activity main = mapTab();
    App.waitFor(() -> cards(main) != null && cards(main).getAdapter().getCount() == 2);
    assertEquals("上海", Videos.text(main.getWindow().getDecorView(), R.id.current_area_tv));
    View card = cards(main).getChildAt(0);
    assertEquals("豆豆", Videos.text(card, R.id.pet_name_tv));
    card.performClick();
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(PetDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertTrue(detail.getExtras().getLong("animalId") > 0);
    Videos.click(main.getWindow().getDecorView(), R.id.search_iv);
    assertEquals(SearchHomeActivity.class.getName(), Videos.started());
  }
}
