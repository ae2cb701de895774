/*
 * Finds VideoHomeFragment's three views in the given root and wires the search icon to
 * handleSearchClick through a debounced click listener. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.zw.petwise.mvp.view.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zw.petwise.R;

public class VideoHomeFragment_ViewBinding implements Unbinder {
  private VideoHomeFragment target;

  private View searchIvView;

  public VideoHomeFragment_ViewBinding(final VideoHomeFragment target, View source) {
    this.target = target;

    View view;
    target.videoHomeToolLayout = Utils.findRequiredViewAsType(source, R.id.video_home_tool_layout, "field 'videoHomeToolLayout'", LinearLayout.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The search icon has no field of its own; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'handleSearchClick'");
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoHomeToolLayout = null;
    target.viewPagerTab = null;
    target.viewPager = null;

    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
