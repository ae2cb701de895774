/*
 * Opens one user's video list full screen in VideoPlayActivity and checks likes, comments,
 * following, sharing, the profile link and the sign-in prompts shown to nobody logged in. Videos
 * and comments are made through the app's services, acting as a given user via Videos.as. Results
 * are checked both on screen and in the server's maps. setUp registers the instance on the default
 * EventBus, so every VideoUpdateEvent posted in a test lands in events, and a test waits on its
 * size to know a like has gone through.
 */
package com.zw.petwise;

import static com.zw.petwise.Videos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.request.RequestSaveVideoCommentBean;
import com.zw.petwise.beans.request.RequestVideoListBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.popup.CustomEditTextPopup;
import com.zw.petwise.custom.popup.CustomVideoCommentPopup;
import com.zw.petwise.custom.popup.share.CustomSharePopup;
import com.zw.petwise.custom.views.video.ZWVideoView;
import com.zw.petwise.event.VideoUpdateEvent;
import com.zw.petwise.http.api.DynamicService;
import com.zw.petwise.http.api.InteractiveService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.mvp.view.video.VideoPlayActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A given list played full screen, and what a user does on a video. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
  /**
   * Holds VideoUpdateEvents in arrival order; index 0 is the first like and index 1 the unlike.
   */
  private final ArrayList<VideoUpdateEvent> events = new ArrayList<>();

  @Before
  public void setUp() {
    App.server();
    // Registration happens before each test, so events posted by the activity reach onVideoUpdate.
    EventBus.getDefault().register(this);
  }

  @Subscribe
  public void onVideoUpdate(VideoUpdateEvent event) {
    events.add(event);
  }

  /** The author's videos (newest first), as a user's video list holds them, opened at position. */
  private ZWVideoView play(UserTokenBean author, int position) throws Exception {
    // The list comes from the server as the author's own video list, newest first, which is the
    // form VideoPlayActivity.start receives from a profile.
    RequestVideoListBean bean = new RequestVideoListBean();
    bean.setOtherUserId(author.getUserId());
    ArrayList<VideoBean> list = as(author, () -> RetrofitServiceManager.getInstance().creat(DynamicService.class)
        .postUserVideoList(bean).blockingFirst().data.getRows());
    VideoPlayActivity.start(list, position);
    // next builds the activity that start asked for; the short idle lets its pager lay out the
    // page at position before it is read.
    Activity activity = next();
    App.idle(100);
    return activity.findViewById(R.id.video_play_view);
  }

  @Test
  public void playsFromThePositionAndLikesCountOneUpAndDown() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000001"), b = StartUpTest.register("13900000002");
    publish(a, "第一个", null, null);
    publish(a, "第二个", null, null);
    signIn(b);
    // The list is [第二个, 第一个], newest first, so position 1 plays 第一个.
    ZWVideoView feed = play(a, 1);
    View page = page(feed);
    assertEquals("第一个", text(page, R.id.tv_title));
    assertTrue(feed.isPlaying());

    // The first click likes the video: the count shows 1, the event carries position 1 and isLike
    // true, and the server holds one like.
    click(page, R.id.like_video_tv);
    App.waitFor(() -> events.size() == 1);
    assertEquals("1", text(page, R.id.like_video_tv));
    assertEquals(1, events.get(0).getPosition());
    assertTrue(events.get(0).getVideoBean().isLike());
    assertEquals(1, App.server().videos.get(feed.getCurrentPlayVideoBean().getId()).likes.size());

    // A second click unlikes it, bringing the count back to 0 and clearing the server's likes.
    click(page, R.id.like_video_tv);
    App.waitFor(() -> events.size() == 2);
    assertEquals("0", text(page, R.id.like_video_tv));
    assertFalse(events.get(1).getVideoBean().isLike());
    assertTrue(App.server().videos.get(feed.getCurrentPlayVideoBean().getId()).likes.isEmpty());
  }

  @Test
  public void commentsComeTenAPageAndASentOneReloadsThem() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000003"), b = StartUpTest.register("13900000004");
    publish(a, "有评论", null, null);
    signIn(b);
    ZWVideoView feed = play(a, 0);
    // a leaves 11 comments on the video through InteractiveService while b watches, so the popup's
    // first page shows 10 and the total 11.
    for (int i = 0; i < 11; i++) {
      RequestSaveVideoCommentBean c = new RequestSaveVideoCommentBean();
      c.setId(feed.getCurrentPlayVideoBean().getId());
      c.setComment("评论" + i);
      as(a, () -> RetrofitServiceManager.getInstance().creat(InteractiveService.class).postSaveVideoComment(c).blockingFirst());
    }
    Activity activity = (Activity) feed.getContext();
    click(page(feed), R.id.comment_video_tv);
    CustomVideoCommentPopup comments = find(activity.getWindow().getDecorView(), CustomVideoCommentPopup.class);
    RecyclerView list = comments.findViewById(R.id.comment_list_recycler_view);
    App.waitFor(() -> list.getAdapter().getItemCount() == 10);
    assertEquals("(11)", text(comments, R.id.comment_count_tv));
    assertEquals("11", text(page(feed), R.id.comment_video_tv));
    // Every comment is by a, so the first row shows a's nickname.
    assertEquals("宠友0003", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.user_nickname_tv));
    // a second page that fails is asked for again by the next pull
    App.loadMoreAfterAFailure(comments.findViewById(R.id.smart_refresh_layout), "interactive", "videoCommentList");
    App.idle(1000);
    App.waitFor(() -> list.getAdapter().getItemCount() == 11);

    click(comments, R.id.comment_edit_text);
    CustomEditTextPopup input = find(activity.getWindow().getDecorView(), CustomEditTextPopup.class);
    click(input, R.id.send_comment_tv);
    // An empty send shows a toast and keeps the input popup open.
    assertEquals("请输入评论内容", toast());
    assertTrue(input.isShow());
    ((EditText) input.findViewById(R.id.comment_input_et)).setText("好可爱");
    click(input, R.id.send_comment_tv);
    // A non-empty send closes the input. The count becomes 12, and the list reloads from its first
    // page, so the adapter drops back to 10 rows.
    assertFalse(input.isShow());
    App.waitFor(() -> "(12)".equals(text(comments, R.id.comment_count_tv)));
    assertEquals(10, list.getAdapter().getItemCount());
    assertEquals("12", text(page(feed), R.id.comment_video_tv));
  }

  @Test
  public void followTheAuthorShareAndOpenTheProfile() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000005"), b = StartUpTest.register("13900000006");
    publish(a, "关注我", null, null);
    publish(a, "再关注", null, null);
    signIn(b);
    // Position 0 is the newest video, 再关注. Following its author must also hide the button on the
    // author's other video at position 1.
    ZWVideoView feed = play(a, 0);
    Activity activity = (Activity) feed.getContext();
    click(page(feed), R.id.add_attention_iv);
    App.waitFor(() -> page(feed).findViewById(R.id.add_attention_iv).getVisibility() == View.GONE);
    assertTrue(App.server().follows.get(b.getUserId()).contains(a.getUserId()));
    pager(feed).setCurrentItem(1);
    App.idle(1000);
    assertEquals("关注我", text(page(feed), R.id.tv_title));
    assertEquals(View.GONE, page(feed).findViewById(R.id.add_attention_iv).getVisibility());

    click(page(feed), R.id.video_forward_tv);
    View share = find(activity.getWindow().getDecorView(), CustomSharePopup.class);
    // Sharing to WeChat is expected to end with the success toast.
    click(share, R.id.share_wechat_tv);
    assertEquals("分享成功", toast());

    // Tapping the author's avatar opens the profile, with the author's id as the userId extra.
    click(page(feed), R.id.video_author_head_iv);
    Activity profile = next();
    assertTrue(profile instanceof UserDetailActivity);
    assertEquals(a.getUserId(), profile.getIntent().getLongExtra("userId", 0));
  }

  @Test
  public void loggedOutTheActionsAskToSignIn() throws Exception {
    UserTokenBean a = StartUpTest.register("13900000007");
    publish(a, "先登录", null, null);
    ZWVideoView feed = play(a, 0);
    Activity activity = (Activity) feed.getContext();
    // Liking and following with nobody signed in each start SignInActivity; started reads off the
    // next started activity, so each check sees the latest request.
    for (int id : new int[] {R.id.like_video_tv, R.id.add_attention_iv}) {
      click(page(feed), id);
      assertEquals(SignInActivity.class.getName(), started());
    }
    click(page(feed), R.id.comment_video_tv);
    CustomVideoCommentPopup comments = find(activity.getWindow().getDecorView(), CustomVideoCommentPopup.class);
    // The comment popup opens without a login, but tapping its input asks for sign-in and no input
    // popup appears.
    click(comments, R.id.comment_edit_text);
    assertEquals(SignInActivity.class.getName(), started());
    assertNull(find(activity.getWindow().getDecorView(), CustomEditTextPopup.class));
    // The wait gives any stray like request time to reach the server before checking that none was
    // stored.
    App.idle(500);
    assertTrue(App.server().videos.get(feed.getCurrentPlayVideoBean().getId()).likes.isEmpty());
  }
}
