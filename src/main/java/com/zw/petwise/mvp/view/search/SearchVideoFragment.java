/*
 * Shows video search results in a two-column grid with pull-to-refresh and load-more, asking the
 * presenter for one page at a time and merging the replies into one shared list. Refresh resets
 * the page to 1 and load-more increments it. The success and error callbacks branch on that page
 * number to choose between replacing and appending, and to pick which SmartRefreshLayout finish
 * call to make. EventBus events reload the visible tab after login and patch single items edited
 * elsewhere.
 */
package com.zw.petwise.mvp.view.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.petwise.R;
import com.zw.petwise.adapters.SearchVideoRecyclerAdapter;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.SearchVideoItemDecoration;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.event.VideoUpdateEvent;
import com.zw.petwise.mvp.contract.SearchVideoContract;
import com.zw.petwise.mvp.presenter.SearchVideoPresenter;
import com.zw.petwise.mvp.view.video.VideoPlayActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchVideoFragment extends BaseSearchFragment<SearchVideoContract.Presenter> implements SearchVideoContract.View {

    private SearchVideoRecyclerAdapter searchVideoRecyclerAdapter;

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.video_recycler_view)
    protected RecyclerView videoRecyclerView;
    //分页数
    private int currentPage;
    /**
     * Stays null until the first successful reply, which setUserVisibleHint uses to tell that
     * nothing has been loaded yet; once created, the same instance is shared with the adapter and
     * VideoPlayActivity.
     */
    private ArrayList<VideoBean> videoBeanArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and released only in onDestroy, so the subscriber methods run for as
        // long as the fragment exists, even while its view is not showing; a view built again
        // finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.search_video_fragment;
    }

    @Override
    protected void initBaseView(View view) {
        // Views must be bound before initView, initAdapter and initEvent run, because all three
        // use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initAdapter();
        initEvent();
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    protected SearchVideoContract.Presenter initPresenter() {
        return new SearchVideoPresenter(this);
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        videoRecyclerView.setLayoutManager(layoutManager);
        SearchVideoItemDecoration itemDecoration = new SearchVideoItemDecoration();
        videoRecyclerView.addItemDecoration(itemDecoration);
    }

    private void initAdapter() {
        // The list is normally still null here; the first successful page hands the real list to
        // the adapter through setNewData.
        searchVideoRecyclerAdapter = new SearchVideoRecyclerAdapter(videoBeanArrayList);
        videoRecyclerView.setAdapter(searchVideoRecyclerAdapter);
        searchVideoRecyclerAdapter.openLoadAnimation();
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request so the callbacks see the page being
                // fetched; after page 1, a load-more asks for page 2 and appends it. A failed
                // load-more steps it back.
                currentPage++;
                mPresenter.handleRequestSearchVideoList(currentSearchContent, UserInfoConstant.USER_LATITUDE, UserInfoConstant.USER_LONGITUDE, currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.handleRequestSearchVideoList(currentSearchContent, UserInfoConstant.USER_LATITUDE, UserInfoConstant.USER_LONGITUDE, currentPage);
            }
        });
        searchVideoRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole shared list plus the tapped index, so the player works with the
                // same items the grid shows.
                VideoPlayActivity.start(videoBeanArrayList, position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is bound, while the field is still null; autoRefresh
        // fires only when the tab becomes visible with nothing loaded, not on every switch back.
        if (smartRefreshLayout != null) {
            if (isVisibleToUser) {
                if (videoBeanArrayList == null) {
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    protected void refreshSearch(String searchContent) {
        // The argument is not used; autoRefresh goes through onRefresh, which reads
        // currentSearchContent and restarts at page 1.
        smartRefreshLayout.autoRefresh();
    }

    private void addEmptyView() {
        if (searchVideoRecyclerAdapter != null) {
            // Sets the empty view only once, so repeated first-page results do not set it again.
            if (searchVideoRecyclerAdapter.getEmptyViewCount() <= 0)
                searchVideoRecyclerAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onRequestSearchVideoListSuccess(ArrayList<VideoBean> videoBeans, boolean hasMore) {
        // Page 1 clears the list before adding, so a new search replaces the old hits; later pages
        // append, so 20 items plus a second page of 20 give 40.
        if (videoBeanArrayList == null) {
            videoBeanArrayList = new ArrayList<>();
        }
        if (currentPage == 1) {
            videoBeanArrayList.clear();
        }
        videoBeanArrayList.addAll(videoBeans);
        if (currentPage == 1) {
            // setNewData hands over the same list, and replaceData refreshes the adapter from it
            // on later pages; finishLoadMore is called with no delay, success, and no-more-data
            // when hasMore is false.
            searchVideoRecyclerAdapter.setNewData(videoBeanArrayList);
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(!hasMore);
            addEmptyView();
        } else {
            searchVideoRecyclerAdapter.replaceData(videoBeanArrayList);
            smartRefreshLayout.finishLoadMore(0, true, !hasMore);
        }
    }

    @Override
    public void onRequestSearchVideoListError(String message) {
        // Only the spinner for the kind of request in progress is closed; the message is toasted
        // only when it is non-empty.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        if (!TextUtils.isEmpty(message))
            ToastUtils.showLong(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserLoginEvent loginEvent) {
        if (loginEvent != null) {
            // Reloads only the tab the user is looking at; a hidden tab whose list is still null
            // loads through setUserVisibleHint when it is shown.
            if (getUserVisibleHint()) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUpdateEvent(VideoUpdateEvent videoUpdateEvent) {
        // Ignores events whose position falls outside the current list, so with 10 items position
        // 10 is dropped and a stale update cannot throw; a valid event swaps the item in place and
        // refreshes the adapter.
        if (null != videoUpdateEvent && videoBeanArrayList != null && videoUpdateEvent.getPosition() >= 0 && videoUpdateEvent.getVideoBean() != null && videoUpdateEvent.getPosition() < videoBeanArrayList.size()) {
            videoBeanArrayList.set(videoUpdateEvent.getPosition(), videoUpdateEvent.getVideoBean());
            searchVideoRecyclerAdapter.replaceData(videoBeanArrayList);
        }

    }

}
