/*
 * Shows one pet's daily activity figures inside a pager page: steps on a progress arc, goal state,
 * ranking, energy use, distance and sleep. The pet arrives as the "petData" argument read in
 * onCreateView. The figures come from a PetDeviceBean created in initBaseView and refreshed each
 * time the fragment resumes. Without a pet argument the views are left as the layout defines them.
 * A tap on the ranking area opens today's steps ranking, and the bind-device button runs the login
 * check.
 */
package com.zw.petwise.mvp.view.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.PetDeviceBean;
import com.zw.petwise.utils.cache.UserInfoConstant;

public class DeviceDataFragment extends BaseFragment {

    @BindView(R.id.no_bind_device_layout)
    protected RelativeLayout noBindDeviceLayout;
    @BindView(R.id.device_info_layout)
    protected RelativeLayout deviceInfoLayout;
    @BindView(R.id.step_count_progress)
    protected ArcProgress stepCountProgress;
    @BindView(R.id.today_step_tv)
    protected TextView todayStepTv;
    @BindView(R.id.finish_state_tv)
    protected TextView finishStateTv;
    @BindView(R.id.today_ranking_tv)
    protected TextView todayRankingTv;
    @BindView(R.id.today_consume_tv)
    protected TextView todayConsumeTv;
    @BindView(R.id.base_consume_tv)
    protected TextView baseConsumeTv;
    @BindView(R.id.motion_consume_tv)
    protected TextView motionConsumeTv;
    @BindView(R.id.slippery_time_tv)
    protected TextView slipperyTimeTv;
    @BindView(R.id.motion_distance_tv)
    protected TextView motionDistanceTv;
    @BindView(R.id.sleep_time_tv)
    protected TextView sleepTimeTv;


    private AnimalBean animalBean;
    private PetDeviceBean petDeviceBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before calling the base onCreateView, so animalBean is already set when later
        // lifecycle steps use it.
        if(getArguments()!=null){
            animalBean= (AnimalBean) getArguments().getSerializable("petData");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.device_data_fragment;
    }

    @Override
    protected void initBaseView(View contentView) {
        ButterKnife.bind(this,contentView);
        // A fresh bean for each view creation; its values are filled by refreshData in initView,
        // not here.
        petDeviceBean=new PetDeviceBean();
        initAdatper();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs initView on every resume, so the figures are refreshed each time the page comes
        // back.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Whenever a pet is present, this swaps the no-device layout for the info layout. It then
     * refreshes the bean and writes each figure as plain text.
     */
    private void initView(){
        if(animalBean!=null){
            noBindDeviceLayout.setVisibility(View.GONE);
            deviceInfoLayout.setVisibility(View.VISIBLE);

            if(petDeviceBean!=null){
                petDeviceBean.refreshData();
                int stepCount=petDeviceBean.getStepCount();
                // The arc gets at most 30000, while the text below shows the real count. For
                // example, 42000 steps sets the arc's progress to 30000 but the text reads 42000.
                if(stepCount>30000){
                    stepCount=30000;
                }
                stepCountProgress.setProgress(stepCount);
                todayStepTv.setText(String.valueOf(petDeviceBean.getStepCount()));
                // A step state of 1 shows the achieved text in one color; any other value shows
                // the not-achieved text in another color.
                if(petDeviceBean.getStepState()==1){
                    finishStateTv.setText(R.string.achieved_today);
                    finishStateTv.setTextColor(ContextCompat.getColor(getContext(),R.color.ce_tv_color));
                }else{
                    finishStateTv.setText(R.string.did_not_make_it);
                    finishStateTv.setTextColor(ContextCompat.getColor(getContext(),R.color.cf_tv_color));
                }
                todayRankingTv.setText(String.valueOf(petDeviceBean.getRanking()));
                baseConsumeTv.setText(String.valueOf(petDeviceBean.getBaseConsume()));
                motionConsumeTv.setText(String.valueOf(petDeviceBean.getMostionConsume()));
                todayConsumeTv.setText(String.valueOf(petDeviceBean.getTodayConsume()));
                slipperyTimeTv.setText(String.valueOf(petDeviceBean.getSlipperyTime()));
                motionDistanceTv.setText(String.valueOf(petDeviceBean.getMostionDistange()));
                sleepTimeTv.setText(String.valueOf(petDeviceBean.getSleepTime()));
            }
        }
    }

    @OnClick(R.id.device_bind_now_btn)
    protected void handleDeviceBindNowClick(){
        // The button only runs the login check; no binding step follows here.
        UserInfoConstant.checkIsLogin();
    }

    @OnClick(R.id.today_ranking_layout)
    protected void handleTodayRankingClick(){
        // Opens the ranking screen in its today mode.
        StepsRankingActivity.start(StepsRankingActivity.TODAY_RANKING_TYPE);
    }

    private void initAdatper(){

    }

    private void initEvent(){

    }

    /**
     * No presenter: this page reads its figures directly from PetDeviceBean.
     */
    @Override
    protected Object initPresenter() {
        return null;
    }
}
