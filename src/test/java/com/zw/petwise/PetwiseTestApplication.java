package com.zw.petwise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zw.petwise.applocation.PetwiseApplication;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as each test starts it (robolectric.properties): a new run of the app, so what an earlier
 * test left in static state (login, saved keys, event-bus subscribers, server data) is cleared first.
 */
public class PetwiseTestApplication extends PetwiseApplication implements TestLifecycleApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    App.reset();
  }

  @Override
  public void beforeTest(Method method) {}

  @Override
  public void prepareTest(Object test) {}

  /** Network answers still on their way reach this run's screens, not the next test's start. */
  @Override
  public void afterTest(Method method) {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
