/*
 * Tests a user's profile screen, UserDetailActivity, against the in-process PetServer. user(),
 * video() and the photo helpers put users, album files and videos straight into the server's maps.
 * start() signs in a fresh number by saving its login and launching, and open()/openMine() reach a
 * profile and wait until its nickname has arrived. rows(), child() and album() read the lists and
 * the server back for assertions. Every test shares the static tel counter, so each account
 * created in a run gets its own phone number.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.preview.PreviewActivity;
import com.zw.petwise.mvp.view.other.CustomUserPhotoActivity;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.mvp.view.video.ReleaseVideoActivity;
import com.zw.petwise.mvp.view.video.VideoPlayActivity;
import com.zw.petwise.server.PetServer;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A user's profile: info, follow, photo album (browse, preview, delete, upload), videos. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
  /**
   * Appended to "13800700" and post-incremented, so the first account is "13800700100", the next
   * "13800700101", and user() and start() never reuse a number within a run.
   */
  private static int tel = 100;

  /** A new user named nick, with photos album pictures made here. */
  static long user(String nick, int photos) throws IOException {
    UserTokenBean t = StartUpTest.register("13800700" + (tel++));
    PetServer.User u = App.server().users.get(t.getUserId());
    u.info.addProperty("nickName", nick);
    for (int i = 0; i < photos; i++) {
      PetServer.Part p = new PetServer.Part();
      p.filename = i + ".png";
      // Widths of 40 + i make each photo a different size: i = 0 gives 40x60, i = 11 gives 51x60.
      p.bytes = png(40 + i, 60);
      // The last argument 3 is the same type that album() counts, so these files count toward the
      // owner's album.
      App.server().store(p, u, 1001, 3);
    }
    return t.getUserId();
  }

  static byte[] png(int w, int h) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A blank RGB image encoded as PNG bytes is enough as upload content.
    ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
    return out.toByteArray();
  }

  /** Signs in as a new user and opens the main screen, as the app's start does. */
  static Activity start(String nick) throws IOException {
    String phone = "13800700" + (tel++);
    UserTokenBean t = StartUpTest.register(phone);
    // The nickname is set on the server before launch, so the restored profile and open()'s wait
    // see it.
    App.server().users.get(t.getUserId()).info.addProperty("nickName", nick);
    StartUpTest.saveLogin(t, phone);
    Activity splash = launch();
    App.waitFor(splash::isFinishing);
    return App.next(splash);
  }

  /** The app's start, with the location allowed. */
  static Activity launch() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    return App.launch();
  }

  static Activity open(Activity from, long userId) {
    // UserDetailActivity.start takes no activity, so App.next(from) picks up the screen it
    // started.
    UserDetailActivity.start(userId);
    Activity detail = App.next(from);
    // A non-empty nickname marks that the profile's data has arrived.
    App.waitFor(() -> ((TextView) detail.findViewById(R.id.nick_name_tv)).length() > 0);
    return detail;
  }

  /** My own profile, opened from the "my" tab. */
  static Activity openMine(Activity main) {
    main.findViewById(R.id.main_tab_my).performClick();
    // Gives the tab switch time before its header is tapped.
    App.idle(100);
    main.findViewById(R.id.user_info_layout).performClick();
    Activity detail = App.next(main);
    App.waitFor(() -> ((TextView) detail.findViewById(R.id.nick_name_tv)).length() > 0);
    return detail;
  }

  static int rows(Activity a, int id) {
    // Counts the quick adapter's data, not laid-out views, so it includes rows that are off
    // screen.
    return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData().size();
  }

  static long video(long owner, String content) {
    PetServer.Item v = new PetServer.Item();
    // The id comes from the server's own counter and doubles as the key in videos and as the
    // files/<id> path in resUrl.
    v.id = App.server().nextId();
    v.owner = owner;
    v.json.addProperty("id", v.id);
    v.json.addProperty("authorId", owner);
    v.json.addProperty("content", content);
    v.json.addProperty("area", "杭州");
    v.json.addProperty("lat", 30.28);
    v.json.addProperty("lng", 120.16);
    // No imageUrl is set here; a test that needs a cover adds it to the item's json itself.
    v.json.addProperty("resUrl", App.server().url("files/" + v.id));
    v.json.addProperty("createTime", System.currentTimeMillis());
    App.server().videos.put(v.id, v);
    return v.id;
  }

  /** The video tab of a profile, once its list arrived. */
  static RecyclerView videos(Activity detail, int count) {
    ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
    App.waitFor(() -> rows(detail, R.id.video_recycler_view) == count);
    App.idle(1000);
    return detail.findViewById(R.id.video_recycler_view);
  }

  static View child(RecyclerView list, int position, int id) {
    // findViewHolderForAdapterPosition gives null for rows not laid out, so callers only use
    // positions that are on screen.
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  static long album(long owner) {
    // Counts the server's files owned by owner with type 3, the album type that user() stores
    // with.
    return App.server().files.values().stream().filter(p -> p.owner == owner && p.type == 3).count();
  }

  @Test
  public void anotherUsersProfileShowsTheUserTheirAlbumInPagesAndFollows() throws IOException {
    App.server();
    // Twelve photos span two pages: the first shows 10 rows, and the remaining 2 only arrive
    // through the retried load below.
    long other = user("小白", 12);
    Activity main = start("阿黄");
    Activity detail = open(main, other);
    TextView attention = detail.findViewById(R.id.attention_tv);
    assertEquals("小白", ((TextView) detail.findViewById(R.id.nick_name_tv)).getText().toString());
    assertEquals("关注", attention.getText().toString());
    App.waitFor(() -> rows(detail, R.id.photo_recycler_view) == 10);
    // The add-photo icon is hidden on another user's profile.
    assertEquals(View.GONE, detail.findViewById(R.id.add_photo_iv).getVisibility());
    App.idle(1000);
    // a second page that fails is asked for again by the next pull
    App.loadMoreAfterAFailure(detail.findViewById(R.id.smart_refresh_layout), "photo", "otherPhotoList");
    App.idle(1000);
    App.waitFor(() -> rows(detail, R.id.photo_recycler_view) == 12);

    RecyclerView photos = detail.findViewById(R.id.photo_recycler_view);
    // Tapping a photo on another user's album opens the plain PreviewActivity, not the deletable
    // preview used for one's own album.
    photos.findViewHolderForAdapterPosition(1).itemView.performClick();
    Activity preview = App.next(detail);
    assertEquals(PreviewActivity.class, preview.getClass());

    attention.performClick();
    // The follow button turns disabled once the follow is done, which is what the wait polls.
    App.waitFor(() -> !attention.isEnabled());
    assertEquals("已关注", attention.getText().toString());
    assertTrue(App.server().follows.get(UserInfoConstant.getLoginUserId()).contains(other));
    // Reopening the profile proves the followed state comes from the server and not only from the
    // first screen.
    TextView again = open(main, other).findViewById(R.id.attention_tv);
    assertEquals("已关注", again.getText().toString());
    assertFalse(again.isEnabled());
  }

  @Test
  public void aVisitorSeesAProfileAndIsAskedToSignInToFollowOrLike() throws IOException {
    App.server();
    long other = user("小黑", 3);
    long liked = video(other, "小黑的视频");
    Activity splash = launch();
    // No saved login, so the splash waits its two seconds and main opens signed out.
    App.idle(2000);
    Activity detail = open(App.next(splash), other);
    App.waitFor(() -> rows(detail, R.id.photo_recycler_view) == 3);
    assertEquals("小黑", ((TextView) detail.findViewById(R.id.nick_name_tv)).getText().toString());
    detail.findViewById(R.id.attention_tv).performClick();
    // A visitor's follow tap starts the sign-in screen instead of sending a request.
    assertTrue(App.next(detail) instanceof SignInActivity);
    App.idle(100);
    child(videos(detail, 1), 0, R.id.attention_dynamic_tv).performClick();
    assertTrue(App.next(detail) instanceof SignInActivity);
    // The visitor's like tap never reached the server.
    assertTrue(App.server().videos.get(liked).likes.isEmpty());
  }

  @Test
  public void myEmptyAlbumTakesUploadedPhotosAndDeletesOneFromItsPreview() throws IOException {
    App.server();
    Activity main = start("阿黄");
    long me = UserInfoConstant.getLoginUserId();
    Activity detail = openMine(main);
    assertEquals(View.GONE, detail.findViewById(R.id.attention_tv).getVisibility());
    View album = detail.findViewById(R.id.photo_recycler_view);
    // An empty own album shows add_now_btn inside the list, and the header's add icon stays hidden
    // until photos exist.
    App.waitFor(() -> album.findViewById(R.id.add_now_btn) != null && album.findViewById(R.id.add_now_btn).isShown());
    assertEquals(View.GONE, detail.findViewById(R.id.add_photo_iv).getVisibility());
    App.idle(1000);
    album.findViewById(R.id.add_now_btn).performClick();
    Activity upload = App.next(detail);
    GridView grid = upload.findViewById(R.id.image_grid_view);
    App.idle(100);
    // The first grid cell's add-image layout starts the picker for a result, which is captured on
    // the next line.
    grid.getChildAt(0).findViewById(R.id.add_image_layout).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(upload).getNextStartedActivityForResult();
    // Two file Uris packed as ClipData are delivered as the picker's result, as a multi-select
    // would return them.
    ClipData clip = new ClipData("photos", new String[] {"image/png"}, new ClipData.Item(photo("a.png", 50)));
    clip.addItem(new ClipData.Item(photo("b.png", 70)));
    Intent picked = new Intent();
    picked.setClipData(clip);
    shadowOf(upload).receiveResult(asked.intent, Activity.RESULT_OK, picked);
    App.idle(100);
    // Three cells after picking two images: the two photos and one more cell.
    assertEquals(3, grid.getChildCount());
    upload.findViewById(R.id.release_btn).performClick();
    // Releasing uploads the picked photos and finishes the upload screen; the album then reloads
    // to 2 rows and the add icon appears.
    App.waitFor(upload::isFinishing);
    App.idle(1000);
    App.waitFor(() -> rows(detail, R.id.photo_recycler_view) == 2);
    assertEquals(2, album(me));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.add_photo_iv).getVisibility());

    RecyclerView photos = detail.findViewById(R.id.photo_recycler_view);
    // The second photo's id is read before the delete so the server can be checked for that exact
    // file.
    long second = ((GalleryBean) ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getItem(1)).getId();
    photos.findViewHolderForAdapterPosition(1).itemView.performClick();
    Activity preview = App.next(detail);
    assertTrue(preview instanceof CustomUserPhotoActivity);
    preview.findViewById(R.id.delete_picture_tv).performClick();
    // Delete finishes the preview at once; the album list and the server file follow.
    assertTrue(preview.isFinishing());
    App.waitFor(() -> rows(detail, R.id.photo_recycler_view) == 1);
    assertEquals(1, album(me));
    assertFalse(App.server().files.containsKey(second));
  }

  static Uri photo(String name, int w) throws IOException {
    // Writes the PNG into the app cache directory and returns a file Uri that the picker result
    // can carry.
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Files.write(f.toPath(), png(w, 80));
    return Uri.fromFile(f);
  }

  @Test
  public void anotherUsersVideosAreLikedSharedAndPlayedAndFollowMarksThem() throws IOException {
    App.server();
    long other = user("小白", 0);
    long first = video(other, "第一条");
    long second = video(other, "第二条");
    // Only the second video gets a cover image, which the last part of the test relies on.
    App.server().videos.get(second).json.addProperty("imageUrl", App.server().url("files/" + second));
    Activity main = start("阿黄");
    long me = UserInfoConstant.getLoginUserId();
    Activity detail = open(main, other);
    RecyclerView list = videos(detail, 2);
    assertEquals(View.GONE, detail.findViewById(R.id.add_video_iv).getVisibility());
    // Row 1 holds the first video, as the like assertion on the first video below shows.
    TextView like = (TextView) child(list, 1, R.id.attention_dynamic_tv);
    like.performClick();
    App.waitFor(() -> "1".equals(((TextView) child(list, 1, R.id.attention_dynamic_tv)).getText().toString()));
    assertTrue(App.server().videos.get(first).likes.contains(me));
    child(list, 1, R.id.attention_dynamic_tv).performClick();
    // A second tap removes the like: the count goes back to "0" and the server drops the user from
    // likes.
    App.waitFor(() -> "0".equals(((TextView) child(list, 1, R.id.attention_dynamic_tv)).getText().toString()));
    assertFalse(App.server().videos.get(first).likes.contains(me));

    child(list, 0, R.id.more_action_iv).performClick();
    // The share menu of another user's video hides the delete option.
    assertEquals(View.GONE, detail.findViewById(R.id.delete_share_tv).getVisibility());
    detail.findViewById(R.id.share_wechat_tv).performClick();
    // Choosing a share target closes the menu, so its views can no longer be found.
    assertEquals(null, detail.findViewById(R.id.share_wechat_tv));
    App.idle(100);

    detail.findViewById(R.id.attention_tv).performClick();
    App.waitFor(() -> !detail.findViewById(R.id.attention_tv).isEnabled());
    List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    // Following the author marks every video shown in the list as followed, without reloading it.
    assertTrue(((VideoBean) shown.get(0)).isAttention() && ((VideoBean) shown.get(1)).isAttention());
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(App.next(detail) instanceof VideoPlayActivity);

    // the second is gone: a pull shows the first in the row that held the second's cover
    assertEquals(View.VISIBLE, child(list, 0, R.id.discovery_iv).getVisibility());
    App.server().videos.remove(second);
    // refreshLayout finds the pull layout around the list; the refresh reloads it from the server,
    // which now holds only the first video.
    refreshLayout(list).autoRefresh();
    App.idle(1000);
    App.waitFor(() -> rows(detail, R.id.video_recycler_view) == 1);
    App.idle(1000);
    assertEquals(View.GONE, child(list, 0, R.id.discovery_iv).getVisibility());
  }

  /** The pull-to-refresh layout a list lies in. */
  static SmartRefreshLayout refreshLayout(View list) {
    // Walks up the parents until a SmartRefreshLayout is found; callers pass a view that lies
    // inside one.
    View v = list;
    while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
    return (SmartRefreshLayout) v;
  }

  @Test
  public void anotherUsersVideosComeTenAPageAndAFailedPageIsAskedForAgain() throws IOException {
    App.server();
    long other = user("小白", 0);
    // Twelve videos make a first page of 10; the other 2 arrive only after the failed load is
    // retried.
    for (int i = 0; i < 12; i++) video(other, "视频" + i);
    RecyclerView list = videos(open(start("阿黄"), other), 10);
    App.loadMoreAfterAFailure(refreshLayout(list), "dynamic", "otherVideoList");
    App.idle(1000);
    App.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);
  }

  @Test
  public void myVideoIsDeletedFromItsShareMenuAndTheEmptyListOffersPublishing() throws IOException {
    App.server();
    Activity main = start("阿黄");
    // The video is seeded before the profile opens, so the list loads it on first display.
    long mine = video(UserInfoConstant.getLoginUserId(), "我的视频");
    Activity detail = openMine(main);
    RecyclerView list = videos(detail, 1);
    // On one's own profile with videos, the add-video icon shows; once the list is empty it hides,
    // and the empty list's add_now_btn opens ReleaseVideoActivity.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.add_video_iv).getVisibility());
    child(list, 0, R.id.more_action_iv).performClick();
    detail.findViewById(R.id.delete_share_tv).performClick();
    App.waitFor(() -> rows(detail, R.id.video_recycler_view) == 0);
    assertFalse(App.server().videos.containsKey(mine));
    assertEquals(View.GONE, detail.findViewById(R.id.add_video_iv).getVisibility());
    App.idle(100);
    list.findViewById(R.id.add_now_btn).performClick();
    assertTrue(App.next(detail) instanceof ReleaseVideoActivity);
  }
}
