/*
 * Pages through the user's pets with pull-to-refresh and load-more, and returns the tapped pet to
 * the caller under "petData". currentPage is the shared state: refresh resets it to 1, load-more
 * bumps it, and each change is followed by a presenter request for that page. The success and
 * error callbacks read it to decide between replacing and appending rows, and which refresh-layout
 * animation to stop. autoRefresh at the end of init triggers the first onRefresh, so the first
 * request is for page 1.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.SelectPetListItemAdapter;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.custom.VerticalItemDecoration;
import com.zw.petwise.mvp.contract.SelectPetListContract;
import com.zw.petwise.mvp.presenter.SelectPetListPresenter;

import java.util.ArrayList;

/**
 * Paged list of my pets; the tapped one goes back to the caller as "petData".
 */
public class SelectPetListActivity extends BaseActivity<SelectPetListContract.Presenter> implements SelectPetListContract.View {

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.select_pet_recycler_view)
    protected RecyclerView selectPetRecyclerView;

    /**
     * Single backing list for the adapter; the callbacks add to it and hand this same list back to
     * replaceData.
     */
    private final ArrayList<AnimalBean> animalBeanArrayList = new ArrayList<>();
    private SelectPetListItemAdapter selectPetListItemAdapter;
    /**
     * Page last requested; a value of 1 means the next result replaces the list rather than
     * extending it.
     */
    private int currentPage;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        selectPetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectPetRecyclerView.addItemDecoration(new VerticalItemDecoration(20));
        selectPetListItemAdapter = new SelectPetListItemAdapter(animalBeanArrayList);
        selectPetRecyclerView.setAdapter(selectPetListItemAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                mPresenter.handleRequestAnimalList(currentPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.handleRequestAnimalList(currentPage);
            }
        });
        selectPetListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("petData", selectPetListItemAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalBeans, boolean canLoadMore) {
        // Page 1 is a fresh load, so older rows are dropped before the new ones are added; later
        // pages append to what is already there.
        if (currentPage == 1) {
            animalBeanArrayList.clear();
        }
        animalBeanArrayList.addAll(animalBeans);
        selectPetListItemAdapter.replaceData(animalBeanArrayList);
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(!canLoadMore);
        } else {
            // The third argument marks that no more data remains whenever the server reports it
            // cannot load more, which stops further load-more triggers.
            smartRefreshLayout.finishLoadMore(0, true, !canLoadMore);
        }
    }

    @Override
    public void onRequestMyAnimalListError(String errorMsg) {
        if (currentPage == 1) {
            // A failed refresh only stops the animation; the rows already shown stay in place.
            smartRefreshLayout.finishRefresh();
        } else {
            // A failed load-more rolls the counter back, so the next attempt asks for the same
            // page again: if page 3 fails, currentPage returns to 2 and the next pull requests
            // page 3 once more.
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        showErrorMsgToast(errorMsg);
    }

    @Override
    protected SelectPetListContract.Presenter initPresenter() {
        return new SelectPetListPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.select_pet);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.select_pet_list_layout;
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
