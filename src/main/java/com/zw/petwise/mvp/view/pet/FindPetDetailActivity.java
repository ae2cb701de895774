/*
 * Loads one lost-pet notice by the id it was started with and fills the detail views from the
 * response. lostId is the key for both the detail request and the delete request. lostInfoBean,
 * kept from the detail response, supplies the pet id for the update event sent after a successful
 * delete. Both requests go through the presenter, and each has a success callback and an error
 * callback that only shows a toast.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.event.PetEvent;
import com.zw.petwise.mvp.contract.FindPetDetailContract;
import com.zw.petwise.mvp.presenter.FindPetDetailPresenter;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * One lost-pet notice; its owner can delete it, which answers RESULT_OK and updates the pet.
 */
public class FindPetDetailActivity extends BaseActivity<FindPetDetailContract.Presenter> implements FindPetDetailContract.View {

    @BindView(R.id.pet_head_iv)
    protected RoundedImageView petHeadIv;
    @BindView(R.id.pet_name_tv)
    protected TextView petNameTv;
    @BindView(R.id.pet_gender_iv)
    protected ImageView petGenderIv;
    @BindView(R.id.pet_age_tv)
    protected TextView petAgeTv;
    @BindView(R.id.pet_variety_tv)
    protected TextView petVarietyTv;
    @BindView(R.id.lost_time_tv)
    protected TextView lostTimeTv;
    @BindView(R.id.lost_address_tv)
    protected TextView lostAddressTv;
    @BindView(R.id.announcement_content_tv)
    protected TextView announcementContentTv;
    @BindView(R.id.contact_number_tv)
    protected TextView contactNumberTv;
    @BindView(R.id.delete_find_pet_btn)
    protected Button deleteFindPetBtn;

    private long lostId;
    private LostInfoBean lostInfoBean;

    @Override
    protected void initBundleData() {
        // A missing extra gives 0, which is still sent to the presenter as the id.
        lostId = getIntent().getLongExtra("lostId", 0);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        mPresenter.handleRequestAnimalLostDetail(lostId);
    }

    @OnClick(R.id.delete_find_pet_btn)
    protected void handleDeleteClick() {
        mPresenter.handleRequestDelAnimalLost(lostId);
    }

    @Override
    public void onRequestAnimalLostDetailSuccess(LostInfoBean lostInfoBean) {
        // Kept because onRequestDelAnimalLostSuccess needs its animal id.
        this.lostInfoBean = lostInfoBean;
        Glide.with(this).load(lostInfoBean.getImg()).into(petHeadIv);
        petNameTv.setText(lostInfoBean.getName());
        // Sex 1 shows the male icon; every other value, including unknown ones, shows the female
        // icon.
        petGenderIv.setImageResource(lostInfoBean.getSex() == 1 ? R.mipmap.pet_sex_man : R.mipmap.pet_sex_woman);
        petAgeTv.setText(lostInfoBean.getAge());
        petVarietyTv.setText(lostInfoBean.getVarietyName());
        // getLostTime is read as epoch milliseconds and shown as year-month-day hour:minute, after
        // a fixed label prefix.
        lostTimeTv.setText("走丢时间：" + TimeUtils.millis2String(lostInfoBean.getLostTime(), "yyyy-MM-dd HH:mm"));
        lostAddressTv.setText(lostInfoBean.getAddress());
        announcementContentTv.setText(lostInfoBean.getRemark());
        contactNumberTv.setText(lostInfoBean.getTel());
        // Only the owner of the notice may delete it.
        deleteFindPetBtn.setVisibility(lostInfoBean.getUserId() == UserInfoConstant.getLoginUserId() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestAnimalLostDetailError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestDelAnimalLostSuccess() {
        // Reads lostInfoBean stored by the detail callback; it stays null if the detail request
        // never succeeded.
        EventBus.getDefault().post(new PetEvent(PetEvent.UPDATE_ANIMAL_EVENT, lostInfoBean.getAnimalId()));
        // RESULT_OK tells the caller the notice is gone; FindPetListActivity refreshes its list
        // when it gets this result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestDelAnimalLostError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    protected FindPetDetailContract.Presenter initPresenter() {
        return new FindPetDetailPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.find_pet_detail);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.find_pet_detail_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }
}
