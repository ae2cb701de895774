/*
 * Builds a three-tab pager for messages, fans and followed users, and shows the selected tab's
 * title larger and in bold. initBaseView binds the views before initView builds the adapter and
 * initEvent adds the page listener, because both use the bound views. refreshTabTitleSize also
 * needs the adapter from initView, so it does nothing until the adapter exists and has pages.
 */
package com.zw.petwise.mvp.view.message;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;

/**
 * 消息头部界面
 *
 */
public class MessageHomeFragment extends BaseFragment {
  @BindView(R.id.viewpagertab)
  protected SmartTabLayout viewPagerTab;
  @BindView(R.id.viewpager)
  protected ViewPager viewPager;

  private FragmentPagerItemAdapter adapter;

  @Override
  protected int getContentViewId() {
    return R.layout.message_home_fragment;
  }

  @Override
  protected Object initPresenter() {
    return null;
  }

  @Override
  protected void initBaseView(View view) {
    ButterKnife.bind(this, view);
    initView();
    initEvent();
  }

  private void initView() {
    // The order here fixes the tab positions that refreshTabTitleSize styles: 0 is messages, 1
    // fans, 2 followed users.
    FragmentPagerItems fragmentPagerItems = FragmentPagerItems.with(getContext())
        .add(R.string.message, MessageFragment.class)
        .add(R.string.fans, FansFragment.class)
        .add(R.string.attention, FollowFragment.class)
        .create();

    // The child fragment manager ties the page fragments to this fragment rather than to the
    // activity.
    adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItems);

    viewPager.setAdapter(adapter);
    // With three pages, any limit of two or more keeps every page alive once it is created, so
    // switching tabs does not rebuild the lists.
    viewPager.setOffscreenPageLimit(4);

    //set viewpager to SmartTabLayout
    viewPagerTab.setViewPager(viewPager);

    // The first page is selected without a page change event, so its title is styled here once.
    refreshTabTitleSize(0);
  }

  private void initEvent() {
    viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        refreshTabTitleSize(position);
      }
      @Override public void onPageScrollStateChanged(int state) {
      }
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }
    });
  }

  /**
   * Every tab is first reset to 15 sp plain text, then the chosen tab is set to 18 sp bold; for
   * position 2, tabs 0 and 1 end at 15 and tab 2 at 18. Each cast expects the tab view to be a
   * TextView.
   */
  private void refreshTabTitleSize(int position) {
    if (adapter != null && adapter.getCount() > 0) {
      for (int i = 0; i < adapter.getCount(); i++) {
        ((TextView) viewPagerTab.getTabAt(i)).setTextSize(15);
        ((TextView) viewPagerTab.getTabAt(i)).getPaint().setFakeBoldText(false);
      }
      ((TextView) viewPagerTab.getTabAt(position)).setTextSize(18);
      ((TextView) viewPagerTab.getTabAt(position)).getPaint().setFakeBoldText(true);
    }
  }

  @Override
  public boolean immersionBarEnabled() {
    return false;
  }

  @Override
  public void initImmersionBar() {
  }
}
