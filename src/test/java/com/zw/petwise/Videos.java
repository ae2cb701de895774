package com.zw.petwise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zw.petwise.beans.request.RequestAddDynamicBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.custom.views.video.ZWVideoView;
import com.zw.petwise.http.api.DynamicService;
import com.zw.petwise.http.api.OssService;
import com.zw.petwise.http.api.UserService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Videos made on the local server through the app's own services, and the feed as a user sees it. */
final class Videos {
  private Videos() {}

  static <T> T as(UserTokenBean who, java.util.concurrent.Callable<T> call) throws Exception {
    UserTokenBean before = UserInfoConstant.USER_TOKEN_BEAN;
    UserInfoConstant.USER_TOKEN_BEAN = who;
    try {
      return call.call();
    } finally {
      UserInfoConstant.USER_TOKEN_BEAN = before;
    }
  }

  /** Uploads a small video file for the user and publishes it with the text (and place, if given). */
  static void publish(UserTokenBean who, String content, Double lat, Double lng) throws Exception {
    as(who, () -> {
      RequestBody file = RequestBody.create(MediaType.parse("video/mp4"), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
      MultipartBody.Part part = MultipartBody.Part.createFormData("files", "v.mp4", file);
      long id = RetrofitServiceManager.getInstance().creat(OssService.class)
          .postFileUploadVideo(Collections.singletonList(part), 1003, 4).blockingFirst().data.get(0).getFileId();
      RequestAddDynamicBean bean = new RequestAddDynamicBean();
      bean.setContent(content);
      bean.setFileKeys(String.valueOf(id));
      bean.setLat(lat);
      bean.setLng(lng);
      return RetrofitServiceManager.getInstance().creat(DynamicService.class).postAddVideo(bean).blockingFirst();
    });
  }

  /** Signs the user in within the app (token and info), as the splash leaves it. */
  static void signIn(UserTokenBean who) throws Exception {
    UserInfoConstant.USER_INFO_BEAN = as(who, () ->
        RetrofitServiceManager.getInstance().creat(UserService.class).postUserBaseInfo().blockingFirst().data);
    UserInfoConstant.USER_TOKEN_BEAN = who;
  }

  static ViewPager pager(ZWVideoView feed) {
    return (ViewPager) feed.getChildAt(0);
  }

  /** The feed's page on screen. */
  static View page(ZWVideoView feed) {
    ViewPager pager = pager(feed);
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      if ((int) page.getTag(R.id.video_position) == pager.getCurrentItem()) return page;
    }
    return null;
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The text of the last toast (ToastUtils shows it in its own view). */
  static String toast() {
    return text(ShadowToast.getLatestToast().getView(), android.R.id.message);
  }

  static void click(View root, int id) {
    root.findViewById(id).performClick();
    App.idle(10);
  }

  /** The first view of the type under root (a popup over the screen, say), or null. */
  static <T extends View> T find(View root, Class<T> type) {
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The view of the id on screen (the main screen's tabs hold views of the same ids). */
  @SuppressWarnings("unchecked")
  static <T extends View> T shown(View root, int id) {
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root.getId() == id) return (T) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = shown(((ViewGroup) root).getChildAt(i), id);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The class of the activity the app asked for last. */
  static String started() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
  }

  /** The activity the app asked for last, built. */
  static Activity next() {
    return App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }
}
