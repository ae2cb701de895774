/*
 * Paged list of the user's pets driven by SmartRefreshLayout: refresh loads page 1 and load-more
 * asks for the next page. The presenter's callbacks merge each result into animalBeanArrayList and
 * close the matching refresh or load-more state. Edit opens AddPetActivity with the pet id.
 * Set-default goes to the presenter and, on success, reloads the whole list. The menu's add action
 * opens PetCategorySelectActivity, and any PetEvent on the bus also triggers a fresh refresh.
 */
package com.zw.petwise.mvp.view.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.MyPetListItemAdapter;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.event.PetEvent;
import com.zw.petwise.mvp.contract.MyPetContract;
import com.zw.petwise.mvp.presenter.MyPetPresenter;
import com.zw.petwise.mvp.view.pet.AddPetActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的宠物列表：编辑宠物、设为默认、添加宠物
 */
public class MyPetListActivity extends BaseActivity<MyPetContract.Presenter> implements MyPetContract.View {

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.my_pet_recycler_view)
    protected RecyclerView myPetRecyclerView;

    /**
     * The list kept across pages; it is cleared only when page 1 arrives.
     */
    private ArrayList<AnimalBean> animalBeanArrayList = new ArrayList<>();
    private MyPetListItemAdapter myPetListItemAdapter;
    /**
     * The page last asked for. It is 0 until the first autoRefresh sets it to 1, and callbacks
     * tell refresh (1) from load-more (above 1) by it.
     */
    private int currentPage;

    public static void start() {
        ActivityUtils.startActivity(MyPetListActivity.class);
    }

    @Override
    protected MyPetContract.Presenter initPresenter() {
        return new MyPetPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.my_pets);
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.my_pet_list_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // map_add_menu supplies action_add; every item, this one included, also goes on to the
        // base class.
        if (item.getItemId() == R.id.action_add) {
            ActivityUtils.startActivity(PetCategorySelectActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void init() {
        // Must run before any use of the @BindView fields below.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        // Registered for PetEvent and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        myPetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myPetListItemAdapter = new MyPetListItemAdapter(animalBeanArrayList);
        myPetListItemAdapter.setmPetListActionListener(new MyPetListItemAdapter.PetListActionListener() {
            @Override
            public void onEditPet(int itemPosition, AnimalBean animalBean) {
                Bundle bundle = new Bundle();
                // The pet id goes into the extras under the key animalId.
                bundle.putLong("animalId", animalBean.getId());
                ActivityUtils.startActivity(bundle, AddPetActivity.class);
            }

            @Override
            public void onSetPetDefault(int itemPosition, AnimalBean animalBean) {
                mPresenter.handleRequestSetAnimalDefault(animalBean.getId(), itemPosition);
            }
        });
        myPetRecyclerView.setAdapter(myPetListItemAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves forward before the request; the error callback steps it back, so
                // a retry asks for the same page.
                currentPage++;
                mPresenter.handleRequestAnimalList(currentPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.handleRequestAnimalList(currentPage);
            }
        });
        // autoRefresh fires onRefresh, which sets page 1 and makes the first request.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPetEvent(PetEvent petEvent) {
        // A pet change elsewhere reloads the list from page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalList, boolean canLoadMore) {
        // Page 1 with 10 pets replaces the list; page 2 with 10 more makes it 20.
        if (currentPage == 1) {
            animalBeanArrayList.clear();
        }
        animalBeanArrayList.addAll(animalList);
        myPetListItemAdapter.replaceData(animalBeanArrayList);
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh(true);
            // When the first page already reports canLoadMore false, load-more is shut off at
            // once.
            smartRefreshLayout.setNoMoreData(!canLoadMore);
        } else {
            // No delay, marked successful, and the end of the list is set when canLoadMore is
            // false.
            smartRefreshLayout.finishLoadMore(0, true, !canLoadMore);
        }
    }

    @Override
    public void onRequestMyAnimalListError(String msg) {
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            // Undoes the increment from onLoadMore, e.g. a failed page 3 leaves currentPage at 2.
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        showErrorMsgToast(msg);
    }

    @Override
    public void onRequestSetAnimalDefaultSuccess(int position) {
        // 其他宠物的默认标记由服务端清除，重新加载列表
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRequestSetAnimalDefaultError(String msg) {
        showErrorMsgToast(msg);
    }
}
