package com.zw.petwise;

import com.zw.petwise.applocation.PetwiseApplication;

/**
 * The app as each test starts it (robolectric.properties): a new run of the app, so what an earlier
 * test left in static state (login, saved keys, event-bus subscribers, server data) is cleared first.
 */
public class PetwiseTestApplication extends PetwiseApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    App.reset();
  }
}
