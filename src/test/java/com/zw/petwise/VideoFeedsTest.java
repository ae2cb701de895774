/*
 * Drives the app from launch to the main screen's video pager in Robolectric, against the local
 * server that the app's services reach. Each test first creates users and videos through the
 * Videos helpers. It then calls tab, which stores an optional login, grants location permission,
 * launches the splash, follows it to the main activity, waits for the first refresh to settle and
 * selects a pager page. Pages 0, 1 and 2 cover the recommended feed's paging, the followed feed or
 * its user suggestions, and the nearby feed's order by distance.
 */
package com.zw.petwise;

import static com.zw.petwise.Videos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.custom.views.video.ZWVideoView;
import com.zw.petwise.http.api.FollowService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The videos tab from the app's start: recommended, followed users', nearby. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedsTest {
  /**
   * Main activity from the latest tab call; tests click its bottom tabs, which sit outside the
   * returned pager page.
   */
  private Activity main;

  @Before
  public void setUp() {
    // Runs before any registration or publish, so every request in the test goes to the server
    // object that the later assertions read.
    App.server();
  }

  /** The app from its start (signed in as who, if given), on the videos tab's page. */
  private View tab(UserTokenBean who, String tel, int page) {
    // The login is saved before the launch so that the splash finds it and opens the main screen
    // signed in.
    if (who != null) StartUpTest.saveLogin(who, tel);
    // Location permission is granted up front so that the nearby page can get a position without a
    // dialog.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Activity splash = App.launch();
    App.idle(2000);
    App.waitFor(splash::isFinishing);
    main = App.next(splash);
    App.idle(1000);
    SmartRefreshLayout first = main.findViewById(R.id.smart_refresh_layout);
    // findViewById returns the first refresh layout, the recommended page's, and switching pages
    // mid-refresh would race its first load.
    App.waitFor(() -> {
      App.idle(100);
      return first.getState() == RefreshState.None;
    });
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
    App.idle(1000);
    // The decor view is returned so callers can find views on the selected page and also in popups
    // over it.
    return main.getWindow().getDecorView();
  }

  @Test
  public void recommendedComeTenAPageRefreshAtTheFirstAndMoreAtTheLast() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000011"), b = StartUpTest.register("13900000012");
    // Even i goes to a and odd i to b, so the newest video, 视频11 (i = 11), belongs to b.
    for (int i = 0; i < 12; i++) publish(i % 2 == 0 ? a : b, "视频" + i, null, null);
    View root = tab(null, null, 0);
    ZWVideoView feed = root.findViewById(R.id.recommend_video_play_view);
    SmartRefreshLayout refresh = root.findViewById(R.id.smart_refresh_layout);
    // The first page holds 10 of the 12 videos, newest first, so position 0 is 视频11 and position 9
    // is 11 − 9 = 视频2.
    App.waitFor(() -> feed.getVideoCount() == 10);
    assertEquals("视频11", text(page(feed), R.id.tv_title));
    assertEquals("@宠友0012", text(page(feed), R.id.video_author_nickname_tv));
    assertTrue(feed.isPlaying());

    pager(feed).setCurrentItem(9);
    App.idle(1000);
    // Away from the first position a pull-to-refresh must not start, so autoRefresh reports false.
    assertFalse(refresh.autoRefresh());
    assertEquals("视频2", text(page(feed), R.id.tv_title));
    // Asks for the next page of the dynamic service's recommendVideoList through
    // App.loadMoreAfterAFailure; the two remaining videos bring the count to 12 while playback
    // stays at 9.
    App.loadMoreAfterAFailure(refresh, "dynamic", "recommendVideoList");
    App.idle(1000);
    App.waitFor(() -> feed.getVideoCount() == 12);
    assertEquals(9, feed.getCurrentPlayPosition());
    assertFalse(refresh.autoLoadMore());

    // Leaving for the "my" tab pauses playback, and coming back resumes it; the nearby feed, never
    // shown, has loaded nothing.
    main.findViewById(R.id.main_tab_my).performClick();
    App.idle(100);
    assertFalse(feed.isPlaying());
    assertEquals(0, ((ZWVideoView) root.findViewById(R.id.nearby_video_play_view)).getVideoCount());
    main.findViewById(R.id.main_tab_video).performClick();
    App.idle(100);
    assertTrue(feed.isPlaying());
  }

  @Test
  public void followedUsersVideosOrUsersToFollow() throws Exception {
    View root = tab(null, null, 1);
    // With nobody signed in, page 1 shows the sign-in prompt, and its button opens SignInActivity.
    assertEquals(View.VISIBLE, root.findViewById(R.id.unlogin_layout).getVisibility());
    click(root, R.id.login_now_btn);
    assertEquals(SignInActivity.class.getName(), started());

    UserTokenBean a = StartUpTest.register("13900000013"), b = StartUpTest.register("13900000014");
    // a publishes 11 videos, so the followed feed's first page of 10 starts with the newest, and
    // load-more adds the eleventh.
    for (int i = 0; i < 10; i++) publish(a, "更早的视频" + i, null, null);
    publish(a, "关注的人的视频", null, null);
    RequestAttentionBean follow = new RequestAttentionBean();
    follow.setOtherUserId(a.getUserId());
    // b follows a through the app's FollowService, acting as b, before b's session is launched.
    as(b, () -> RetrofitServiceManager.getInstance().creat(FollowService.class).postAttention(follow).blockingFirst());
    root = tab(b, "13900000014", 1);
    ZWVideoView feed = root.findViewById(R.id.attention_video_play_view);
    App.waitFor(() -> feed.getVideoCount() == 10);
    assertEquals("关注的人的视频", text(page(feed), R.id.tv_title));
    // The follow button is hidden because b already follows the video's author.
    assertEquals(View.GONE, page(feed).findViewById(R.id.add_attention_iv).getVisibility());
    pager(feed).setCurrentItem(9);
    App.idle(1000);
    // The followed feed's refresh layout is its grandparent, because findViewById on the root
    // would return the recommended page's.
    App.loadMoreAfterAFailure((SmartRefreshLayout) feed.getParent().getParent(), "dynamic", "followVideoList");
    App.waitFor(() -> feed.getVideoCount() == 11);

    // A fresh user follows nobody, so the page shows suggested users in place of the video feed.
    root = tab(StartUpTest.register("13900000015"), "13900000015", 1);
    RecyclerView users = root.findViewById(R.id.recommend_user_recycler_view);
    App.waitFor(() -> users.getVisibility() == View.VISIBLE && users.getChildCount() > 1);
    assertEquals(View.GONE, root.findViewById(R.id.attention_video_play_view).getVisibility());
    View first = users.getChildAt(1);
    String nick = text(first, R.id.user_nickname_tv);
    click(first, R.id.attention_user_tv);
    App.waitFor(() -> first.findViewById(R.id.attention_user_tv).getVisibility() == View.GONE);
    // The user's follow set holds exactly the clicked user, whose nickname must match the row's
    // text.
    long followed = App.server().follows.get(UserInfoConstant.getLoginUserId()).iterator().next();
    assertEquals(nick, App.server().users.get(followed).info.get("nickName").getAsString());
    first.performClick();
    // Clicking the row opens that user's profile, with the id passed as the userId extra.
    Activity profile = next();
    assertTrue(profile instanceof UserDetailActivity);
    assertEquals(followed, profile.getIntent().getLongExtra("userId", 0));
  }

  @Test
  public void nearbyComeNearestFirst() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000016");
    // The device position defaults to 31.2304, 121.4737. 近处 is a few hundred metres away and 远处
    // roughly a thousand kilometres, while the video without a place is left out, giving 2 videos.
    publish(a, "远处", 39.9, 116.4);
    publish(a, "近处", 31.231, 121.474);
    publish(a, "没有位置", null, null);
    View root = tab(null, null, 2);
    ZWVideoView feed = root.findViewById(R.id.nearby_video_play_view);
    App.waitFor(() -> feed.getVideoCount() == 2);
    assertEquals("近处", text(page(feed), R.id.tv_title));
    assertEquals("远处", feed.getVideoBean(1).getContent());
    // Viewing the nearby page keeps the recommended feed from playing.
    assertFalse(((ZWVideoView) root.findViewById(R.id.recommend_video_play_view)).isPlaying());
  }
}
