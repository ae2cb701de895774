package com.zw.petwise;

import static com.zw.petwise.Videos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.custom.views.video.ZWVideoView;
import com.zw.petwise.http.api.FollowService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.mvp.view.video.AttentionVideoFragment;
import com.zw.petwise.mvp.view.video.NearbyVideoFragment;
import com.zw.petwise.mvp.view.video.RecommendVideoFragment;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three feeds of the videos tab: recommended, followed users', nearby. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedsTest {

  @Before
  public void setUp() {
    App.server().videos.clear();
    player();
  }

  @After
  public void tearDown() {
    UserInfoConstant.USER_TOKEN_BEAN = null;
    UserInfoConstant.USER_INFO_BEAN = null;
    App.server().videos.clear();
  }

  /** The page on screen, as the tab's pager shows it. */
  private static View show(Fragment page) {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    page.setUserVisibleHint(true);
    App.idle(1000);
    return page.getView();
  }

  @Test
  public void recommendedComeTenAPageRefreshAtTheFirstAndMoreAtTheLast() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000011"), b = StartUpTest.register("13900000012");
    for (int i = 0; i < 12; i++) publish(i % 2 == 0 ? a : b, "视频" + i, null, null);
    View root = show(new RecommendVideoFragment());
    ZWVideoView feed = root.findViewById(R.id.recommend_video_play_view);
    SmartRefreshLayout refresh = root.findViewById(R.id.smart_refresh_layout);
    App.waitFor(() -> feed.getVideoCount() == 10);
    assertEquals("视频11", text(page(feed), R.id.tv_title));
    assertEquals("@宠友0012", text(page(feed), R.id.video_author_nickname_tv));
    assertTrue(feed.isPlaying());

    pager(feed).setCurrentItem(9);
    App.idle(1000);
    assertFalse(refresh.autoRefresh());
    assertEquals("视频2", text(page(feed), R.id.tv_title));
    assertTrue(refresh.autoLoadMore());
    App.idle(1000);
    App.waitFor(() -> feed.getVideoCount() == 12);
    assertEquals(9, feed.getCurrentPlayPosition());
    assertFalse(refresh.autoLoadMore());
  }

  @Test
  public void followedUsersVideosOrUsersToFollow() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000013"), b = StartUpTest.register("13900000014");
    publish(a, "关注的人的视频", null, null);
    RequestAttentionBean follow = new RequestAttentionBean();
    follow.setOtherUserId(a.getUserId());
    as(b, () -> RetrofitServiceManager.getInstance().creat(FollowService.class).postAttention(follow).blockingFirst());
    View root = show(new AttentionVideoFragment());
    assertEquals(View.VISIBLE, root.findViewById(R.id.unlogin_layout).getVisibility());
    click(root, R.id.login_now_btn);
    assertEquals(SignInActivity.class.getName(), started());

    signIn(b);
    root = show(new AttentionVideoFragment());
    ZWVideoView feed = root.findViewById(R.id.attention_video_play_view);
    App.waitFor(() -> feed.getVideoCount() == 1);
    assertEquals("关注的人的视频", text(page(feed), R.id.tv_title));
    assertEquals(View.GONE, page(feed).findViewById(R.id.add_attention_iv).getVisibility());

    signIn(StartUpTest.register("13900000015"));
    root = show(new AttentionVideoFragment());
    RecyclerView users = root.findViewById(R.id.recommend_user_recycler_view);
    App.waitFor(() -> users.getVisibility() == View.VISIBLE && users.getChildCount() > 1);
    assertEquals(View.GONE, root.findViewById(R.id.attention_video_play_view).getVisibility());
    View first = users.getChildAt(1);
    String nick = text(first, R.id.user_nickname_tv);
    click(first, R.id.attention_user_tv);
    App.waitFor(() -> first.findViewById(R.id.attention_user_tv).getVisibility() == View.GONE);
    long followed = App.server().follows.get(UserInfoConstant.getLoginUserId()).iterator().next();
    assertEquals(nick, App.server().users.get(followed).info.get("nickName").getAsString());
    first.performClick();
    Activity profile = next();
    assertTrue(profile instanceof UserDetailActivity);
    assertEquals(followed, profile.getIntent().getLongExtra("userId", 0));
  }

  @Test
  public void nearbyComeNearestFirst() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000016");
    publish(a, "远处", 39.9, 116.4);
    publish(a, "近处", 31.231, 121.471);
    publish(a, "没有位置", null, null);
    UserInfoConstant.USER_LATITUDE = 31.23;
    UserInfoConstant.USER_LONGITUDE = 121.47;
    View root = show(new NearbyVideoFragment());
    ZWVideoView feed = root.findViewById(R.id.nearby_video_play_view);
    App.waitFor(() -> feed.getVideoCount() == 2);
    assertEquals("近处", text(page(feed), R.id.tv_title));
    assertEquals("远处", feed.getVideoBean(1).getContent());
  }
}
