/*
 * Covers the search screen opened from the main screen's pets map tab: pet and video results and
 * opening them, the saved history, back handling, an empty result, paging, and a failure answered
 * after the screen is gone. open signs a user in, launches the app and waits for a stored location
 * before tapping the search icon. reopen builds the search activity by hand from the intent the
 * tap started, so each test holds its controller and can pause, stop and destroy it. main is
 * static so that reopen, called after open, can reach the main screen again.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;
import com.zw.petwise.mvp.view.search.SearchHomeActivity;
import com.zw.petwise.mvp.view.video.VideoPlayActivity;
import com.zw.petwise.server.PetServer;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Searching pets and videos from the main screen, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

  @Before
  public void setUp() {
    // Called before any helper registers users or posts pets and videos against the server.
    App.server();
  }

  private static Activity main;

  /** Starts the app signed in as tel and opens the search screen from the pets map tab. */
  private static ActivityController<SearchHomeActivity> open(String tel) {
    UserTokenBean token = StartUpTest.register(tel);
    StartUpTest.saveLogin(token, tel);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    main = App.next(splash);
    // Result distances depend on the user's position, so the search opens only after a nonzero
    // latitude has been stored.
    App.waitFor(() -> UserInfoConstant.USER_LATITUDE != 0);
    main.findViewById(R.id.main_tab_moeba).performClick();
    App.idle(1000);
    return reopen();
  }

  /** The search icon of the tab on screen tapped; the search screen with its lifecycle in hand. */
  private static ActivityController<SearchHomeActivity> reopen() {
    // Videos.shown picks the search icon that is on screen, so the tap goes to the current tab's
    // icon.
    Videos.<View>shown(main.getWindow().getDecorView(), R.id.search_iv).performClick();
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // setup drives the activity through create, start and resume, as a normal launch would.
    return Robolectric.buildActivity(SearchHomeActivity.class, intent).setup();
  }

  /**
   * Joins the history tags in display order, separated by spaces. When the history block is not
   * shown it returns (hidden) whatever the tags hold, so an empty history and a hidden one read
   * the same.
   */
  private static String tags(Activity a) {
    ViewGroup cloud = a.findViewById(R.id.tag_cloud_view);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < cloud.getChildCount(); i++) out.append(((TextView) cloud.getChildAt(i)).getText()).append(' ');
    return a.findViewById(R.id.search_history_layout).isShown() ? out.toString().trim() : "(hidden)";
  }

  private static void search(Activity a, String text) {
    EditText edit = a.findViewById(R.id.search_content_edit_text);
    edit.setText(text);
    // Fires the keyboard's search action on the field, the path the screen uses to start a search.
    edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    App.idle(100);
  }

  private static RecyclerView list(Activity a, int id) {
    return a.findViewById(id);
  }

  @SuppressWarnings("unchecked")
  private static <T> java.util.List<T> rows(Activity a, int id) {
    return ((BaseQuickAdapter<T, ?>) list(a, id).getAdapter()).getData();
  }

  @Test
  public void findsPetsAndVideosAndOpensThem() throws Exception {
    // Another user first creates two pets and two videos near the searcher; only the 旺财 ones
    // should match the query.
    LostPetsTest.as("13900001501");
    for (String name : new String[] {"旺财", "小白"}) {
      RequestUpdateAnimalBean b = new RequestUpdateAnimalBean();
      b.setName(name);
      b.setVarietyId(22L);
      b.setLat(31.2404);
      b.setLng(121.4737);
      RetrofitServiceManager.getInstance().creat(AnimalService.class).postSaveAnimal(b).blockingFirst();
      Videos.publish(UserInfoConstant.USER_TOKEN_BEAN, name + "的一天", 31.2304, 121.4837);
    }
    SearchHomeActivity a = open("13900001502").get();
    search(a, "旺财");
    App.waitFor(() -> rows(a, R.id.pet_recycler_view).size() == 1 && rows(a, R.id.video_recycler_view).size() == 1);
    App.idle(500);
    View row = list(a, R.id.pet_recycler_view).findViewHolderForAdapterPosition(0).itemView;
    assertEquals("旺财", Videos.text(row, R.id.pet_name_tv));
    assertEquals("品种：柯基犬", Videos.text(row, R.id.pet_variety_tv));
    // The distances follow from the searcher's stored position and each item's coordinates: the
    // pet at 31.2404, 121.4737 shows 1.1km, and the video at 31.2304, 121.4837 shows 951m. So one
    // distance over a kilometre shows in km with one decimal, and one under shows in metres.
    assertEquals("距您1.1km", Videos.text(row, R.id.pet_distance_tv));
    assertTrue(a.findViewById(R.id.search_tab_layout).isShown());
    // Opening the pet leaves the search screen in place, and it is used again for the video tab.
    row.performClick();
    PetDetailActivity detail = (PetDetailActivity) Videos.next();
    App.waitFor(() -> Videos.text(detail.getWindow().getDecorView(), R.id.pet_name_tv).equals("旺财"));

    ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
    App.idle(500);
    row = list(a, R.id.video_recycler_view).findViewHolderForAdapterPosition(0).itemView;
    assertEquals("旺财的一天", Videos.text(row, R.id.video_title_tv));
    assertEquals("951m", Videos.text(row, R.id.distance_tv));
    row.performClick();
    VideoPlayActivity play = (VideoPlayActivity) Videos.next();
    App.idle(100);
    View page = Videos.page(play.findViewById(R.id.video_play_view));
    // A like given in the player must reach the row data of the search list.
    Videos.click(page, R.id.like_video_tv);
    App.waitFor(() -> ((VideoBean) rows(a, R.id.video_recycler_view).get(0)).isLike());
  }

  @Test
  public void keepsTheLastFiveNewSearchesNewestFirstAcrossRunsAndClearsThem() {
    ActivityController<SearchHomeActivity> c = open("13900001503");
    SearchHomeActivity a = c.get();
    assertEquals("(hidden)", tags(a));
    // Eight searches: six new ones, a blank one that is not stored, and a3 again, which the
    // assertion shows does not move to the front. Only five entries are kept, so a1 drops out.
    for (String q : new String[] {"a1", "a2", "a3", "a4", "a5", "a6", " ", "a3"}) search(a, q);
    assertEquals("a6 a5 a4 a3 a2", tags(a));
    // The screen is destroyed and rebuilt from another tab to show the history outlives the
    // activity.
    c.pause().stop().destroy();

    main.findViewById(R.id.main_tab_video).performClick();
    App.idle(500);
    c = reopen();
    a = c.get();
    assertEquals("a6 a5 a4 a3 a2", tags(a));
    ((ViewGroup) a.findViewById(R.id.tag_cloud_view)).getChildAt(3).performClick();
    App.idle(100);
    assertEquals("a3", ((EditText) a.findViewById(R.id.search_content_edit_text)).getText().toString());
    assertTrue(a.findViewById(R.id.search_tab_layout).isShown());
    assertEquals("a6 a5 a4 a3 a2", tags(a));

    // The delete icon clears the history, and it stays hidden after another rebuild.
    a.findViewById(R.id.search_history_del_iv).performClick();
    App.idle(10);
    assertEquals("(hidden)", tags(a));
    c.pause().stop().destroy();
    assertEquals("(hidden)", tags(reopen().get()));
  }

  @Test
  public void aSearchLeftBeforeItsAnswerReportsNothingAfterwards() throws Exception {
    ActivityController<SearchHomeActivity> c = open("13900001505");
    // the pet search fails, but its answer comes only once the search screen is closed
    CountDownLatch asked = new CountDownLatch(1), closed = new CountDownLatch(1);
    // The one-element array lets the handler refer to the value handle returned; the handler
    // passes that value back to handle before failing.
    PetServer.Handler[] served = new PetServer.Handler[1];
    served[0] = App.server().handle("animal", "searchList", r -> {
      asked.countDown();
      // The server-side call blocks here, for up to 10 seconds, until the test has destroyed the
      // screen, so the failure answer arrives after the close.
      closed.await(10, TimeUnit.SECONDS);
      App.server().handle("animal", "searchList", served[0]);
      throw new PetServer.Refuse(500, "服务器错误");
    });
    search(c.get(), "旺财");
    App.waitFor(() -> asked.getCount() == 0);
    // Toast count before closing; the late failure must not add to it.
    int toasts = ShadowToast.shownToastCount();
    c.pause().stop().destroy();
    closed.countDown();
    // Lets the pending network answer be delivered before the counts are compared.
    App.settle();
    App.idle(100);
    assertEquals(toasts, ShadowToast.shownToastCount());
  }

  @Test
  public void backFirstHidesTheResultsThenLeaves() {
    SearchHomeActivity a = open("13900001504").get();
    search(a, "狗");
    // The first back press with results shown clears the box and hides the results but keeps the
    // screen. Cancel also leaves it open, and only the later back press finishes it.
    a.onBackPressed();
    assertFalse(a.findViewById(R.id.search_tab_layout).isShown());
    assertEquals("", ((EditText) a.findViewById(R.id.search_content_edit_text)).getText().toString());
    assertFalse(a.isFinishing());
    search(a, "猫");
    a.findViewById(R.id.cancel_search_tv).performClick();
    App.idle(10);
    assertFalse(a.isFinishing());
    a.onBackPressed();
    assertTrue(a.isFinishing());
  }

  @Test
  public void aSearchWithoutResultShowsTheEmptyText() {
    LostPetsTest.as("13900001505");
    LostPetsTest.pet("旺财", 1);
    SearchHomeActivity a = open("13900001506").get();
    search(a, "没有这个");
    // One adapter item with no data rows is the empty view, which must carry the no-result text.
    App.waitFor(() -> list(a, R.id.pet_recycler_view).getAdapter().getItemCount() == 1);
    App.idle(500);
    assertTrue(rows(a, R.id.pet_recycler_view).isEmpty());
    assertTrue(LostPetsTest.texts(a).contains("没有找到相关内容"));
  }

  @Test
  public void loadsMorePetsAndVideosTenAtATimeUntilNoneAreLeft() throws Exception {
    LostPetsTest.as("13900001507");
    // Twelve matching pets and twelve matching videos: the first page shows 10, and one further
    // load brings the remaining 2.
    for (int i = 0; i < 12; i++) LostPetsTest.pet("豆豆" + i, 1);
    for (int i = 0; i < 12; i++) Videos.publish(UserInfoConstant.USER_TOKEN_BEAN, "豆豆" + i, 31.2304, 121.4837);
    SearchHomeActivity a = open("13900001508").get();
    search(a, "豆豆");
    App.waitFor(() -> rows(a, R.id.pet_recycler_view).size() == 10);
    App.idle(1000);
    SmartRefreshLayout refresh = (SmartRefreshLayout) list(a, R.id.pet_recycler_view).getParent();
    // Given the refresh layout and this list's server call, the helper must end with the last two
    // rows appended.
    App.loadMoreAfterAFailure(refresh, "animal", "searchList");
    App.waitFor(() -> rows(a, R.id.pet_recycler_view).size() == 12);
    App.idle(1000);
    // After the last page the layout is idle, and autoLoadMore returns false, so no further page
    // is started.
    assertEquals(RefreshState.None, refresh.getState());
    assertFalse(refresh.autoLoadMore());

    ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
    // The video tab pages the same way, against its own search call.
    App.waitFor(() -> rows(a, R.id.video_recycler_view).size() == 10);
    App.idle(1000);
    App.loadMoreAfterAFailure((SmartRefreshLayout) list(a, R.id.video_recycler_view).getParent(), "dynamic", "searchVideoList");
    App.waitFor(() -> rows(a, R.id.video_recycler_view).size() == 12);
  }
}
