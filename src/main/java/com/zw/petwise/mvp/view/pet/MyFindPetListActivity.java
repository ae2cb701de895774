/*
 * Shows the user's own lost-pet posts as a paged list with pull-to-refresh and load-more, fed by a
 * presenter. init wires the views, adapter and listeners, then starts a refresh. The refresh and
 * load-more callbacks set currentPage and ask the presenter for that page, and the presenter
 * answers through onRequestMyAnimalLostListSuccess or onRequestMyAnimalLostListError. Those
 * callbacks read currentPage to decide whether to replace or append rows and which loading state
 * to close. The add screen and the detail screen both open for a result, and an OK result reloads
 * from page one.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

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
import com.zw.petwise.adapters.MyFindPetListItemAdapter;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.custom.VerticalItemDecoration;
import com.zw.petwise.mvp.contract.MyFindPetListContract;
import com.zw.petwise.mvp.presenter.MyFindPetListPresenter;

import java.util.ArrayList;

public class MyFindPetListActivity extends BaseActivity<MyFindPetListContract.Presenter> implements MyFindPetListContract.View {

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.my_find_pet_recycler_view)
    protected RecyclerView myFindPetRecyclerView;

    /**
     * Backing list that the adapter is built on; it is cleared on page 1 and appended to on later
     * pages.
     */
    private ArrayList<LostInfoBean> lostInfoBeanArrayList;
    private MyFindPetListItemAdapter myFindPetListItemAdapter;
    /**
     * The 1-based page last requested. onRefresh sets it to 1 and onLoadMore raises it, and the
     * result callbacks read it to tell a refresh from a load-more.
     */
    private int currentPage;
    /**
     * Inflated once in initView but attached to the adapter only after a first-page answer, so the
     * empty hint cannot appear before the first load ends.
     */
    private View emptyView;
    private Button startFindPetBtn;

    /**
     * Request code for the add and detail screens; only a RESULT_OK reply under this code triggers a reload.
     */
    private static final int REQUEST_ADD_FIND_PET_CODE = 211;

    @Override
    protected String activityTitleId() {
        return getString(R.string.looking_for_pets);
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.my_find_pet_list_layout;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_FIND_PET_CODE && resultCode == RESULT_OK) {
            // autoRefresh goes through onRefresh, so currentPage returns to 1 and the list is
            // rebuilt from the first page.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         // The toolbar add item and the empty-view button both lead to gotoAddFindPet.
         if (item.getItemId() == R.id.action_add) {
            gotoAddFindPet();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
        initAdapter();
        initEvent();
        // Runs after initEvent has set the listener, so the first page is requested through
        // onRefresh.
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myFindPetRecyclerView.setLayoutManager(linearLayoutManager);
        VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration(20);
        myFindPetRecyclerView.addItemDecoration(verticalItemDecoration);
        // Inflated with the recycler view as parent but not attached (false), so its layout params
        // suit the list while the adapter decides when to show it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.my_find_pet_empty_layout, myFindPetRecyclerView, false);
        startFindPetBtn = emptyView.findViewById(R.id.start_find_pet_btn);
    }

    /**
     * Sets the empty view at most once. A null adapter or an empty view already in place leaves
     * things unchanged.
     */
    private void addEmptyView() {
        if (myFindPetListItemAdapter != null) {
            if (myFindPetListItemAdapter.getEmptyViewCount() <= 0) {
                myFindPetListItemAdapter.setEmptyView(emptyView);
            }
        }
    }

    private void initAdapter() {
        if (lostInfoBeanArrayList == null) {
            lostInfoBeanArrayList = new ArrayList<>();
        }
        // The adapter gets the same list instance that the success callback later fills.
        myFindPetListItemAdapter = new MyFindPetListItemAdapter(lostInfoBeanArrayList);
        myFindPetListItemAdapter.openLoadAnimation();
        myFindPetRecyclerView.setAdapter(myFindPetListItemAdapter);
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more rolls it back, so
                // the next one asks for that page again.
                currentPage++;
                mPresenter.handleRequestMyAnimalLostList(currentPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.handleRequestMyAnimalLostList(currentPage);
            }
        });
        startFindPetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddFindPet();
            }
        });
        myFindPetListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped row's lostId to the detail screen under the shared request
                // code, so a RESULT_OK from the detail screen also reloads the list.
                bundle.putLong("lostId", myFindPetListItemAdapter.getItem(position).getLostId());
                ActivityUtils.startActivityForResult(bundle, MyFindPetListActivity.this, FindPetDetailActivity.class, REQUEST_ADD_FIND_PET_CODE);
            }
        });
    }

    private void gotoAddFindPet() {
        ActivityUtils.startActivityForResult(this, AddFindPetActivity.class, REQUEST_ADD_FIND_PET_CODE);
    }

    @Override
    protected MyFindPetListContract.Presenter initPresenter() {
        return new MyFindPetListPresenter(this);
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestMyAnimalLostListSuccess(ArrayList<LostInfoBean> lostInfoBeans, boolean isContinueLoadMore) {
        if (lostInfoBeanArrayList == null) {
            lostInfoBeanArrayList = new ArrayList<>();
        }
        if (currentPage == 1) {
            lostInfoBeanArrayList.clear();
        }
        lostInfoBeanArrayList.addAll(lostInfoBeans);
        myFindPetListItemAdapter.replaceData(lostInfoBeanArrayList);
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh(true);
            // After a refresh, the no-more-data flag comes straight from the answer, so a final
            // first page turns load-more off.
            smartRefreshLayout.setNoMoreData(!isContinueLoadMore);
            addEmptyView();
        } else {
            // Arguments are no delay, success, and no-more-data when the answer says there are no
            // further pages.
            smartRefreshLayout.finishLoadMore(0,true, !isContinueLoadMore);
        }
    }

    @Override
    public void onRequestMyAnimalLostListError(String errorMsg) {
        // A failed refresh keeps any rows already shown; the empty view it adds is displayed by
        // the adapter only while the list holds no rows.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
            addEmptyView();
        } else {
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        showErrorMsgToast(errorMsg);
    }
}
