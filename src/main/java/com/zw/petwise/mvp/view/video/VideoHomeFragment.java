/*
 * Video tab home: a ViewPager of three child fragments (RecommendVideoFragment,
 * AttentionVideoFragment, NearbyVideoFragment) linked to a SmartTabLayout, plus a search button.
 * The selected tab's title is drawn at size 18 and bold, while the others are size 15 and normal.
 * Titles are refreshed at start and on every page change. Visibility hints from the parent are
 * forwarded so that only the current child is told it is visible.
 */
package com.zw.petwise.mvp.view.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.mvp.view.search.SearchHomeActivity;

public class VideoHomeFragment extends BaseFragment {


    @BindView(R.id.video_home_tool_layout)
    protected LinearLayout videoHomeToolLayout;
    @BindView(R.id.viewpagertab)
    protected SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    private FragmentPagerItemAdapter adapter;

    @Override
    protected void initBaseView(View view) {
        ButterKnife.bind(this, view);
        initView();
        initEvent();
    }

    @Override
    protected Object initPresenter() {
        // This fragment has no presenter.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, all three pages are told they are not visible; when shown, only the current
        // page is told it is visible. The indices 0 to 2 match the three pages added in initView.
        if (!isVisibleToUser) {
            adapter.getPage(0).setUserVisibleHint(false);
            adapter.getPage(1).setUserVisibleHint(false);
            adapter.getPage(2).setUserVisibleHint(false);
        } else {
            int position = viewPager.getCurrentItem();
            adapter.getPage(position).setUserVisibleHint(true);
        }
    }

    private void initView() {
        FragmentPagerItems pages = FragmentPagerItems.with(getContext())
                .add(R.string.recommend_video, RecommendVideoFragment.class)
                .add(R.string.attention, AttentionVideoFragment.class)
                .add(R.string.nearby_video, NearbyVideoFragment.class)
                .create();

        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive once the pager has loaded, instead
        // of destroying pages far from the current one.
        viewPager.setOffscreenPageLimit(3);
        viewPagerTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        refreshTabTitleSize(0);
    }

    private void refreshTabTitleSize(int position) {
        if (adapter != null && adapter.getCount() > 0) {
            // All titles are reset first and then the chosen one is emphasised. For example,
            // position 1 makes tab 1 size 18 and bold, and tabs 0 and 2 size 15.
            for (int i = 0; i < adapter.getCount(); i++) {
                ((TextView) viewPagerTab.getTabAt(i)).setTextSize(15);
                ((TextView) viewPagerTab.getTabAt(i)).getPaint().setFakeBoldText(false);
            }

            ((TextView) viewPagerTab.getTabAt(position)).setTextSize(18);
            ((TextView) viewPagerTab.getTabAt(position)).getPaint().setFakeBoldText(true);
        }
    }

    private void initEvent() {
        // The listener is set on the tab layout, which passes the pager's page events on to it.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshTabTitleSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.search_iv)
    protected void handleSearchClick() {
        ActivityUtils.startActivity(SearchHomeActivity.class);
    }

    @Override
    public void initImmersionBar() {
        transparentStatusBar(videoHomeToolLayout, false);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.video_home_fragment;
    }
}
