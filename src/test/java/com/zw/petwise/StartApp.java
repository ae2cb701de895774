package com.zw.petwise;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the local server, then the launcher activity as the host does; lets the splash
 * run, follows the activity it opens and prints what the screen shows, with a screenshot under
 * target/screenshots/. Not part of the test suite: {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  @Test
  public void start() throws Exception {
    System.out.println("server:   " + App.server().baseUrl());
    // the user allows the location permission that the main screen asks for
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Activity activity = App.launch();
    show(activity);
    App.idle(2000);
    Activity next = App.next(activity);
    while (next != null) {
      activity = next;
      App.waitFor(() -> true);
      show(activity);
      next = App.next(activity);
    }
  }

  private static void show(Activity activity) throws Exception {
    System.out.println("activity: " + activity.getClass().getName());
    App.printTexts(activity.getWindow().getDecorView(), System.out);
    System.out.println("screenshot: " + App.screenshot(activity, activity.getClass().getSimpleName()));
  }
}
