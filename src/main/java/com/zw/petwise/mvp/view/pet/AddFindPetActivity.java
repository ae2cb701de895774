/*
 * Collects a lost-pet notice and submits it through the presenter. The pet can come from the
 * intent or from the picker screen. If no pet is set at resume, it comes from the first pet in the
 * user's list. The announcement text comes back from InputContentActivity and the place from
 * MapActivity, both through onActivityResult. After each of these, and after edits to the phone
 * and location boxes, checkIsCanCommit asks the presenter whether the form is complete and enables
 * the start button to match. A successful submit returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.custom.views.MyEditText;
import com.zw.petwise.mvp.contract.AddFindPetContract;
import com.zw.petwise.mvp.presenter.AddFindPetPresenter;
import com.zw.petwise.mvp.view.map.MapActivity;
import com.zw.petwise.mvp.view.my.PetCategorySelectActivity;
import com.zw.petwise.mvp.view.other.InputContentActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.io.File;
import java.util.ArrayList;

public class AddFindPetActivity extends BaseActivity<AddFindPetContract.Presenter>
        implements AddFindPetContract.View {


    @BindView(R.id.pet_info_layout)
    protected RelativeLayout petInfoLayout;
    @BindView(R.id.add_pet_tv)
    protected TextView addPetTv;
    @BindView(R.id.select_pet_layout)
    protected ShadowLayout selectPetLayout;

    @BindView(R.id.pet_name_tv)
    protected TextView petNameTv;
    @BindView(R.id.pet_gender_iv)
    protected ImageView petGenderIv;
    @BindView(R.id.pet_age_tv)
    protected TextView petAgeTv;
    @BindView(R.id.pet_variety_tv)
    protected TextView petVarietyTv;
    @BindView(R.id.pet_head_iv)
    protected RoundedImageView petHeadIv;
    @BindView(R.id.announcement_content_tv)
    protected TextView announcementContentTv;
    @BindView(R.id.location_share_when_lost_edit_text)
    protected MyEditText locationShareWhenLostEditText;


    @BindView(R.id.location_map_iv)
    protected RoundedImageView locationMapIv;


    @BindView(R.id.contact_number_edit_text)
    protected MyEditText contactNumberEditText;

    @BindView(R.id.location_sync_switch_btn)
    protected SwitchButton locationSyncSwitchBtn;

    @BindView(R.id.select_time_interval_layout)
    protected LinearLayout selectTimeIntervalLayout;

    @BindView(R.id.start_find_pet_btn)
    protected Button startFindPetBtn;



    /**
     * These request codes let onActivityResult tell the three child screens apart, so they must
     * stay distinct.
     */
    private static final int SELECT_MAP_REQUEST_CODE = 111;
    private static final int INPUT_CONTENT_REQUEST_CODE = 112;
    private static final int SELECT_FIND_ANIMAL_REQUEST_CODE = 113;
    //选择走失宠物
    private AnimalBean findAnimal;
    /**
     * The place chosen on the map. It is null until the map screen returns one, and it is passed
     * with the typed address to both the check and the submit.
     */
    private LocationBean selectLocationBean;





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled child screen leaves every field as it was and
        // skips the re-check.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // The text arrives under originalContent, the key InputContentActivity writes
                    // on save.
                    case INPUT_CONTENT_REQUEST_CODE:
                        if (data != null) {
                            String content = data.getStringExtra("originalContent");
                            // 显示文字
                            announcementContentTv.setText(content);
                        }
                        checkIsCanCommit();
                        break;
                    // Returning from pet selection refreshes the card and re-checks the button.
                    case SELECT_FIND_ANIMAL_REQUEST_CODE:
                        if (data != null) {
                            AnimalBean animalBean = (AnimalBean) data.getSerializableExtra("petData");
                            if (animalBean != null) {
                                this.findAnimal = animalBean;
                                refreshFindAnimal();
                            }
                        }
                        checkIsCanCommit();
                        break;
                    // A map result without locationResult resets selectLocationBean to null. The
                    // address box and thumbnail change only when both a location and a screenshot
                    // file come back. A location without a file still sets selectLocationBean, but
                    // only a toast is shown.
                    case SELECT_MAP_REQUEST_CODE:
                        if (data != null) {
                            selectLocationBean = (LocationBean) data.getSerializableExtra("locationResult");
                            if (selectLocationBean != null) {
                                File mapFile = (File) data.getSerializableExtra("mapScreenShot");
                                if (mapFile != null) {
                                    locationShareWhenLostEditText.setText(selectLocationBean.getCompleteAddress());
                                    Glide.with(this).load(mapFile.getPath()).placeholder(R.mipmap.map_default_bg).into(locationMapIv);
                                } else {
                                    ToastUtils.showLong("地址获取异常");
                                }
                            }
                        }
                        checkIsCanCommit();
                        break;
                }
                break;
        }
    }


    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
        initAdapter();
        initEvent();
    }

    /**
     * Requests the user's pets on every resume while no pet is chosen, for example after returning
     * from adding a pet. Once a pet is set, no request is made.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (findAnimal == null) {
            mPresenter.handleRequestAnimalList();
        }
    }

    /**
     * Shows the pet passed in the intent, or the add prompt if there is none. It also prefills the
     * phone box with the logged-in user's number, with the cursor at the end.
     */
    private void initView() {
        refreshFindAnimal();
        if (UserInfoConstant.isLogin()) {
            contactNumberEditText.setText(UserInfoConstant.USER_INFO_BEAN.getTel());
            contactNumberEditText.setSelection(contactNumberEditText.getText().length());
        }
    }

    private void initAdapter() {

    }

    /**
     * The toggle shows the time interval row when on and hides it when off. checkIsCanCommit does
     * not read it.
     */
    private void initEvent() {
        locationSyncSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    selectTimeIntervalLayout.setVisibility(View.VISIBLE);
                } else {
                    selectTimeIntervalLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Switches between the add prompt and the pet card. When a pet is set, it fills in the photo,
     * name, sex icon, age and variety.
     */
    private void refreshFindAnimal() {
        if (this.findAnimal != null) {
            addPetTv.setVisibility(View.GONE);
            selectPetLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(findAnimal.getImg()).into(petHeadIv);
            petNameTv.setText(findAnimal.getName());
            // Sex 1 shows the male icon. Any other value, such as 0 or 2, shows the female icon.
            if (findAnimal.getSex() == 1) {
                petGenderIv.setImageResource(R.mipmap.pet_sex_man);
            } else {
                petGenderIv.setImageResource(R.mipmap.pet_sex_woman);
            }
            petAgeTv.setText(findAnimal.getAge());
            petVarietyTv.setText(findAnimal.getVarietyName());
        } else {
            addPetTv.setVisibility(View.VISIBLE);
            selectPetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With no pet, the button is turned off without asking the presenter. Otherwise the presenter
     * judges the pet id and the trimmed address, location, announcement and phone. For example, a
     * phone box holding only spaces is passed as an empty string.
     */
    private void checkIsCanCommit() {
        if (findAnimal == null) {
            startFindPetBtn.setEnabled(false);
        } else {
            String contactNumber = contactNumberEditText.getText().toString().trim();
            String locationContent = locationShareWhenLostEditText.getText().toString().trim();
            String announceContent = announcementContentTv.getText().toString().trim();
            boolean isCanCommit = mPresenter.checkIsCanCommit(findAnimal.getId(), locationContent, selectLocationBean, announceContent, contactNumber);
            if (isCanCommit) {
                startFindPetBtn.setEnabled(true);
            } else {
                startFindPetBtn.setEnabled(false);
            }
        }
    }

    @Override
    protected void initBundleData() {
        // The pet handed in by the caller. It is null when absent, which makes onResume fetch the
        // pet list.
        findAnimal = (AnimalBean) getIntent().getSerializableExtra("petData");
    }

    @Override
    protected String activityTitleId() {
        return null;
    }

    @Override
    protected AddFindPetContract.Presenter initPresenter() {
        return new AddFindPetPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.add_find_pet_layout;
    }


    @Override
    protected boolean isNeedBack() {
        return true;
    }


    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }


    /**
     * Opens the map screen. Its result sets both the location and the address box.
     */
    @OnClick(R.id.location_map_iv)
    protected void handleSelectLocationByMapClick() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, SELECT_MAP_REQUEST_CODE);
    }

    /**
     * Opens the editor with the current announcement, a 300-character cap, and this screen's hint
     * and title. The edited text comes back under INPUT_CONTENT_REQUEST_CODE.
     */
    @OnClick(R.id.announcement_content_tv)
    protected void handleAnnouncementContentClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("maxLength", 300);
        bundle.putString("contentHint", getString(R.string.announcement_input_hint));
        bundle.putString("contentTitle", getString(R.string.announcement_content));
        bundle.putString("originalContent", announcementContentTv.getText().toString());
        ActivityUtils.startActivityForResult(bundle, this, InputContentActivity.class, INPUT_CONTENT_REQUEST_CODE);
    }

    /**
     * Reads the same trimmed values as checkIsCanCommit, so the presenter receives what it last
     * approved. findAnimal must be set here for getId, and the button is enabled only when it is.
     */
    @OnClick(R.id.start_find_pet_btn)
    protected void handleStartFindPetClick() {
        String contactNumber = contactNumberEditText.getText().toString().trim();
        String locationContent = locationShareWhenLostEditText.getText().toString().trim();
        String announceContent = announcementContentTv.getText().toString().trim();
        mPresenter.handleRequestAddAnimalLost(findAnimal.getId(), locationContent, selectLocationBean, announceContent, contactNumber);
    }


    /**
     * Both edit texts re-check the button on every change; the announcement and the pet are
     * re-checked in onActivityResult and when the pet list loads.
     */
    @OnTextChanged({R.id.contact_number_edit_text, R.id.location_share_when_lost_edit_text})
    protected void handleTextChange() {
        checkIsCanCommit();
    }

    /**
     * Opens the pet picker. A chosen pet comes back as petData.
     */
    @OnClick(R.id.pet_info_layout)
    protected void handlePetInfoClick() {
        ActivityUtils.startActivityForResult(this, SelectPetListActivity.class, SELECT_FIND_ANIMAL_REQUEST_CODE);
    }

    /**
     * Starts adding a pet without waiting for a result. If no pet is chosen yet, the new one is
     * picked up by the list request in onResume.
     */
    @OnClick(R.id.add_pet_tv)
    protected void handleAddPetClick() {
        ActivityUtils.startActivity(PetCategorySelectActivity.class);
    }

    /**
     * Takes the first pet from a non-empty list; with three pets, index 0 is chosen. A null or
     * empty list leaves findAnimal unchanged, so with no pet set the add prompt shows and the
     * button stays off.
     */
    @Override
    public void onRequestMyAnimalListSuccess(ArrayList<AnimalBean> animalList) {
        if (animalList != null && animalList.size() >= 1) {
            findAnimal = animalList.get(0);
        }
        refreshFindAnimal();
        checkIsCanCommit();
    }

    @Override
    public void onRequestMyAnimalListError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    /**
     * RESULT_OK tells the caller a notice was added. No data is attached.
     */
    @Override
    public void onRequestAddAnimalLostSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestAddAnimalLostError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    /**
     * A failure carries a string resource id, while an error carries text.
     */
    @Override
    public void onRequestAddAnimalLostFail(int failMsgRes) {
        ToastUtils.showLong(failMsgRes);
    }
}
