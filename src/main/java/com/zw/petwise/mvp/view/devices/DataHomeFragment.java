/*
 * Shows the logged-in user's pets as swipeable tabs, one DeviceDataFragment page per pet, or an
 * empty-state layout with an add-pet button when the list is empty. The pet list is requested
 * through the presenter when the fragment resumes or becomes visible with a login user id
 * different from the one last loaded, and again when a PetEvent reports an added or updated pet.
 * Each non-empty result replaces animalBeanArrayList and rebuilds the pager adapter, and page
 * selection then drives the tab title styling. The fragment registers with the default EventBus in
 * initBaseView and unregisters in onDestroy.
 */
package com.zw.petwise.mvp.view.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.event.PetEvent;
import com.zw.petwise.mvp.contract.DataHomeContract;
import com.zw.petwise.mvp.presenter.DataHomePresenter;
import com.zw.petwise.mvp.view.my.PetCategorySelectActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataHomeFragment extends BaseFragment<DataHomeContract.Presenter> implements DataHomeContract.View {

    @BindView(R.id.view_root_layout)
    protected RelativeLayout viewRootLayout;
    @BindView(R.id.none_pet_data_layout)
    protected RelativeLayout nonePetDataLayout;
    @BindView(R.id.pet_devices_data_layout)
    protected RelativeLayout petDevicesDataLayout;
    @BindView(R.id.viewpagertab)
    protected SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    /**
     * Set only by refreshTagAdapter, so it stays null until the first non-empty pet list arrives;
     * refreshTabTitleSize checks for that before touching any tab.
     */
    private FragmentStatePagerItemAdapter adapter;

    /**
     * Last non-empty pet list from the presenter; an empty result leaves the previous list in
     * place.
     */
    private ArrayList<AnimalBean>animalBeanArrayList;
    /**
     * Id of the user whose pets were last requested. It starts at 0, so the first check after
     * login differs from any non-zero login id and triggers a load.
     */
    private long userId;

    @Override
    protected int getContentViewId() {
        return R.layout.data_home_fragment;
    }

    @Override
    protected void initBaseView(View contentView) {
        ButterKnife.bind(this,contentView);
        // Pairs with the unregister in onDestroy; without this call onPetUpdateEvent never
        // receives PetEvent posts.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(){

    }

    @Override
    protected DataHomeContract.Presenter initPresenter() {
        return new DataHomePresenter(this);
    }

    private void initEvent(){
        // Only onPageSelected acts: it restyles the tab titles so the selected page's title stands
        // out.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshTabTitleSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshTagAdapter(){
        // Builds one page per pet, titled with the pet's name and given the whole AnimalBean under
        // the "petData" key that DeviceDataFragment reads back in onCreateView.
        FragmentPagerItems.Creator creator=FragmentPagerItems.with(getContext());
        for (AnimalBean animalBean : animalBeanArrayList) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("petData",animalBean);
            creator.add(animalBean.getName(),DeviceDataFragment.class,bundle);
        }

        FragmentPagerItems pages=creator.create();
        // The state adapter removes the old pages when the new adapter is set, so each page is made
        // anew with its pet's arguments instead of being reused by position.
        adapter=new FragmentStatePagerItemAdapter(getChildFragmentManager(),pages);
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so with five or fewer pets
        // every page stays alive from any position.
        viewPager.setOffscreenPageLimit(4);
        // The tab strip is attached after the adapter is set so its tabs match the new pages;
        // refreshTabTitleSize(0) then marks the first tab as selected.
        viewPagerTab.setViewPager(viewPager);
        refreshTabTitleSize(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the login user changed since the last request. For example, userId 0
        // and login id 42 sends page 1 and stores 42, while a later resume with 42 does nothing.
        if(UserInfoConstant.isLogin()){
            if(userId!=UserInfoConstant.getLoginUserId()){
                userId=UserInfoConstant.getLoginUserId();
                mPresenter.handleRequestAnimalList(1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(UserInfoConstant.isLogin()){
                if(userId!=UserInfoConstant.getLoginUserId()){
                    userId=UserInfoConstant.getLoginUserId();
                    mPresenter.handleRequestAnimalList(1);
                }
            }
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        transparentStatusBar(viewRootLayout,false);
    }

    /**
     * Sets every tab title to 15sp plain and then the one at position to 18sp fake-bold. For
     * example, with three tabs and position 1, tabs 0 and 2 end at 15 and tab 1 at 18. Does
     * nothing before an adapter exists or when it has no pages.
     */
    private void refreshTabTitleSize(int position) {
        if(adapter!=null){
            if(adapter.getCount()>0){
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((TextView)viewPagerTab.getTabAt(i)).setTextSize(15);
                    ((TextView)viewPagerTab.getTabAt(i)).getPaint().setFakeBoldText(false);
                }

                ((TextView)viewPagerTab.getTabAt(position)).setTextSize(18);
                ((TextView)viewPagerTab.getTabAt(position)).getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    public void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalBeans, boolean hasMore) {
        // An empty list switches to the empty-state layout without touching the adapter, so
        // animalBeanArrayList and the old pages keep their previous values behind the hidden
        // layout.
        if(animalBeans.size()<=0){
            petDevicesDataLayout.setVisibility(View.GONE);
            nonePetDataLayout.setVisibility(View.VISIBLE);
        }else{
            nonePetDataLayout.setVisibility(View.GONE);
            petDevicesDataLayout.setVisibility(View.VISIBLE);
            animalBeanArrayList=animalBeans;
            refreshTagAdapter();
        }
    }

    @Override
    public void onRequestMyAnimalListError(String errorMsg) {
        // Only shows the message; both layouts keep whatever visibility they had.
        showErrorMsgToast(errorMsg);
    }

    @OnClick(R.id.add_pet_now_btn)
    protected void handleAddPetNowClick(){
        ActivityUtils.startActivity(PetCategorySelectActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPetUpdateEvent(PetEvent petEvent){
        if(petEvent!=null){
            // Adding or updating a pet reloads page 1, which rebuilds every tab; other event types
            // and a null event are ignored.
            if(petEvent.getEventType()==PetEvent.ADD_ANIMAL_EVENT||petEvent.getEventType()==PetEvent.UPDATE_ANIMAL_EVENT){
                //更新页面
                mPresenter.handleRequestAnimalList(1);
            }
        }
    }
}
