/*
 * A two-level location filter popup: a list of districts, and beside it the business streets of
 * the chosen district. updateLatLng starts the flow by asking the presenter for districts near a
 * coordinate. The district reply builds the area list and prefetches one district's streets, and
 * each street reply is cached on its own area entry. Clicking a district shows its cached streets
 * or requests them. Clicking a street, or the fixed first entry, commits the choice, notifies the
 * filter callback and closes the popup. Each time the popup is shown, the committed positions are
 * restored. Callers read the result through the coordinate getters.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zw.petwise.R;
import com.zw.petwise.adapters.BusinessItemAdapter;
import com.zw.petwise.adapters.DistrictItemAdapter;
import com.zw.petwise.beans.response.AreaBean;
import com.zw.petwise.beans.response.AreaListBean;
import com.zw.petwise.beans.response.BusinessBean;
import com.zw.petwise.beans.response.BusinessListBean;
import com.zw.petwise.mvp.contract.BusinessDistrictPopupContract;
import com.zw.petwise.mvp.presenter.BusinessDistrictPopupPresenter;

import java.util.ArrayList;

/**
 * 商圈的筛选框
 */
public class CustomBusinessDistrictPopupView extends CustomBaseScreenPopupView<BusinessDistrictPopupContract.Presenter> implements BusinessDistrictPopupContract.View {
    @BindView(R.id.area_recycler_view)
    protected RecyclerView areaRecyclerView;
    @BindView(R.id.business_district_recycler_view)
    protected RecyclerView businessDistrictRecyclerView;

    private DistrictItemAdapter districtItemAdapter;
    private BusinessItemAdapter businessItemAdapter;

    /**
     * Holds one entry per district, pairing the district with its streets once they have loaded.
     * It stays null until the first district reply, so the district adapter starts with null data.
     */
    private ArrayList<AreaListBean> areaListBeanArrayList;
    /**
     * 用于保存上一次的选择,没有就是-1
     */
    private int lastSelectAreaPosition = -1;
    /**
     * 用于保存上一次在商圈街道中的选择，没有就是-1
     */
    private int lastSelectBusinessPosition = -1;

    /**
     * The street committed by the last street click. It is null after the first entry is picked or
     * after updateLatLng, which makes the selected-coordinate getters return null.
     */
    private BusinessBean selectBusinessBean;
    public CustomBusinessDistrictPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_business_district_popup;
    }

    /**
     * Views are bound by super.onCreate, so the layout managers and adapters are set up only after
     * it returns.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initAdapter();
        initEvent();
    }

    private void initView() {
        LinearLayoutManager areaLayoutManager = new LinearLayoutManager(getContext());
        areaRecyclerView.setLayoutManager(areaLayoutManager);

        LinearLayoutManager businessLayoutManager = new LinearLayoutManager(getContext());
        businessDistrictRecyclerView.setLayoutManager(businessLayoutManager);
    }

    private void initAdapter() {
        districtItemAdapter = new DistrictItemAdapter(areaListBeanArrayList);
        areaRecyclerView.setAdapter(districtItemAdapter);
    }

    private void initEvent() {
        districtItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the district that is already highlighted does nothing, so a street
                // request is sent at most once per click on a new district.
                if (districtItemAdapter.getSelectPosition() != position) {//新的选择
                    districtItemAdapter.setSelectPosition(position);
                    // Position 0 carrying the fixed district name in the escape string acts as a
                    // reset. The coordinates become 0, the street selection is cleared, the
                    // listener is told, and the popup closes without a street click.
                    if (position == 0 && areaListBeanArrayList.get(position).getAreaBean() != null && areaListBeanArrayList.get(position).getAreaBean().getDistrictName().equals("\u5168\u90e8\u5546\u533a")) {
                        //当前选择的是全部商圈
                        currentLat = 0;
                        currentLng = 0;

                        lastSelectAreaPosition = 0;
                        lastSelectBusinessPosition = -1;

                        selectBusinessBean = null;

                        refreshBusinessData(areaListBeanArrayList.get(position).getBusinessBeans());
                        if (getFilterCallBack() != null) {
                            getFilterCallBack().onChangeSelect();
                        }
                        dismiss();
                    } else {
                        // Streets that were already fetched are reused. Otherwise a request is
                        // sent, and the list refreshes in onRequestBusinessStreetListSuccess only
                        // if this district is still highlighted when the reply arrives.
                        if (areaListBeanArrayList.get(position).getBusinessBeans() != null) {
                            refreshBusinessData(areaListBeanArrayList.get(position).getBusinessBeans());
                            refreshAreaAndBusinessListState();
                        } else {
                            //加载二级商圈的数据
                            mPresenter.handleRequestBusinessStreetList(areaListBeanArrayList.get(position).getAreaBean().getDistrictId());
                        }
                    }
                }//否则说明本身已经被选中了，不需要进行操作
            }
        });
    }

    /**
     * Only the area last committed by a street click keeps its street highlight. For example,
     * after committing area 2, street 4, returning to area 2 reselects street 4 and scrolls to it,
     * while opening area 3 clears the highlight and scrolls to the top.
     */
    private void refreshAreaAndBusinessListState() {
        if (businessItemAdapter != null) {
            if (districtItemAdapter.getSelectPosition() != lastSelectAreaPosition) {
                //之前的商圈选项全部恢复
                businessItemAdapter.setSelectPosition(-1);
                businessDistrictRecyclerView.smoothScrollToPosition(0);
            } else {
                //恢复上一次的商圈选择
                businessItemAdapter.setSelectPosition(lastSelectBusinessPosition);
                if (lastSelectBusinessPosition >= 0) {
                    businessDistrictRecyclerView.smoothScrollToPosition(lastSelectBusinessPosition);
                }
            }
        }
    }

    /**
     * A street click commits the pair. The highlighted area and street positions become the saved
     * selection, and the bean is looked up in the cached street list at the same position the
     * adapter shows.
     */
    private void initBusinessAdapterEvent() {
        businessItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                businessItemAdapter.setSelectPosition(position);
                if (districtItemAdapter != null) {
                    lastSelectAreaPosition = districtItemAdapter.getSelectPosition();
                }
                lastSelectBusinessPosition = businessItemAdapter.getSelectPosition();
                if (areaListBeanArrayList.get(lastSelectAreaPosition) != null && areaListBeanArrayList.get(lastSelectAreaPosition).getBusinessBeans() != null) {
                    selectBusinessBean = areaListBeanArrayList.get(lastSelectAreaPosition).getBusinessBeans().get(lastSelectBusinessPosition);
                }

                if (getFilterCallBack() != null) {
                    getFilterCallBack().onChangeSelect();
                }
                dismiss();
            }
        });
    }

    /**
     * Creates the street adapter on the first non-null list and registers its click handler once.
     * A null list leaves the street panel as it is. Because the RecyclerView may have no adapter
     * yet, the adapter is attached again whenever the view lacks one.
     */
    private void refreshBusinessData(ArrayList<BusinessBean> businessBeans) {
        if (businessBeans != null) {
            if (businessItemAdapter == null) {
                businessItemAdapter = new BusinessItemAdapter(businessBeans);
                if (businessDistrictRecyclerView != null) {
                    businessDistrictRecyclerView.setAdapter(businessItemAdapter);
                }

                //绑定监听事件
                initBusinessAdapterEvent();
            }

            if (businessDistrictRecyclerView != null && businessDistrictRecyclerView.getAdapter() == null) {
                businessDistrictRecyclerView.setAdapter(businessItemAdapter);
            }
            businessItemAdapter.setNewData(businessBeans);
        }
    }

    /**
     * Attaches the street adapter if it was created before the view could take it. It then
     * restores the committed selection, so browsing other districts without clicking a street is
     * undone when the popup reopens.
     */
    @Override
    protected void onShow() {
        super.onShow();
        if (businessDistrictRecyclerView != null && businessDistrictRecyclerView.getAdapter() == null) {
            if (businessItemAdapter != null) {
                businessDistrictRecyclerView.setAdapter(businessItemAdapter);
            }
        }

        resetToSelectPosition();
    }

    /**
     * When lastSelectAreaPosition is -1, as after updateLatLng, nothing is highlighted and the
     * street list keeps its current data. The size and sign checks keep the get call in range.
     */
    private void resetToSelectPosition() {
        if (districtItemAdapter != null) {
            districtItemAdapter.setSelectPosition(lastSelectAreaPosition);
            if (lastSelectAreaPosition >= 0) {
                areaRecyclerView.smoothScrollToPosition(lastSelectAreaPosition);
            }
        }

        if (businessItemAdapter != null) {
            if (areaListBeanArrayList != null && areaListBeanArrayList.size() > lastSelectAreaPosition && lastSelectAreaPosition >= 0) {
                businessItemAdapter.setNewData(areaListBeanArrayList.get(lastSelectAreaPosition).getBusinessBeans());
            }

            businessItemAdapter.setSelectPosition(lastSelectBusinessPosition);
            if (lastSelectBusinessPosition >= 0) {
                businessDistrictRecyclerView.smoothScrollToPosition(lastSelectBusinessPosition);
            }
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Set by updateLatLng and sent with the district request. Both become 0 when the fixed first
     * entry is picked.
     */
    private double currentLng, currentLat;

    /**
     * Clears and refills the existing list rather than replacing it. An entry whose id is "-1"
     * gets an empty street list up front, so selecting it never sends a street request.
     */
    @Override
    public void onRequestDistrictListSuccess(ArrayList<AreaBean> districtBeans) {
        if (areaListBeanArrayList == null) {
            areaListBeanArrayList = new ArrayList<>();
        } else {
            areaListBeanArrayList.clear();
        }

        if (districtBeans != null && districtBeans.size() > 0) {
            for (AreaBean districtBean : districtBeans) {
                AreaListBean areaListBean = new AreaListBean();
                areaListBean.setAreaBean(districtBean);
                if (districtBean.getDistrictId().equals("-1")) {
                    areaListBean.setBusinessBeans(new ArrayList<>());
                }

                areaListBeanArrayList.add(areaListBean);
            }

            lastSelectAreaPosition = 0;//默认第一个是全部区域
            // With 5 districts, for example, the streets of position 1, the first entry after the
            // leading one, are fetched now. With a single district nothing is fetched.
            if (districtBeans.size() > 1) {
                //加载第一个排位行政区域的二级商圈数据
                mPresenter.handleRequestBusinessStreetList(areaListBeanArrayList.get(1).getAreaBean().getDistrictId());
            }

            districtItemAdapter.setNewData(areaListBeanArrayList);
            districtItemAdapter.setSelectPosition(lastSelectAreaPosition);
        }
    }

    @Override
    public void onRequestDistrictListError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void onRequestBusinessStreetListSuccess(BusinessListBean businessListBean) {
        if (areaListBeanArrayList != null) {
            // Responses are matched to an area by district id, not by the selected position, so a
            // late reply still fills the right entry; its streets are shown only while that area
            // is the selected one.
            int pos = getAreaListPositionByBusiness(businessListBean);
            // pos is -1 when no entry has the reply's district id, for example after the list was
            // rebuilt for a new location. In that case the reply is dropped.
            if (pos >= 0) {
                areaListBeanArrayList.get(pos).setBusinessBeans(businessListBean.getSecondAreaList());
                if (pos == districtItemAdapter.getSelectPosition()) {
                    refreshBusinessData(areaListBeanArrayList.get(pos).getBusinessBeans());
                    refreshAreaAndBusinessListState();
                }
            }
        }
        // The loading dialog is hidden whether or not the reply matched an area.
        hideLoading();
    }

    /**
     * Scans the list in order and returns the first entry whose district id equals the reply's id.
     * It returns -1 when the reply or the list is null, or when no entry matches.
     */
    private int getAreaListPositionByBusiness(BusinessListBean businessListBean) {
        if (businessListBean != null && areaListBeanArrayList != null) {
            for (int i = 0; i < areaListBeanArrayList.size(); i++) {
                if (areaListBeanArrayList.get(i).getAreaBean().getDistrictId().equals(businessListBean.getDistrictId())) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void onRequestBusinessStreetListError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showLong(msg);
        }

        hideLoading();
    }

    public double getCurrentLat() {
        return currentLat;
    }

    public double getCurrentLng() {
        return currentLng;
    }

    /**
     * Clears the committed selection, so both selected-coordinate getters return null until a
     * street is picked again. It then requests districts for the new point, and the area list is
     * rebuilt when they arrive.
     */
    public void updateLatLng(double lat, double lng) {
        this.currentLat = lat;
        this.currentLng = lng;

        lastSelectAreaPosition = -1;
        lastSelectBusinessPosition = -1;
        selectBusinessBean = null;

        mPresenter.handleRequestDistrictList(this.currentLat, this.currentLng);
    }

    @Override
    protected BusinessDistrictPopupContract.Presenter initPresenter() {
        return new BusinessDistrictPopupPresenter(this);
    }

    /**
     * The return type is a boxed Double so that null can mean no street is committed.
     */
    public Double getSelectBusinessLat() {
        if (selectBusinessBean != null) {
            return selectBusinessBean.getDistrictLatitude();
        }

        return null;
    }

    public Double getSelectBusinessLng() {
        if (selectBusinessBean != null) {
            return selectBusinessBean.getDistrictLongitude();
        }

        return null;
    }
}
