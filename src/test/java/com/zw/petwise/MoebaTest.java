/*
 * Robolectric tests of the pets map tab, run against the in-process server that App.server()
 * holds. mapTab seeds four pets as one user through the app's own upload and save services, then
 * signs a second user in, opens the tab and waits for two cards. The tests then tap and drag the
 * map, pick a city, page the list and filter it, and check the cards and rows the app shows. The
 * helpers pet, cards, rows and pick are package-visible and work on any main screen. pet needs a
 * signed-in user, so a caller signs one in before calling it.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.other.CityBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.view.other.CitySelectActivity;

import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.OssService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pets map tab: pets near the map position, the city, the filtered pet list. */
@RunWith(RobolectricTestRunner.class)
public class MoebaTest {

  /** A pet of the signed-in user at (lat, lng), with a cover; returns its id. */
  static long pet(String name, int sex, long varietyId, String area, double lat, double lng) {
    // The cover is uploaded first as a one-part multipart request, and the path the upload returns
    // becomes the pet's image.
    File f = PetsTest.photo("pet1.png");
    MultipartBody.Part part = MultipartBody.Part.createFormData("files", f.getName(), RequestBody.create(MediaType.parse("image/png"), f));
    RequestUpdateAnimalBean b = new RequestUpdateAnimalBean();
    // Only one part is sent, so element 0 of the answer's data is the uploaded file.
    b.setImgFile(RetrofitServiceManager.getInstance().creatUpload(OssService.class)
        .postFileUpload(Collections.singletonList(part), 1001, 1).blockingFirst().getData().get(0).getFilePath());
    b.setName(name);
    b.setSex(sex);
    b.setVarietyId(varietyId);
    b.setBirthday("2020-01-01");
    b.setArea(area);
    b.setLat(lat);
    b.setLng(lng);
    // Blocking until the save answers makes sure the server holds the pet before its id is read.
    RetrofitServiceManager.getInstance().creat(AnimalService.class).postSaveAnimal(b).blockingFirst();
    // The new pet is taken to be the one with the largest key, so this holds only while ids grow
    // with each save and no other pet is saved in between.
    return Collections.max(App.server().pets.keySet());
  }

  /** Pets made by another user, then the app started signed in, located, and on the pets map tab. */
  static Activity mapTab() {
    // Called only for its effect, before any registration or request is made.
    App.server();
    // Location is granted before launch, because the tab positions itself from the device's
    // location.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // The pets belong to this user, and a different user is signed in at launch, so all four are
    // someone else's pets on the tab.
    LostPetsTest.as("13900001101");
    // Two pets sit close together in one district, one is further east, and one is in another
    // city. Sex 2 marks the two that the female filter later keeps, and 22 is the only variety the
    // classification filter later isolates.
    pet("豆豆", 1, 22L, "上海市黄浦区", 31.2310, 121.4740);
    pet("咪咪", 2, 11L, "上海市黄浦区", 31.2383, 121.4795);
    pet("旺财", 1, 11L, "厦门市思明区", 24.4700, 118.0900);
    pet("花花", 2, 11L, "上海市浦东新区", 31.2310, 121.5100);
    StartUpTest.saveLogin(StartUpTest.register("13900001102"), "13900001102");
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    main.findViewById(R.id.main_tab_moeba).performClick();
    // Thirty rounds, each of about 30 ms real time followed by 100 ms of looper time, give the
    // location fix and the first network answers room to arrive.
    for (int i = 0; i < 30; i++) {
      // the looper's clock runs while the network answers in real time
      long until = System.currentTimeMillis() + 30;
      App.waitFor(() -> System.currentTimeMillis() > until);
      App.idle(100);
    }
    // The pager can still be null before the banner is built, which is why null is checked first.
    // The two cards are 豆豆 then 咪咪, as the first test shows.
    App.waitFor(() -> cards(main) != null && cards(main).getAdapter().getCount() == 2);
    return main;
  }

  static ViewPager cards(Activity main) {
    return Videos.find(main.findViewById(R.id.pet_data_banner), ViewPager.class);
  }

  /**
   * Halves are rounded, not truncated: a map 1081 px wide gives x = round(540.5) = 541.
   */
  static Point centre(MapView map) {
    return new Point((int) Math.round(map.getWidth() / 2.0), (int) Math.round(map.getHeight() / 2.0));
  }

  /** Sends a tap (from == to) or a drag on the map. */
  static void touch(MapView map, Point from, Point to) {
    // The down, move and up events are 10 ms apart. With from equal to to nothing moves, so the
    // map sees a tap. The 300 ms idle lets the map finish any camera move that follows.
    map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
    map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
    map.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to.x, to.y, 0));
    App.idle(300);
  }

  @Test
  public void showsNearbyPetsAsMarkersAndCardsAndOpensThem() {
    Activity main = mapTab();
    MapView map = Videos.shown(main.getWindow().getDecorView(), R.id.pet_map);
    // The located city label carries the short city name, while the pets' areas carry full names.
    assertEquals("上海", Videos.text(main.getWindow().getDecorView(), R.id.current_area_tv));
    // The marker's screen point is computed from the projection before the map moves.
    Point mimi = map.getMap().getProjection().toScreenLocation(new LatLng(31.2383, 121.4795));
    // the markers come once their covers have loaded
    App.waitFor(() -> {
      // The tap is repeated on each poll because the marker may not exist on the first tries.
      touch(map, mimi, mimi);
      return cards(main).getCurrentItem() == 1;
    });
    // Selecting a marker centres the map on that pet.
    assertEquals(centre(map), map.getMap().getProjection().toScreenLocation(new LatLng(31.2383, 121.4795)));
    // Going back to card 0 recentres the map on 豆豆, the pet at card 0.
    cards(main).setCurrentItem(0);
    App.idle(300);
    assertEquals(centre(map), map.getMap().getProjection().toScreenLocation(new LatLng(31.2310, 121.4740)));
    // The drag brings 花花's spot to the centre. The nearby search then answers with that one pet
    // only.
    touch(map, map.getMap().getProjection().toScreenLocation(new LatLng(31.2310, 121.5100)), centre(map));
    App.waitFor(() -> cards(main).getAdapter().getCount() == 1);
    // Only one card remains, so child 0 is that card.
    View card = cards(main).getChildAt(0);
    assertEquals("花花", Videos.text(card, R.id.pet_name_tv));
    card.performClick();
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(PetDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertTrue(detail.getExtras().getLong("animalId") > 0);
  }

  /** The names in the pet list, once the list has answered. */
  static List<String> rows(Activity main) {
    // The idle gives a pending list answer time to land. The names come from the adapter's data,
    // not from views, so rows that are off screen count too.
    App.idle(300);
    List<String> names = new ArrayList<>();
    RecyclerView list = main.findViewById(R.id.pet_list_recycler_view);
    for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((AnimalBean) o).getName());
    return names;
  }

  /** Clicks row pos of the recycler view id (in a popup over the screen). */
  static void pick(Activity main, int id, int pos) {
    // The list lives in a popup window, so it is looked up from the decor view.
    RecyclerView list = main.getWindow().getDecorView().findViewById(id);
    App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
    // The popup is not laid out on its own in the test. Without this measure and layout, no view
    // holder exists for pos and the lookup below returns null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 1080, list.getMeasuredHeight());
    list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    App.idle(10);
  }

  @Test
  public void chosenCityMovesTheListThere() {
    Activity main = mapTab();
    // The label opens the city picker for a result. The request is only peeked, so App.next can
    // still start it and receiveResult can answer it.
    Videos.click(main.getWindow().getDecorView(), R.id.current_area_tv);
    Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
    CitySelectActivity city = (CitySelectActivity) App.next(main);
    ListView cities = city.findViewById(R.id.city_list_view);
    int pos = 0;
    while (!((CityBean) cities.getAdapter().getItem(pos)).getCityName().equals("厦门市")) pos++;
    // No row view is passed; the position doubles as the row id.
    cities.performItemClick(null, pos, pos);
    assertTrue(city.isFinishing());
    // The result carries no data intent, yet the label below changes, so the chosen city reaches
    // the main screen some other way.
    shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
    App.idle(300);
    assertEquals("厦门", Videos.text(main.getWindow().getDecorView(), R.id.current_area_tv));
    // 旺财 is the only seeded pet in that city, hence one card.
    App.waitFor(() -> cards(main).getAdapter().getCount() == 1);
    assertEquals("旺财", Videos.text(cards(main).getChildAt(0), R.id.pet_name_tv));
    Videos.click(main.getWindow().getDecorView(), R.id.change_to_list_tv);
    App.waitFor(() -> rows(main).equals(List.of("旺财")));
  }

  /** A load-more of the list that fails is asked for again by the next one. */
  @Test
  public void aFailedLoadMoreOfTheListIsAskedAgain() {
    // A third user adds eight more pets in the city of 上海.
    LostPetsTest.as("13900001103");
    // Eight here plus the three 上海 pets from mapTab make eleven, one more than the first page of
    // ten.
    for (int i = 0; i < 8; i++) pet("小黑" + i, 1, 11L, "上海市松江区", 31.0, 121.2);
    Activity main = mapTab();
    Videos.click(main.getWindow().getDecorView(), R.id.change_to_list_tv);
    // Refresh and load-more are driven through the list's parent refresh layout.
    SmartRefreshLayout layout = (SmartRefreshLayout) main.findViewById(R.id.pet_list_recycler_view).getParent();
    // the pets of the city 上海: ten, then one more
    layout.autoRefresh();
    App.idle(1000);
    App.settle();
    assertEquals(10, rows(main).size());
    App.loadMoreAfterAFailure(layout, "animal", "searchList");
    App.waitFor(() -> rows(main).size() == 11);
  }

  @Test
  public void listFiltersBySortGenderClassificationAndArea() {
    Activity main = mapTab();
    View root = main.getWindow().getDecorView();
    Videos.click(root, R.id.change_to_list_tv);
    // All four pets appear in reverse order of creation, including 旺财 from the other city.
    App.waitFor(() -> rows(main).equals(List.of("花花", "旺财", "咪咪", "豆豆")));
    Videos.click(root, R.id.sort_all_tv);
    Videos.click(root, R.id.distance_sort_tv);
    // After the distance sort, the list is nearest first and 旺财 is gone.
    App.waitFor(() -> rows(main).equals(List.of("豆豆", "咪咪", "花花")));
    Videos.click(root, R.id.filter_all_tv);
    Videos.click(root, R.id.gender_female_tv);
    // Only the two pets saved with sex 2 remain.
    App.waitFor(() -> rows(main).equals(List.of("咪咪", "花花")));
    Videos.click(root, R.id.filter_all_tv);
    Videos.click(root, R.id.gender_all_tv);
    App.waitFor(() -> rows(main).size() == 3);
    Videos.click(root, R.id.classification_all_tv);
    // Tag row 2 keeps only 豆豆, the one pet saved with variety 22. Row 0 afterwards restores all
    // three.
    pick(main, R.id.tag_recycler_view, 2);
    App.waitFor(() -> rows(main).equals(List.of("豆豆")));
    Videos.click(root, R.id.classification_all_tv);
    pick(main, R.id.tag_recycler_view, 0);
    App.waitFor(() -> rows(main).size() == 3);
    Videos.click(root, R.id.area_all_tv);
    // This area and district pair matches no pet. Rows 1 and 0 below bring the three pets back.
    pick(main, R.id.area_recycler_view, 2);
    pick(main, R.id.business_district_recycler_view, 1);
    App.waitFor(() -> rows(main).isEmpty());
    Videos.click(root, R.id.area_all_tv);
    pick(main, R.id.area_recycler_view, 1);
    pick(main, R.id.business_district_recycler_view, 0);
    App.waitFor(() -> rows(main).equals(List.of("豆豆", "咪咪", "花花")));
    RecyclerView list = main.findViewById(R.id.pet_list_recycler_view);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(PetDetailActivity.class.getName(), Videos.started());
  }
}
