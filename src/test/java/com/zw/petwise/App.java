package com.zw.petwise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.server.PetServer;
import com.zw.petwise.utils.cache.UserInfoConstant;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs the app as its host would: the local server, the launcher, the activities it starts. */
public final class App {
  private static PetServer server;
  private static final ExecutorService NETWORK_POOL = Executors.newCachedThreadPool();
  private static final AtomicInteger NETWORK_TASKS = new AtomicInteger();
  /** The app's network work (Schedulers.io, as the test application sets it) runs here, counted. */
  static final Scheduler NETWORK = Schedulers.from(task -> {
    NETWORK_TASKS.incrementAndGet();
    NETWORK_POOL.execute(() -> {
      try {
        task.run();
      } finally {
        NETWORK_TASKS.decrementAndGet();
      }
    });
  });

  private App() {}

  /** The local server; the app is pointed at it before its network layer first loads. */
  public static PetServer server() {
    if (server == null) {
      try {
        server = PetServer.start(0, AppUtils.getAppVersionName());
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      System.setProperty("petwise.server.url", server.baseUrl());
    }
    return server;
  }

  /** The next request to domain/path fails (a server error); the ones after it are served again. */
  static void failOnce(String domain, String path) {
    PetServer.Handler[] served = new PetServer.Handler[1];
    served[0] = server().handle(domain, path, r -> {
      server.handle(domain, path, served[0]);
      throw new PetServer.Refuse(500, "服务器错误");
    });
  }

  /** A load-more that fails, then one that is served: it asks for the failed page again. */
  static void loadMoreAfterAFailure(SmartRefreshLayout refresh, String domain, String path) {
    failOnce(domain, path);
    assertTrue(refresh.autoLoadMore());
    idle(1000);
    settle();
    idle(1000);
    assertTrue(refresh.autoLoadMore());
  }

  /** Clears what a run of the app leaves in static state, and the local server's data. */
  static void reset() {
    UserInfoConstant.USER_TOKEN_BEAN = null;
    UserInfoConstant.USER_INFO_BEAN = null;
    UserInfoConstant.USER_LATITUDE = 0;
    UserInfoConstant.USER_LONGITUDE = 0;
    UserInfoConstant.USER_SELECT_AREA = null;
    SPStaticUtils.clear();
    try {
      Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
      subscribers.setAccessible(true);
      for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
        EventBus.getDefault().unregister(s);
      }
      // ButterKnife's clicks stay off until a runnable posted by the last click runs
      Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
      if (server == null) return;
      server.setVersion(null);
      for (Field f : PetServer.class.getFields()) {
        if (f.get(server) instanceof Map) ((Map<?, ?>) f.get(server)).clear();
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Starts the manifest's launcher activity. */
  public static Activity launch() {
    server();
    Context app = RuntimeEnvironment.getApplication();
    return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
  }

  public static Activity start(Intent intent) {
    // The host's media player plays any source: 5 s long, prepared at once.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    try {
      Class<? extends Activity> cls =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(cls, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Starts the activity that {@code from} asked for last, or returns null if it asked for none. */
  public static Activity next(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    return intent == null || intent.getComponent() == null ? null : start(intent);
  }

  /** Lets the main looper run for the given time (timers, animations). */
  public static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Runs the main looper until the condition holds (network answers arrive on it); 10 s at most. */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the looper until no network work is left and what it posted has run; 10 s at most. */
  public static void settle() {
    long end = System.currentTimeMillis() + 10_000;
    do {
      do {
        try {
          Thread.sleep(20);
        } catch (InterruptedException e) {
          throw new IllegalStateException(e);
        }
      } while (NETWORK_TASKS.get() > 0 && System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
    } while (NETWORK_TASKS.get() > 0 && System.currentTimeMillis() < end);
  }

  /** Prints the visible texts of a screen with their ids. */
  public static void printTexts(View v, PrintStream out) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence text = ((TextView) v).getText();
      if (text != null && text.length() > 0) {
        String id = v.getId() == View.NO_ID ? "" : "  #" + v.getResources().getResourceEntryName(v.getId());
        out.println("  \"" + text + "\"" + id);
      }
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** Draws the screen to target/screenshots/NAME.png (real pixels under @GraphicsMode(NATIVE)). */
  public static File screenshot(Activity activity, String name) throws IOException {
    View decor = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File out = new File("target/screenshots/" + name + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    return out;
  }
}
