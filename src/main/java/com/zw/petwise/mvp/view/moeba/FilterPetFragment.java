/*
 * Shows a paged, pull-to-refresh list of pets filtered by business district, pet label, sort type
 * and gender. Four header TextViews each open an XPopup anchored below them. Each popup's
 * FilterCallBack copies its selection into a field, recolours its header and calls autoRefresh,
 * which runs onRefresh. Every refresh or load-more sends all current filter fields, the user's
 * coordinates and currentPage to the presenter, which answers through onRequestPetListSuccess or
 * onRequestPetListError. Location arrives over EventBus: the fragment registers and posts a
 * LocationEvent in initBaseView, takes the cached coordinates on LocationResultEvent, and
 * unregisters in onDestroy.
 */
package com.zw.petwise.mvp.view.moeba;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.adapters.FilterPetListItemAdapter;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.custom.popup.CustomBusinessDistrictPopupView;
import com.zw.petwise.custom.popup.CustomClassificationPopupView;
import com.zw.petwise.custom.popup.CustomFilterPopupView;
import com.zw.petwise.custom.popup.CustomSortPopupView;
import com.zw.petwise.custom.popup.FilterCallBack;
import com.zw.petwise.event.LocationEvent;
import com.zw.petwise.event.LocationResultEvent;
import com.zw.petwise.mvp.contract.FilterPetContract;
import com.zw.petwise.mvp.presenter.FilterPetPresenter;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FilterPetFragment extends BaseFragment<FilterPetContract.Presenter> implements FilterPetContract.View {
    @BindView(R.id.area_all_tv)
    protected TextView areaAllTv;
    @BindView(R.id.classification_all_tv)
    protected TextView classificationAllTv;
    @BindView(R.id.sort_all_tv)
    protected TextView sortAllTv;
    @BindView(R.id.filter_all_tv)
    protected TextView filterAllTv;
    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.pet_list_recycler_view)
    protected RecyclerView petListRecyclerView;

    /**
     * 列表
     */
    private FilterPetListItemAdapter filterPetListItemAdapter;
    /**
     * Backing list handed to the adapter by reference; page-1 results replace its contents and
     * later pages append to it.
     */
    private ArrayList<AnimalBean> animalBeanArrayList;
    /**
     * Page number sent with each request: set to 1 by onRefresh and raised by one per load-more.
     * It stays 0 until the first refresh runs.
     */
    private int currentPage;
    /**
     * 选择的商业区
     */
    private String selectArea;
    /**
     * Latitude and longitude of the chosen business district; null means no district is chosen.
     * Both are read from the district popup and cleared by updateSelectArea.
     */
    private Double selectBusinessLat;
    private Double selectBusinessLng;
    /**
     * 选择的宠物标签
     */
    private String selectLabelName;
    /**
     * 排序类型
     */
    private int selectSortType = 1;
    /**
     * 性别
     */
    private Integer selectGender;
    /**
     * 用户当前定位经纬度
     */
    private Double userCurrentLat;
    /**
     * Null until onLocationResultEvent or updateUserLatLng sets the user's coordinates, so
     * requests made before then carry null for both.
     */
    private Double userCurrentLng;
    /**
     * 区域筛选
     */
    private CustomBusinessDistrictPopupView customBusinessDistrictPopupView;
    /**
     * 宠物分类筛选
     */
    private CustomClassificationPopupView customClassificationPopupView;
    /**
     * 排序弹出框
     */
    private CustomSortPopupView customSortPopupView;
    /**
     * 性别筛选
     */
    private CustomFilterPopupView customFilterPopupView;

    //=============================================================================================父类方法

    @Override
    protected int getContentViewId() {
        return R.layout.filter_pet_fragment;
    }

    @Override
    protected FilterPetContract.Presenter initPresenter() {
        // The presenter gets this fragment as its view and reports results back through the
        // FilterPetContract.View callbacks below.
        return new FilterPetPresenter(this);
    }

    @Override
    protected void initBaseView(View parentView) {
        // Binding must run first, because initView, initEvent and the popup builders all use the
        // bound views.
        ButterKnife.bind(this, parentView);
        // Registering before the LocationEvent is posted below lets a LocationResultEvent sent in
        // reply reach onLocationResultEvent.
        EventBus.getDefault().register(this);

        initView();
        initAdatper();
        initEvent();
        // The district popup is built now only if cached coordinates are non-zero. Otherwise it is
        // built when the location result arrives or on the first area click.
        if (UserInfoConstant.USER_LATITUDE != 0 && UserInfoConstant.USER_LONGITUDE != 0) {
            initBusinessDistrictPopup();
        }
        // The classification popup is always built here. The sort and filter popups are built on
        // their first click.
        initClassificationPopup();

        /**
         * 发消息请求定位
         */
        EventBus.getDefault().post(new LocationEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initBaseView, so no location result is delivered to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    //=============================================================================================初始化

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        petListRecyclerView.setLayoutManager(linearLayoutManager);

        // Vertical divider between rows, drawn with the diver_line_color drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diver_line_color));
        petListRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initAdatper() {
        // Reuses an existing list so that the adapter and onRequestPetListSuccess share one
        // instance.
        if (animalBeanArrayList == null) {
            animalBeanArrayList = new ArrayList<>();
        }
        filterPetListItemAdapter = new FilterPetListItemAdapter(animalBeanArrayList);
        petListRecyclerView.setAdapter(filterPetListItemAdapter);

    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises the page before the request, so after a refresh (page 1) the first
                // load-more asks for page 2.
                currentPage = currentPage + 1;
                // Sends the current filters unchanged; only the page number differs from a
                // refresh.
                mPresenter.handleRequestPetList(selectArea,selectBusinessLat, selectBusinessLng, selectLabelName, selectSortType, selectGender, userCurrentLat, userCurrentLng, currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onRequestPetListSuccess clear the list instead of
                // appending.
                currentPage = 1;
                Timber.e("onRefresh userCurrentLat = " + userCurrentLat + "   userCurrentLng = " + userCurrentLng);
                mPresenter.handleRequestPetList(selectArea,selectBusinessLat, selectBusinessLng, selectLabelName, selectSortType, selectGender, userCurrentLat, userCurrentLng, currentPage);
            }
        });

        filterPetListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the bean at the clicked position and passes only its id, under the
                // "animalId" key, to PetDetailActivity.
                AnimalBean animalBean = filterPetListItemAdapter.getItem(position);
                bundle.putLong("animalId", animalBean.getId());
                ActivityUtils.startActivity(bundle, PetDetailActivity.class);
            }
        });
    }

    /**
     * 初始化区域筛选弹出框
     */
    private void initBusinessDistrictPopup(){
        // Every build resets the header to gray with the unselected arrow. Calling this again,
        // from onLocationResultEvent or updateSelectArea, replaces the popup and resets the
        // header, but does not touch selectBusinessLat or selectBusinessLng.
        areaAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
        changeSelectDrawable(areaAllTv, true);

        // Anchored under the area header and capped at half the screen height.
        customBusinessDistrictPopupView = (CustomBusinessDistrictPopupView) new XPopup.Builder(getContext())
                .atView(areaAllTv)
                .maxHeight(ScreenUtils.getScreenHeight() / 2)
                .setPopupCallback(new FilterCallBack() {
                    @Override
                    public void onChangeSelect() {
                        selectBusinessLat = customBusinessDistrictPopupView.getSelectBusinessLat();
                        selectBusinessLng = customBusinessDistrictPopupView.getSelectBusinessLng();
                        // Shows no selection if either coordinate is null or below -1. For
                        // example, a latitude of -2 gives the gray header, while -1 or 0 gives the
                        // highlighted one. The raw values are stored either way.
                        if (selectBusinessLat == null || selectBusinessLng == null || selectBusinessLat < -1 || selectBusinessLng < -1) {
                            areaAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
                            changeSelectDrawable(areaAllTv, true);
                        } else {
                            areaAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.follow_tv_color));
                            changeSelectDrawable(areaAllTv, false);
                        }

                        // autoRefresh runs onRefresh, which resets the page and requests the list
                        // again with the new district.
                        smartRefreshLayout.autoRefresh();
                    }
                })
                .asCustom(new CustomBusinessDistrictPopupView(getContext()));
    }

    /**
     * 初始化宠物分类弹出框
     */
    private void initClassificationPopup() {
        classificationAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
        changeSelectDrawable(classificationAllTv, true);

        customClassificationPopupView = (CustomClassificationPopupView) new XPopup.Builder(getContext())
                .atView(classificationAllTv)
                .maxHeight(ScreenUtils.getScreenHeight() / 2)
                .setPopupCallback(new FilterCallBack() {
                    @Override
                    public void onChangeSelect() {
                        // A null or empty tag name means no label filter and returns the header to
                        // its gray style.
                        selectLabelName = customClassificationPopupView.getSelectTagName();

                        if (TextUtils.isEmpty(selectLabelName)) {
                            classificationAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
                            changeSelectDrawable(classificationAllTv, true);
                        } else {
                            classificationAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.follow_tv_color));
                            changeSelectDrawable(classificationAllTv, false);
                        }

                        // Any change to the label starts a fresh page-1 request.
                        smartRefreshLayout.autoRefresh();
                    }
                })
                .asCustom(new CustomClassificationPopupView(getContext()));
    }

    /**
     * 展示宠物分类选择弹出框
     */
    private void showClassificationPoup(){
        // The popup usually already exists from initBaseView. This guard builds it if it does not.
        if (customClassificationPopupView==null){
            initClassificationPopup();
        }
        customClassificationPopupView.show();
    }

    private void initSortPopup(){
        sortAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
        changeSelectDrawable(sortAllTv, true);

        customSortPopupView = (CustomSortPopupView) new XPopup.Builder(getContext())
                .atView(sortAllTv)
                .maxHeight(ScreenUtils.getScreenHeight() / 2)
                .setPopupCallback(new FilterCallBack() {
                    @Override
                    public void onChangeSelect() {
                        // Any sort type of zero or above highlights the header, and a negative one
                        // resets it. The value is stored and sent whatever its sign.
                        selectSortType = customSortPopupView.getSelectSortType();
                        if (selectSortType >= 0){
                            sortAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.follow_tv_color));
                            changeSelectDrawable(sortAllTv, false);
                        } else {
                            sortAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
                            changeSelectDrawable(sortAllTv, true);
                        }
                        // Each new sort choice reloads from page 1.
                        smartRefreshLayout.autoRefresh();
                    }
                })
                .asCustom(new CustomSortPopupView(getContext()));
    }

    private void showSortPoup(){
        if (customSortPopupView==null){
            initSortPopup();
        }
        customSortPopupView.show();
    }

    private void initFilterPopup(){
        filterAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
        changeSelectDrawable(filterAllTv, true);

        // Unlike the other popups, this one sets no maximum height.
        customFilterPopupView = (CustomFilterPopupView) new XPopup.Builder(getContext())
                .atView(filterAllTv)
                .setPopupCallback(new FilterCallBack() {
                    @Override
                    public void onChangeSelect() {
                        selectGender = customFilterPopupView.getSelectGender();
                        // A null or negative gender means no gender filter. Zero or above
                        // highlights the header.
                        if (selectGender == null || selectGender<0){
                            filterAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nine_gray_color));
                            changeSelectDrawable(filterAllTv, true);
                        } else {
                            filterAllTv.setTextColor(ContextCompat.getColor(getContext(), R.color.follow_tv_color));
                            changeSelectDrawable(filterAllTv, false);
                        }

                        // A change of gender reloads the list from page 1.
                        smartRefreshLayout.autoRefresh();

                    }
                })
                .asCustom(new CustomFilterPopupView(getContext()));
    }

    private void showFilterPoup(){
        if (customFilterPopupView==null){
            initFilterPopup();
        }
        customFilterPopupView.show();
    }

    private void showBusinessDistrictPopup() {
        // Builds the district popup on the first click if neither initBaseView nor a location
        // result has built it yet.
        if (customBusinessDistrictPopupView == null) {
            initBusinessDistrictPopup();
        }
        customBusinessDistrictPopupView.show();
    }

    //=============================================================================================点击事件

    @OnClick(R.id.area_all_tv)
    protected void handelAreaAllClick(){
        showBusinessDistrictPopup();
    }

    @OnClick(R.id.classification_all_tv)
    protected void handelClassificationAllClick(){
        showClassificationPoup();
    }

    @OnClick(R.id.sort_all_tv)
    protected void handelSortAllClick(){
        showSortPoup();
    }

    @OnClick(R.id.filter_all_tv)
    protected void handelFilterAllClick(){
        showFilterPoup();
    }


    //=============================================================================================对外

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResultEvent(LocationResultEvent locationResultEvent) {
        // Rebuilds the district popup so that it exists once a location is known. It then copies
        // the cached coordinates into the fields before autoRefresh, so the refresh request
        // carries them.
        if (locationResultEvent != null) {
            initBusinessDistrictPopup();
            userCurrentLat = UserInfoConstant.USER_LATITUDE;
            userCurrentLng = UserInfoConstant.USER_LONGITUDE;
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 修改区域则改变商圈经纬度
     * @param area
     * @param areaLat
     * @param areaLng
     */
    public void updateSelectArea(String area, double areaLat, double areaLng){
        // A new area clears the district coordinates, so a district picked under the old area is
        // not sent with the new one.
        selectArea = area;
        selectBusinessLat = null;
        selectBusinessLng = null;
        // The popup is rebuilt and given the passed coordinates only if it already exists. The
        // area's coordinates are not the user's, so userCurrentLat and userCurrentLng are
        // left unchanged.
        if (customBusinessDistrictPopupView!=null){
            initBusinessDistrictPopup();
            customBusinessDistrictPopupView.updateLatLng(areaLat, areaLng);
        }
        smartRefreshLayout.autoRefresh();
    }

    public void updateUserLatLng(double userCurrentLat, double userCurrentLng) {
        // Stores the coordinates and reloads from page 1, so they take effect at once.
        this.userCurrentLng = userCurrentLng;
        this.userCurrentLat = userCurrentLat;
        smartRefreshLayout.autoRefresh();
    }

    //==========================================================================================接口回调

    @Override
    public void onRequestPetListSuccess(ArrayList<AnimalBean> animalBeanArrayList, boolean hasMore) {
        // Recreates the list only if it was never made. The adapter is handed the list again just
        // below in any case.
        if (this.animalBeanArrayList == null) {
            this.animalBeanArrayList = new ArrayList<>();
        }
        // On page 1 old rows are dropped. For example, a refresh returning 10 pets shows 10, and a
        // load-more returning 10 more shows 20.
        if (currentPage == 1) {
            this.animalBeanArrayList.clear();
        }
        this.animalBeanArrayList.addAll(animalBeanArrayList);
        // Hands the same list instance back to the adapter so it redraws with the merged contents.
        filterPetListItemAdapter.setNewData(this.animalBeanArrayList);

        // A refresh ends the refresh spinner and sets the no-more-data state. A load-more ends its
        // footer at once (delay 0) and passes that state in the same call.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(!hasMore);
        } else {
            smartRefreshLayout.finishLoadMore(0, true, !hasMore);
        }
    }

    @Override
    public void onRequestPetListError(String message) {
        // Stops whichever indicator matches the current page. A failed load-more rolls the page
        // number back, so the next load-more asks for the same page again.
        if (currentPage==1) {
            smartRefreshLayout.finishRefresh();
        } else {
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
        showErrorMsgToast(message);
    }

    //=============================================================================================其他方法

    /**
     * 修改标题选择栏按钮
     *
     * @param textView
     * @param isNormal true：默认样式   false：选择样式
     */
    private void changeSelectDrawable(TextView textView, boolean isNormal) {
        Drawable rightDrawable = null;
        if (isNormal) {
            rightDrawable = getResources().getDrawable(R.mipmap.petlist_criteria_downno);
        } else {
            rightDrawable = getResources().getDrawable(R.mipmap.petlist_criteria_down);
        }
        // setCompoundDrawables draws a drawable at its set bounds, so the bounds are sized to the
        // drawable's minimum width and height here.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        // Puts the arrow on the right and clears the other three sides.
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }
}
