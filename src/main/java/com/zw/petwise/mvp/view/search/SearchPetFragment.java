/*
 * Pet tab of the search results. It asks the presenter for pages of pets matching the current
 * term, along with the user's latitude and longitude, and shows them in a list with an empty view,
 * pull-to-refresh and load-more. A refresh resets currentPage to 1 and the success callback then
 * replaces the list, while load-more raises the page and the callback appends. A refresh runs when
 * the tab first becomes visible without data, when the hosting screen pushes a new term, and on a
 * login event while the tab is visible. Tapping a row opens the pet detail screen with the pet's
 * id.
 */
package com.zw.petwise.mvp.view.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.petwise.R;
import com.zw.petwise.adapters.FilterPetListItemAdapter;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.mvp.contract.SearchPetContract;
import com.zw.petwise.mvp.presenter.SearchPetPresenter;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPetFragment extends BaseSearchFragment<SearchPetContract.Presenter> implements SearchPetContract.View {
    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.pet_recycler_view)
    protected RecyclerView petRecyclerView;

    /**
     * Zero until the first refresh; the presenter callbacks read it to tell the first page (1)
     * from a later one.
     */
    private int currentPage;//当前搜索页面

    private FilterPetListItemAdapter searchPetAdapter;
    /**
     * Null until the first successful response, which is how setUserVisibleHint knows that no data
     * has been loaded yet.
     */
    private ArrayList<AnimalBean> animalBeanArrayList;

    @Override
    public void initImmersionBar() {

    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered in onCreateView and unregistered in onDestroy, so it stays subscribed after
        // the view is destroyed and until the fragment itself is destroyed; a view built again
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
        return R.layout.search_pet_fragment;
    }

    @Override
    protected void initBaseView(View rootView) {
        // Binding and adapter setup must come before initEvent, which attaches a listener to
        // searchPetAdapter.
        ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        initEvent();
    }

    @Override
    protected SearchPetContract.Presenter initPresenter() {
        return new SearchPetPresenter(this);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        petRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diver_line_color));
        petRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initAdapter() {
        // Starts with a null list because no results exist yet; setNewData supplies the real list
        // for the first page.
        searchPetAdapter = new FilterPetListItemAdapter(animalBeanArrayList);
        petRecyclerView.setAdapter(searchPetAdapter);
        searchPetAdapter.openLoadAnimation();
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and comes back down if the request
                // fails.
                currentPage = currentPage + 1;
                mPresenter.handleRequestPetList(currentSearchContent, UserInfoConstant.USER_LATITUDE,
                        UserInfoConstant.USER_LONGITUDE, currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Any refresh, including one started by autoRefresh, restarts at page 1.
                currentPage = 1;
                mPresenter.handleRequestPetList(currentSearchContent, UserInfoConstant.USER_LATITUDE,
                        UserInfoConstant.USER_LONGITUDE, currentPage);
            }
        });

        searchPetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("animalId", searchPetAdapter.getItem(position).getId());
                ActivityUtils.startActivity(bundle, PetDetailActivity.class);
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
        // Loads only when the tab is shown, its view is bound and nothing has loaded yet, so later
        // visits keep the existing results.
        if (smartRefreshLayout != null && isVisibleToUser && animalBeanArrayList == null) {
           smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserLoginEvent event) {
        // Only the visible tab reloads after a login; a hidden one does not.
        if (event != null && getUserVisibleHint()) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void refreshSearch(String activityContent) {
        // The new term is read from currentSearchContent, which the base class sets before this
        // call and onRefresh then sends.
        smartRefreshLayout.autoRefresh();
    }

    private void addEmptyView() {
        // Attaches the empty view once; later first-page results find it already set and skip
        // this.
        if (searchPetAdapter != null && searchPetAdapter.getEmptyViewCount() <= 0) {
            searchPetAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onRequestPetListSuccess(ArrayList<AnimalBean> animalBeans, boolean canLoadMore) {
        // For example, page 1 with 10 pets clears the list and shows 10, then page 2 with 10 more
        // appends them, and replaceData shows all 20 from the same list.
        if (animalBeanArrayList == null) {
            animalBeanArrayList = new ArrayList<>();
        }
        if (currentPage == 1) {
            animalBeanArrayList.clear();
        }
        animalBeanArrayList.addAll(animalBeans);
        if (currentPage == 1) {
            searchPetAdapter.setNewData(animalBeanArrayList);
            smartRefreshLayout.finishRefresh(true);
            // The no-more-data state is set to the opposite of canLoadMore, as passed in by the
            // presenter.
            smartRefreshLayout.setNoMoreData(!canLoadMore);
            addEmptyView();
        } else {
            searchPetAdapter.replaceData(animalBeanArrayList);
            // Zero delay, success, and no-more-data when the presenter reports that no further
            // pages exist.
            smartRefreshLayout.finishLoadMore(0, true, !canLoadMore);
        }
    }

    @Override
    public void onRequestPetListError(String message) {
        // A failed refresh leaves the previous rows in place, and a failed load-more lets the next
        // attempt ask for the same page again.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showLong(message);
        }
    }

}
