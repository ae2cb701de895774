/*
 * Shows lost-pet notices page by page with pull-to-refresh and load-more. currentPage is the
 * shared state: refresh sets it to 1, load-more increments it, and the presenter's success and
 * error callbacks read it. From it they decide whether to replace or append the list and which
 * loading indicator to finish. Tapping a notice opens FindPetDetailActivity for a result, and a
 * RESULT_OK reply triggers a full refresh.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.FindPetListItemAdapter;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.custom.VerticalItemDecoration;
import com.zw.petwise.mvp.contract.FindPetListContract;
import com.zw.petwise.mvp.presenter.FindPetListPresenter;

import java.util.ArrayList;

/**
 * Paged list of the lost pets near the user's position.
 */
public class FindPetListActivity extends BaseActivity<FindPetListContract.Presenter> implements FindPetListContract.View {

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.find_pet_recycler_view)
    protected RecyclerView findPetRecyclerView;

    /**
     * The adapter is built on this list, and every page is gathered into it across requests.
     */
    private final ArrayList<LostInfoBean> lostInfoBeanArrayList = new ArrayList<>();
    private FindPetListItemAdapter findPetListItemAdapter;
    /**
     * Starts at 0 and first becomes 1 through autoRefresh; the callbacks assume it still matches
     * the page of the request in flight.
     */
    private int currentPage;

    /**
     * Identifies the detail screen's reply in onActivityResult.
     */
    private static final int REQUEST_FIND_PET_DETAIL_CODE = 212;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        findPetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findPetRecyclerView.addItemDecoration(new VerticalItemDecoration(20));
        findPetListItemAdapter = new FindPetListItemAdapter(lostInfoBeanArrayList);
        findPetRecyclerView.setAdapter(findPetListItemAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the callbacks know which page answered; the
                // error path decrements it again.
                currentPage++;
                mPresenter.handleRequestAnimalLostList(currentPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.handleRequestAnimalLostList(currentPage);
            }
        });
        findPetListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("lostId", findPetListItemAdapter.getItem(position).getLostId());
                ActivityUtils.startActivityForResult(bundle, FindPetListActivity.this, FindPetDetailActivity.class, REQUEST_FIND_PET_DETAIL_CODE);
            }
        });
        // Fires onRefresh, so the first load takes the same page-1 path as a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A deleted notice leaves the list.
        if (requestCode == REQUEST_FIND_PET_DETAIL_CODE && resultCode == RESULT_OK) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> lostInfoBeans, boolean hasMore) {
        // Page 1 replaces everything gathered so far; later pages append, e.g. 10 items on page 2
        // after 10 on page 1 gives 20 rows.
        if (currentPage == 1) {
            lostInfoBeanArrayList.clear();
        }
        lostInfoBeanArrayList.addAll(lostInfoBeans);
        findPetListItemAdapter.replaceData(lostInfoBeanArrayList);
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh(true);
            // After a refresh the no-more flag is reset from hasMore, so if page 1 is also the
            // last page, load-more is disabled at once.
            smartRefreshLayout.setNoMoreData(!hasMore);
        } else {
            // Ends loading with no delay, marked as a success, and sets no-more-data when hasMore
            // is false.
            smartRefreshLayout.finishLoadMore(0, true, !hasMore);
        }
    }

    @Override
    public void onRequestAnimalLostListError(String errorMsg) {
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            // A failed load-more rolls the page back so the next attempt asks for the same page
            // again; a failed refresh keeps page 1 and leaves the old list shown.
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        showErrorMsgToast(errorMsg);
    }

    @Override
    protected FindPetListContract.Presenter initPresenter() {
        return new FindPetListPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.nearby_lost_pets);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.find_pet_list_layout;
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
    protected void initBundleData() {
    }
}
