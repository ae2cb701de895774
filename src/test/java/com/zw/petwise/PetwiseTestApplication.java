package com.zw.petwise;

import com.zw.petwise.applocation.PetwiseApplication;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as each test starts it (robolectric.properties): a new run of the app, so what an earlier
 * test left in static state (login, saved keys, event-bus subscribers, server data) is cleared first.
 */
public class PetwiseTestApplication extends PetwiseApplication implements TestLifecycleApplication {

  @Override
  public void onCreate() {
    RxJavaPlugins.setIoSchedulerHandler(io -> App.NETWORK);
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
    App.settle();
  }
}
