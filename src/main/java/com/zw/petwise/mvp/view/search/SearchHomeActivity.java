/*
 * Search screen: the user types a term or taps a past one, and the screen shows a two-tab pager of
 * pet and video results, built once on the first search and updated in place afterwards. Past
 * terms are kept newest first, capped at five when a term is added, and shown as tags. They are
 * loaded as JSON through SPUtils in initData and written back in onDestroy. Back and cancel first
 * close the results panel, and they only leave the screen when that panel is already hidden.
 */
package com.zw.petwise.mvp.view.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.custom.views.MySmartTabLayout;

import java.util.ArrayList;

import me.next.tagview.TagCloudView;

public class SearchHomeActivity extends BaseActivity {
    @BindView(R.id.search_content_edit_text)
    protected EditText searchContentEditText;
    @BindView(R.id.search_history_layout)
    protected RelativeLayout searchHistoryLayout;
    @BindView(R.id.tag_cloud_view)
    protected TagCloudView tagCloudView;
    @BindView(R.id.search_tab_layout)
    protected LinearLayout searchTabLayout;
    @BindView(R.id.smart_tab_layout)
    protected MySmartTabLayout mySmartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    /**
     * Null until something is loaded or the first term is added, so every user of it checks for
     * null or creates it.
     */
    private ArrayList<String> searchHistoryArrayList;
    /**
     * Stays null until the first search builds the pages in showSearchVideoLayout; requestSearch
     * and refreshTabTitleSize test it to know whether results exist yet.
     */
    private FragmentPagerItemAdapter adapter;

    /**
     * Checked only in addHistory; the tag click handler sets it false, and the keyboard search
     * action sets it true just before calling addHistory.
     */
    private boolean isNeedToHistory = true;

    @Override
    protected String activityTitleId() {
        return "";
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.search_home_layout;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        // Views must be bound before initEvent attaches listeners and initData fills the tag view.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);//设置沉浸式状态栏内容为暗色
        initView();
        initAdapter();
        initEvent();
        initData();
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    private void initView() {
    }

    private void initAdapter() {

    }

    private void initEvent() {
        tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                if (searchHistoryArrayList != null) {
                    searchContentEditText.setText(searchHistoryArrayList.get(position));
                    searchContentEditText.setSelection(searchContentEditText.getText().length());
                    // Re-running a stored term does not call addHistory, so the order of the list
                    // stays as it is.
                    isNeedToHistory = false;
                    requestSearch(searchHistoryArrayList.get(position));
                }
            }
        });

        searchContentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search; other editor actions return
                // false so their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isNeedToHistory = true;
                    requestSearch(v.getText().toString().trim());
                    addHistory();
                    return true;
                }
                return false;
            }
        });

        mySmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab larger and bold while the user swipes between pages.
                refreshTabTitleSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        String jsonStr = SPUtils.getInstance().getString("searchHistory");
        // Gson parses into a raw ArrayList, and saveHistory only ever writes a list of strings. If
        // parsing gives null, the history block is hidden.
        searchHistoryArrayList = new Gson().fromJson(jsonStr, ArrayList.class);
        if (searchHistoryArrayList != null) {
            updateSearchHistoryTagData();
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (checkIsCanBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Terms added on this screen reach storage only here, while deleting removes the stored
        // key right away.
        saveHistory();
        super.onDestroy();
    }

    @OnClick(R.id.cancel_search_tv)
    protected void handleCancelSearchClick() {
        if (checkIsCanBack()) {
            finish();
        }
    }

    @OnClick(R.id.search_history_del_iv)
    protected void handleSearchHistoryDelClick() {
        // The key is removed now, but the cleared list is still non-null, so onDestroy stores it
        // again as an empty JSON array.
        SPUtils.getInstance().remove("searchHistory");
        if (searchHistoryArrayList != null) {
            searchHistoryArrayList.clear();
            updateSearchHistoryTagData();
        }
    }

    private void updateSearchHistoryTagData() {
        if (searchHistoryArrayList != null) {
            // An empty list still replaces the tags, so old tags disappear before the block is
            // hidden.
            tagCloudView.setTags(searchHistoryArrayList);
            if (searchHistoryArrayList.size() > 0) {
                searchHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                searchHistoryLayout.setVisibility(View.GONE);
            }
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    private void saveHistory() {
        if (searchHistoryArrayList != null) {
            String jsonStr = new Gson().toJson(searchHistoryArrayList);
            SPUtils.getInstance().put("searchHistory", jsonStr);
        }
    }

    /**
     * 检测当前是否可以返回页面
     */
    private boolean checkIsCanBack() {
        // While results are visible, a back press clears the box and hides the results to return
        // to the history view; only the next press lets the caller leave.
        if (searchTabLayout.getVisibility() == View.VISIBLE) {
            searchContentEditText.setText("");
            searchTabLayout.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 请求数据
     */
    private void requestSearch(String searchContent) {
        // The pager is built before the fragments are updated, so even on the very first search
        // adapter is already set and both pages get the term through updateSearchContent.
        showSearchVideoLayout(searchContent);
        if (adapter != null) {
            ((BaseSearchFragment) adapter.getPage(0)).updateSearchContent(searchContent);
            ((BaseSearchFragment) adapter.getPage(1)).updateSearchContent(searchContent);
        }
        KeyboardUtils.hideSoftInput(searchContentEditText);
    }

    /**
     * 显示搜索结果界面
     */
    private void showSearchVideoLayout(String searchContent) {
        // Only the first search term goes into the fragment arguments; later terms reach the
        // fragments through updateSearchContent instead.
        if (adapter == null) {//只初始化一次
            Bundle args = new Bundle();
            args.putString("searchContent", searchContent);
            FragmentPagerItems searchPages = FragmentPagerItems.with(SearchHomeActivity.this)
                    .add(R.string.pet_title, SearchPetFragment.class, args)
                    .add(R.string.video_title, SearchVideoFragment.class, args)
                    .create();
            adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), searchPages);
            viewPager.setAdapter(adapter);
            // With two pages and a limit of two, neither page is dropped when the user switches
            // tabs, so both keep their loaded results.
            viewPager.setOffscreenPageLimit(2);
            mySmartTabLayout.setViewPager(viewPager);
            refreshTabTitleSize(0);//初始化tab的大小
            viewPager.setCurrentItem(0);
        }
        searchTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加搜索记录
     */
    public void addHistory() {
        if (isNeedToHistory) {
            if (searchHistoryArrayList == null) {
                searchHistoryArrayList = new ArrayList<>();
            }
            String content = searchContentEditText.getText().toString().trim();
            // Empty terms and terms already in the list are skipped, and a repeated term is not
            // moved to the front. For example, with five stored terms a new one is inserted at
            // index 0, giving six, and the oldest at index 5 is removed, which brings the list
            // back to five.
            if (!TextUtils.isEmpty(content) && !searchHistoryArrayList.contains(content)) {
                searchHistoryArrayList.add(0, content);
                if (searchHistoryArrayList.size() > 5) {
                    searchHistoryArrayList.remove(searchHistoryArrayList.size() - 1);
                }
                updateSearchHistoryTagData();
            }
        }
    }

    /**
     * 改变添加到历史记录的状态
     */
    public void changeIsNeedToHistory(boolean isNeedToHistory) {
        this.isNeedToHistory = isNeedToHistory;
    }

    /**
     * 刷新tab文本字体大小
     */
    private void refreshTabTitleSize(int currentPos) {
        // Resets every tab to size 14 with normal weight, then enlarges the chosen one. With two
        // tabs and currentPos 1, tab 0 ends at 14 normal and tab 1 at 15 fake-bold. The casts
        // require each tab view to be a TextView.
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                ((TextView) mySmartTabLayout.getTabAt(i)).setTextSize(14);
                ((TextView) mySmartTabLayout.getTabAt(i)).getPaint().setFakeBoldText(false);
            }
            ((TextView) mySmartTabLayout.getTabAt(currentPos)).setTextSize(15);
            ((TextView) mySmartTabLayout.getTabAt(currentPos)).getPaint().setFakeBoldText(true);
        }
    }

}
