/*
 * Fills a MessageHomeFragment's tab layout and pager fields from a given root view and clears them
 * again on unbind. A second unbind throws, because the first one clears the target.
 */
package com.zw.petwise.mvp.view.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zw.petwise.R;

public class MessageHomeFragment_ViewBinding implements Unbinder {
  private MessageHomeFragment target;

  @UiThread
  public MessageHomeFragment_ViewBinding(MessageHomeFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or points to a view of another type.
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
