/*
 * Lists LostInfoBean records under the device-list title, with an add-device header,
 * pull-to-refresh and load-more paging. init binds the views, sets up the recycler view and
 * adapter, and wires the listeners. It then starts an automatic refresh, which requests page 1
 * through FindPetListPresenter. Results come back through onRequestAnimalLostListSuccess or
 * onRequestAnimalLostListError, and both read currentPage to tell a refresh from a load-more.
 * Tapping a row opens its detail screen by lost id; tapping a child view of a row opens pet
 * selection for a result under SELECT_BIND_ANIMAL_REQUEST_CODE.
 */
package com.zw.petwise.mvp.view.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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
import com.zw.petwise.adapters.MyDeviceListItemAdapter;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.custom.VerticalItemDecoration;
import com.zw.petwise.mvp.contract.FindPetListContract;
import com.zw.petwise.mvp.presenter.FindPetListPresenter;
import com.zw.petwise.mvp.view.pet.FindPetDetailActivity;
import com.zw.petwise.mvp.view.pet.SelectPetListActivity;

import java.util.ArrayList;

public class MyDeviceListActivity extends BaseActivity<FindPetListContract.Presenter> implements FindPetListContract.View {

    /**
     * Request code that onActivityResult matches to recognize the pet-selection result.
     */
    private static final int SELECT_BIND_ANIMAL_REQUEST_CODE = 110;

    @BindView(R.id.my_device_recycler_view)
    protected RecyclerView myDeviceRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;

    private View headerView;

    private MyDeviceListItemAdapter myDeviceListItemAdapter;
    /**
     * Backing list for the rows; it accumulates pages and is cleared only when a page-1 result
     * arrives.
     */
    private ArrayList<LostInfoBean> lostInfoBeanArrayList;

    /**
     * Set to 1 by a refresh and increased by each load-more; the result callbacks compare it with
     * 1 to choose refresh or load-more handling.
     */
    private int currentPage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the result only when it is OK, matches the pet-selection request and carries data;
        // the chosen pet comes back as the "petData" extra.
        if(resultCode==RESULT_OK){
            if(requestCode==SELECT_BIND_ANIMAL_REQUEST_CODE){
                if(data!=null){
                    AnimalBean animalBean= (AnimalBean) data.getSerializableExtra("petData");
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.my_device_list_layout;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);

        initView();
        initAdapter();
        initEvent();

        // Called after initEvent so the refresh listener is already set and page 1 is actually
        // requested.
        smartRefreshLayout.autoRefresh();
    }

    private void initView(){

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        myDeviceRecyclerView.setLayoutManager(linearLayoutManager);
        VerticalItemDecoration verticalItemDecoration=new VerticalItemDecoration(20);
        myDeviceRecyclerView.addItemDecoration(verticalItemDecoration);

        // Inflated with the recycler view as parent but not attached, so it gets fitting layout
        // params. initAdapter adds it as the header, so initView has to run first.
        headerView= LayoutInflater.from(this).inflate(R.layout.add_device_btn_layout,myDeviceRecyclerView,false);
    }

    private void initAdapter(){
        if(lostInfoBeanArrayList==null){
            lostInfoBeanArrayList=new ArrayList<>();
        }

        myDeviceListItemAdapter=new MyDeviceListItemAdapter(lostInfoBeanArrayList);
        myDeviceListItemAdapter.openLoadAnimation();
        myDeviceListItemAdapter.addHeaderView(headerView);
        myDeviceRecyclerView.setAdapter(myDeviceListItemAdapter);
    }

    private void initEvent(){
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the request and is lowered again if the request fails,
                // so the next load-more asks for the same page.
                currentPage++;
                mPresenter.handleRequestAnimalLostList(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which the success callback takes as the
                // signal to clear the list.
                currentPage=1;
                mPresenter.handleRequestAnimalLostList(currentPage);
            }
        });

        myDeviceListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Only the tapped record's lost id is passed on, under the "lostId" key.
                LostInfoBean lostInfoBean=myDeviceListItemAdapter.getItem(position);
                bundle.putLong("lostId",lostInfoBean.getLostId());
                ActivityUtils.startActivity(bundle,FindPetDetailActivity.class);
            }
        });

        myDeviceListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click on a row opens pet selection; the chosen pet returns through
                // onActivityResult.
                ActivityUtils.startActivityForResult(MyDeviceListActivity.this, SelectPetListActivity.class,SELECT_BIND_ANIMAL_REQUEST_CODE);
            }
        });
    }

    @Override
    protected FindPetListContract.Presenter initPresenter() {
        return new FindPetListPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.device_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> lostInfoBeans, boolean hasMore) {
        if(lostInfoBeanArrayList==null){
            lostInfoBeanArrayList=new ArrayList<>();
        }

        // On page 1 the old rows are dropped before the new ones are added. For example, a refresh
        // returning 10 rows leaves exactly 10, and page 2 returning 10 more gives 20.
        if(currentPage==1){
            lostInfoBeanArrayList.clear();
        }

        lostInfoBeanArrayList.addAll(lostInfoBeans);
        // replaceData hands the whole accumulated list to the adapter after every page.
        myDeviceListItemAdapter.replaceData(lostInfoBeanArrayList);
        // A refresh ends the spinner and sets the no-more-data flag separately. A load-more ends
        // the footer with no delay, marked successful, and with no-more-data set when hasMore is
        // false.
        if(currentPage==1){
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(!hasMore);
        }else{
            smartRefreshLayout.finishLoadMore(0,true,!hasMore);
        }
    }

    @Override
    public void onRequestAnimalLostListError(String errorMsg) {
        // A failed refresh only ends the spinner and keeps the rows already shown; the error text
        // is shown in either case.
        if(currentPage==1){
            smartRefreshLayout.finishRefresh();
        }else{
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        showErrorMsgToast(errorMsg);
    }
}
