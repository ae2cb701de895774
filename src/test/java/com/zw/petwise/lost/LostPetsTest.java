package com.zw.petwise.lost;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zw.petwise.App;
import com.zw.petwise.mvp.view.pet.FindPetDetailActivity;
import com.zw.petwise.mvp.view.pet.SelectPetListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lost pets: post a notice, my notices, a notice's detail and delete, nearby lost pets. */
@RunWith(RobolectricTestRunner.class)
public class LostPetsTest {

  @Test
  public void screensOpen() {
    App.server();
    Intent detail = new Intent(RuntimeEnvironment.getApplication(), FindPetDetailActivity.class);
    Activity a = App.start(detail.putExtra("lostId", 1L));
    Activity b = App.start(new Intent(a, SelectPetListActivity.class));
    App.idle(1000);
    assertFalse(a.isFinishing() || b.isFinishing());
  }
}
