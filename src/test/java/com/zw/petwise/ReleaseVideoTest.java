/*
 * Walks one signed-in user from the profile's video tab through the release screen. After each
 * step it taps release and checks that the toast names the next missing piece: text, video, tags,
 * then place. The test object subscribes to the EventBus, so each VideoUpdateEvent lands in
 * updates. The final checks read the in-process server's stored video item and uploaded file to
 * confirm the content, tag ids and names, area and exact bytes. The helpers search the window by
 * view type, because the tag dialog and the progress view are not found through the activity's own
 * layout ids.
 */
package com.zw.petwise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.event.VideoUpdateEvent;
import com.zw.petwise.mvp.view.map.MapActivity;
import com.zw.petwise.mvp.view.video.ReleaseVideoActivity;
import com.zw.petwise.server.PetServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Release a video: pick it, write the text, choose tags and a place, compress, upload with progress, publish. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseVideoTest {

  /**
   * Filled by on() once the test has registered itself with the EventBus; a successful release
   * must add exactly one event.
   */
  private final List<VideoUpdateEvent> updates = new ArrayList<>();

  @Subscribe
  public void on(VideoUpdateEvent event) {
    updates.add(event);
  }

  /**
   * Idles so the toast posted by the last click has been shown, then reads its message text from
   * the toast's view.
   */
  private static String toast() {
    App.idle(100);
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
  }

  /**
   * Each premature tap must leave the screen open and show the string resource for the first
   * missing piece.
   */
  private static void release(Activity a, int expectedToast) {
    a.findViewById(R.id.release_video_tv).performClick();
    assertEquals(a.getString(expectedToast), toast());
  }

  /**
   * Depth-first search that returns the first view of the given type that is also shown, so hidden
   * instances are skipped; it returns null when none is found.
   */
  private static <T extends View> T find(View v, Class<T> type) {
    if (type.isInstance(v) && v.isShown()) return type.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T found = find(((ViewGroup) v).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Opens the tag dialog (once the tags have come), taps these tags and confirms. */
  private static void chooseTags(Activity a, int... positions) {
    View decor = a.getWindow().getDecorView();
    // The tap is repeated with a pause until a grid appears in the window, so the test waits for
    // the dialog to open with its tags loaded.
    App.waitFor(() -> {
      a.findViewById(R.id.select_tag_layout).performClick();
      App.idle(300);
      return find(decor, GridView.class) != null;
    });
    GridView grid = find(decor, GridView.class);
    // With no positions the dialog is confirmed empty, and the next release tap checks that an
    // empty choice still counts as missing.
    for (int p : positions) grid.getChildAt(p).performClick();
    decor.findViewById(R.id.tag_sure_btn).performClick();
    App.idle(500);
  }

  @Test
  public void releaseAVideoNamingEachMissingPart() throws Exception {
    // Location is granted before the app starts, since the place step later opens the map screen.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    App.server();
    String tel = "13800000131";
    UserTokenBean token = StartUpTest.register(tel);
    StartUpTest.saveLogin(token, tel);
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    // Events posted before this point are not recorded, so updates only counts what the release
    // produces.
    EventBus.getDefault().register(this);
    main.findViewById(R.id.main_tab_my).performClick();
    App.idle(100);
    main.findViewById(R.id.user_info_layout).performClick();
    Activity detail = App.next(main);
    ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
    RecyclerView list = detail.findViewById(R.id.video_recycler_view);
    // With no videos yet, the list on the second page shows the add button; the test waits until
    // that button is visible.
    App.waitFor(() -> list.findViewById(R.id.add_now_btn) != null && list.findViewById(R.id.add_now_btn).isShown());
    list.findViewById(R.id.add_now_btn).performClick();
    ReleaseVideoActivity a = (ReleaseVideoActivity) App.next(detail);
    assertEquals("发布视频", ((TextView) a.findViewById(R.id.center_title)).getText().toString());

    release(a, R.string.no_input_video_content);
    ((TextView) a.findViewById(R.id.video_content_edit)).setText("小猫学会了握手");
    release(a, R.string.no_upload_video);

    // 300 KB of seeded random bytes, so the server's stored file can be compared byte for byte.
    byte[] video = new byte[300 * 1024];
    new Random(13).nextBytes(video);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
    Files.write(file.toPath(), video);
    a.findViewById(R.id.upload_video_iv).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
    assertEquals("video/*", asked.intent.getType());
    // Plays back the picker's answer: a file URI pointing at the clip just written to the cache
    // directory.
    shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    App.idle(100);
    assertTrue(a.findViewById(R.id.delete_video_iv).isShown());
    release(a, R.string.select_tag_hint);
    // Confirming with no tag selected must still fail on tags.
    chooseTags(a);
    release(a, R.string.select_tag_hint);
    chooseTags(a, 0, 2);
    // Grid positions 0 and 2 are shown joined by a comma, and the server later stores their ids as
    // 101,103.
    assertEquals("萌宠日常,训练", ((TextView) a.findViewById(R.id.select_tag_tv)).getText().toString());
    release(a, R.string.location_empty);

    a.findViewById(R.id.select_location_tv).performClick();
    asked = shadowOf(a).getNextStartedActivityForResult();
    // The map screen is started by hand from the captured intent. Its confirm action picks the
    // place, and its result code and intent are fed back to the release screen.
    MapActivity map = (MapActivity) App.start(asked.intent);
    App.idle(500);
    map.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_sure, 0);
    App.idle(500);
    shadowOf(a).receiveResult(asked.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    App.idle(100);
    String place = ((TextView) a.findViewById(R.id.select_location_tv)).getText().toString();
    // The chosen place text is kept so it can be compared later with the area the server stored.
    assertTrue(place, place.startsWith("上海市上海市"));

    // With every part present, the tap starts the upload and shows the progress view instead of a
    // toast.
    a.findViewById(R.id.release_video_tv).performClick();
    View decor = a.getWindow().getDecorView();
    DonutProgress donut = find(decor, DonutProgress.class);
    TextView state = decor.findViewById(R.id.current_state_tv);
    App.waitFor(() -> "正在上传".equals(state.getText().toString()));
    // the upload's own progress fills the first half, the server's share (asked every 2 s) the second
    App.waitFor(() -> a.isFinishing() && donut.getProgress() == 100);
    assertEquals("发布成功", toast());
    // The progress view is gone by the time the success toast is read.
    assertNull(find(decor, DonutProgress.class));
    assertEquals(1, updates.size());
    // The profile's video list must show the new video without the test refreshing it.
    App.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    assertEquals("小猫学会了握手", ((VideoBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getContent());

    PetServer.Item v = null;
    // Scans every stored video and keeps this user's; if there are several, the last match wins.
    for (PetServer.Item i : App.server().videos.values()) if (i.owner == token.getUserId()) v = i;
    assertNotNull(v);
    assertEquals("小猫学会了握手", v.json.get("content").getAsString());
    assertEquals("101,103", v.json.get("tagIds").getAsString());
    assertEquals("萌宠日常,训练", v.json.get("tagNames").getAsString());
    assertEquals(place, v.json.get("area").getAsString());
    String res = v.json.get("resUrl").getAsString();
    // The file id is the last path segment of resUrl, and the stored part must equal the generated
    // bytes.
    PetServer.Part stored = App.server().files.get(Long.valueOf(res.substring(res.lastIndexOf('/') + 1)));
    assertArrayEquals(video, stored.bytes);
  }
}
