/*
 * Screen for entering or editing a pet's profile: nickname, gender, birthday, region, variety,
 * signature and up to nine photos, one of which is marked as the cover. Each picker writes into a
 * selection field (selectGender, selectBirthdayDate, selectLocationBean, selectVarietyBean,
 * applyImageBeans) and into the matching label. handleCommitApplyClick then hands those fields to
 * the presenter, with the cover image moved to the front. When the intent carries an animal id,
 * the presenter loads that animal and onRequestAnimalInfoSuccess prefills the same fields. The
 * cover is tracked twice, as the 1-based coverIndex and as the adapter's 0-based cover position,
 * and grid removals and preview events keep the two in step.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.ApplyImageGridAdapter;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.custom.picture.GlideEngine;
import com.zw.petwise.custom.preview.PreviewUtils;
import com.zw.petwise.custom.preview.ZWImageViewInfo;
import com.zw.petwise.custom.views.MyGridView;
import com.zw.petwise.event.CoverUpdateEvent;
import com.zw.petwise.mvp.contract.AddPetContract;
import com.zw.petwise.mvp.presenter.AddPetPresenter;
import com.zw.petwise.utils.ApplyImageManager;
import com.zw.petwise.utils.Common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the view side of the add-pet contract: the presenter created in initPresenter drives the
 * loading dialog through beginCommit and reports back through the onRequest... callbacks below.
 */
public class AddPetActivity extends BaseActivity<AddPetContract.Presenter> implements AddPetContract.View {

    //地图选择位置
    private static final int SELECT_MAP_REQUEST_CODE = 101;
    //选择图片
    private static final int CHOOSE_COVER_REQUEST_CODE = 103;
    //选择品种
    private static final int CHOOSE_VARIETY_REQUEST_CODE = 104;
    /**
     * The view fields below are filled by ButterKnife.bind in init, so they are null before that
     * call.
     */
    @BindView(R.id.pet_image_grid_view)
    protected MyGridView petImageGridView;
    @BindView(R.id.nickname_edit_text)
    protected EditText nickNameEditText;
    @BindView(R.id.gender_tv)
    protected TextView genderTv;
    @BindView(R.id.birthday_tv)
    protected TextView birthdayTv;
    @BindView(R.id.select_location_tv)
    protected TextView selectLocationTv;
    @BindView(R.id.select_variety_tv)
    protected TextView selectVarietyTv;
    @BindView(R.id.autograph_edit_text)
    protected EditText autographEditText;
    @BindView(R.id.commit_apply_btn)
    protected Button commitApplyBtn;
    /**
     * Null until a gender is chosen or loaded. The values 1 and 2 come from the popup's two
     * entries, and a loaded sex of 0 maps back to null.
     */
    private Integer selectGender;
    /**
     * Set to now in initData, so the birthday picker opens on today. An edited animal replaces it
     * with its stored birthday.
     */
    private Date selectBirthdayDate;
    //省份的索引
    private int selectProvinceIndex;
    //市区的索引
    private int selectCityIndex;
    //查询当前城市的区下标
    private int selectAreaIndex;
    /**
     * Filled by the map result, the region picker or a loaded animal. The region picker and the
     * geocode callback both create it on demand and then update it in place.
     */
    private LocationBean selectLocationBean;
    private ApplyImageGridAdapter applyImageGridAdapter;
    /**
     * Images in grid display order. Indexes here must match the adapter's positions, because
     * removals and the cover position use the same numbers.
     */
    private List<ApplyImageBean> applyImageBeans;
    private VarietyBean selectVarietyBean;
    //获取上一个activity传递过来的宠物分类的id
    private Long selectParentVarietyId;
    /**
     * 1-based index of the cover, kept equal to the adapter's cover position plus one. The value 1
     * means the first image, which needs no reordering on submit.
     */
    private int coverIndex = 1;
    /**
     * Position of the image opened in the cover preview, or -1 when none is pending.
     * onCoverUpdateEvent acts only while it is non-negative.
     */
    private int imageActionPosition = -1;
    private AnimalBean editAnimalBean;
    private LocalMedia userHeadImage;
    /**
     * The intent default of -1 means a new pet. Any other id makes init ask the presenter for that
     * animal.
     */
    private Long animalId;


    @Override
    protected AddPetContract.Presenter initPresenter() {
        return new AddPetPresenter(this);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        // Registered here and unregistered in onDestroy, so onCoverUpdateEvent receives the
        // preview's cover and remove events only while the screen exists.
        EventBus.getDefault().register(this);
        initAdapter();
        initData();
        if (this.animalId != null && this.animalId != -1) {
            //获取宠物的信息
            mPresenter.handleRequestAnimalInfo(animalId);
        }
    }

    @Override
    protected void initBundleData() {
        // Both extras default to -1 when absent, so these Long fields hold a value rather than
        // null after this call.
        selectParentVarietyId = getIntent().getLongExtra("categoryId", -1);
        animalId = getIntent().getLongExtra("animalId", -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving every selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_MAP_REQUEST_CODE:
                    if (data != null) {
                        selectLocationBean = (LocationBean) data.getSerializableExtra("locationResult");
                        if (selectLocationBean != null) {
                            // The label joins the province and city names with no separator.
                            String address = selectLocationBean.getProvinceName() + selectLocationBean.getCityName();
                            selectLocationTv.setText(address);
                        }
                    }
                    break;
                case CHOOSE_COVER_REQUEST_CODE:
                    //选择照片
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended after the existing images, so the current cover
                    // position still points at the same image.
                    if (applyImageBeans == null) {
                        applyImageBeans = ApplyImageManager.getApplyImageBeanListByLocal(localMediaList);
                    } else {
                        applyImageBeans.addAll(ApplyImageManager.getApplyImageBeanListByLocal(localMediaList));
                    }
                    applyImageGridAdapter.update(applyImageBeans);
                    break;
                case CHOOSE_VARIETY_REQUEST_CODE:
                    //选择品种之后返回
                    selectVarietyBean = (VarietyBean) data.getSerializableExtra("varietyBean");
                    if (selectVarietyBean != null) {
                        selectVarietyTv.setText(selectVarietyBean.getName());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected String activityTitleId() {
        return null;
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.add_pet_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        applyImageBeans = new ArrayList<>();
        applyImageGridAdapter = new ApplyImageGridAdapter(this, petImageGridView, true, true);
        petImageGridView.setAdapter(applyImageGridAdapter);
        petImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        applyImageGridAdapter.setOnNineImageItemClickListener(new ApplyImageGridAdapter.OnNineImageItemClickListener() {
            @Override
            public void onAddItemClick(int position, ApplyImageBean applyImageBean) {
                takePhoto();
            }

            @Override
            public void onRemoveItemClick(int position, ApplyImageBean applyImageBean) {
                // The bean is removed before the cover check, so the list and the grid positions
                // briefly differ until update runs. An image removed before the cover moves the
                // cover one place up with its image.
                applyImageBeans.remove(position);
                if (position == applyImageGridAdapter.getCoverPosition()) {
                    //删除的是作为封面的图片
                    applyImageGridAdapter.setCoverPosition(0);
                    coverIndex = 1;
                } else if (position < applyImageGridAdapter.getCoverPosition()) {
                    // For example, with the cover at position 3, removing position 1 sets the
                    // cover position to 2 and coverIndex to 3.
                    applyImageGridAdapter.setCoverPosition(applyImageGridAdapter.getCoverPosition() - 1);
                    coverIndex--;
                }
                applyImageGridAdapter.update(applyImageBeans);
            }

            @Override
            public void onImageClick(List<ZWImageViewInfo> imageInfoList, int position, String url) {
                // The bounds check skips taps outside the info list. The remembered position tells
                // the later CoverUpdateEvent which image the preview acted on.
                if (imageInfoList != null && imageInfoList.size() > position) {
                    imageActionPosition = position;
                    PreviewUtils.showPreviewCoverActivity(AddPetActivity.this, imageInfoList.get(position));
                }
            }
        });
    }


    @OnClick(R.id.birthday_tv)
    protected void handleSelectBirthday() {
        // The picker starts at the current selection: today from initData, unless a loaded
        // birthday replaced it.
        Calendar selectedDate = Calendar.getInstance();
        if (selectBirthdayDate != null) {
            selectedDate.setTime(selectBirthdayDate);
        }
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is also kept as a Date so that reopening the picker starts at it.
                birthdayTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                selectBirthdayDate = date;
            }
        })
                .setDate(selectedDate)
                .setCancelColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }


    /**
     * The birthday is sent as the label's text rather than selectBirthdayDate, so it carries
     * whatever the label shows. The variety is sent as its id, or null when none is chosen.
     */
    @OnClick(R.id.commit_apply_btn)
    protected void handleCommitApplyClick() {
        //封面放在第一张，作为宠物的头像
        List<ApplyImageBean> coverFirstImages = new ArrayList<>(this.applyImageBeans);
        // coverIndex is 1-based. For example, with images [A, B, C, D] and coverIndex 3, C is
        // removed from index 2 and inserted at 0, giving [C, A, B, D]. Working on a copy leaves
        // applyImageBeans and the grid order untouched, and out-of-range values send the list
        // unchanged.
        if (coverIndex > 1 && coverIndex <= coverFirstImages.size()) {
            coverFirstImages.add(0, coverFirstImages.remove(coverIndex - 1));
        }
        //更新动物信息
        mPresenter.handleUpdateAnimalInfo(editAnimalBean,
                this.animalId,
                nickNameEditText.getText().toString().trim(),
                coverFirstImages,
                selectGender,
                birthdayTv.getText().toString(),
                selectLocationBean,
                autographEditText.getText().toString(),
                selectVarietyBean == null ? null : Long.valueOf(selectVarietyBean.getVarietyId()));
    }


    private void initData() {
        // Gives the birthday picker a starting date for new pets.
        selectBirthdayDate = TimeUtils.getNowDate();
    }

    private void initAnimalInfo() {
        // Runs once the presenter returns the animal. It overwrites the form fields and appends
        // the stored images to the grid.
        if (editAnimalBean != null) {
            //有编辑的相关内容
            nickNameEditText.setText(editAnimalBean.getName());
            autographEditText.setText(editAnimalBean.getSignature());
            // Sex 0 counts as unset: selectGender becomes null and the label is cleared, while 1
            // and 2 match the popup's two entries.
            this.selectGender = editAnimalBean.getSex() == 0 ? null : editAnimalBean.getSex();
            if (editAnimalBean.getSex() == 1) {
                genderTv.setText("GG");
            } else if (editAnimalBean.getSex() == 2) {
                genderTv.setText("MM");
            } else {
                genderTv.setText("");
            }
            // Only the coordinates are restored. The province and city names stay unset in the new
            // bean, and the label shows the stored area text instead.
            if (!TextUtils.isEmpty(editAnimalBean.getArea())) {
                this.selectLocationBean = new LocationBean();
                this.selectLocationBean.setLatitude(editAnimalBean.getLat());
                this.selectLocationBean.setLongitude(editAnimalBean.getLng());
                selectLocationTv.setText(editAnimalBean.getArea());
            }
            // The stored millisecond value becomes the picker's starting date, and the label shows
            // it as year-month-day.
            selectBirthdayDate = TimeUtils.millis2Date(editAnimalBean.getPetBirthday());
            if (selectBirthdayDate != null) {
                birthdayTv.setText(TimeUtils.date2String(selectBirthdayDate, "yyyy-MM-dd"));
            }
            if (editAnimalBean.getOssFileList() != null && editAnimalBean.getOssFileList().size() > 0) {
                if (applyImageBeans == null) {
                    applyImageBeans = new ArrayList<>();
                }
                // Stored images are appended without changing coverIndex, so whatever cover
                // position is already set applies to them.
                applyImageBeans.addAll(ApplyImageManager.getApplyImageBeanListByClound(editAnimalBean.getOssFileList()));
                applyImageGridAdapter.update(applyImageBeans);
            }
            // A variety id of 0 or more counts as set; a negative id leaves selectVarietyBean as
            // it was.
            if (editAnimalBean.getVarietyId() >= 0) {
                selectVarietyBean = new VarietyBean();
                selectVarietyBean.setVarietyId(editAnimalBean.getVarietyId());
                selectVarietyBean.setName(editAnimalBean.getVarietyName());
                selectVarietyTv.setText(editAnimalBean.getVarietyName());
            }
            // Later variety selection opens under the animal's parent category instead of the
            // intent's categoryId.
            this.selectParentVarietyId = editAnimalBean.getParentId();
        }
    }

    //选择图片的
    private void takePhoto() {
        // Caps the gallery at the slots left out of nine. For example, with 4 images already
        // added, at most 5 more can be chosen.
        int maxImgSelectCount = 9;
        if (applyImageBeans != null) {
            maxImgSelectCount = 9 - applyImageBeans.size();
        }
        // Selected images come back through onActivityResult under CHOOSE_COVER_REQUEST_CODE,
        // compressed when larger than the set minimum.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_zuwei_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxImgSelectCount)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .minimumCompressSize(300)
                .isAndroidQTransform(true)
                .previewEggs(true)
                .forResult(CHOOSE_COVER_REQUEST_CODE);
    }

    @OnClick(R.id.select_location_tv)
    protected void handleLocationClick() {
        showAreaOptions();
    }


    @OnClick(R.id.gender_tv)
    protected void handleGenderClick() {
        showGenderSelectPopup();
    }



    @OnClick(R.id.select_variety_tv)
    protected void handleVarietyClick() {
        Bundle bundle = new Bundle();
        // putLong unboxes selectParentVarietyId, which is the intent's categoryId or, after
        // loading, the animal's parent id. The chosen variety returns under
        // CHOOSE_VARIETY_REQUEST_CODE.
        bundle.putLong("categoryId", this.selectParentVarietyId);
        ActivityUtils.startActivityForResult(bundle, AddPetActivity.this, PetVarietySelectActivity.class, CHOOSE_VARIETY_REQUEST_CODE);
    }

    /**
     * 显示选择地区的弹窗
     */
    private void showAreaOptions() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectProvinceIndex = options1;
                // The indices are saved so the next opening preselects the same entries through
                // setSelectOptions.
                selectCityIndex = options2;
                selectAreaIndex = options3;
                StringBuffer stringBuffer = new StringBuffer();
                //省
                String parName = Common.PROVINCE_JSON_DATA.get(selectProvinceIndex).getName();
                //市区
                String city = Common.CITY_DATA.size() > 0 && Common.CITY_DATA.get(selectProvinceIndex).size() > 0 ?
                        Common.CITY_DATA.get(selectProvinceIndex).get(selectCityIndex) : "";
                //区县
                String area = Common.CITY_DATA.size() > 0 && Common.AREA_DATA.get(selectProvinceIndex).size() > 0 && Common.AREA_DATA.get(selectProvinceIndex).get(selectCityIndex).size() > 0 ?
                        Common.AREA_DATA.get(selectProvinceIndex).get(selectCityIndex).get(selectAreaIndex) : "";
                // City and district fall back to an empty string when the data has no entries for
                // the chosen province or city, so the label and the bean still get the province.
                stringBuffer.append(parName)
                        .append(city)
                        .append(area);
                if (selectLocationBean == null) {
                    selectLocationBean = new LocationBean();
                }
                selectLocationBean.setProvinceName(parName);
                selectLocationBean.setCityName(city);
                selectLocationBean.setAdName(area);
                selectLocationTv.setText(stringBuffer.toString());
                // Coordinates are looked up asynchronously. Until the callback fills them, the
                // bean holds the new names with whatever coordinates it had before.
                getAreaLocationLatAndLng(city, area);
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The saved indices start at 0, so the first opening lands on the first province, city and
        // district.
        pvOptions.setSelectOptions(selectProvinceIndex, selectCityIndex, selectAreaIndex);
        pvOptions.setPicker(Common.PROVINCE_JSON_DATA, Common.CITY_DATA, Common.AREA_DATA);
        pvOptions.show();
    }

    //展示选择性别的弹窗
    private void showGenderSelectPopup() {
        // Position 0 stores gender 1 and position 1 stores gender 2. The label shows the tapped
        // text.
        String[] genders = {"GG", "MM"};
        new XPopup.Builder(this)
                .asBottomList("", genders
                        , new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    selectGender = 1;
                                    genderTv.setText(text);
                                } else if (position == 1) {
                                    selectGender = 2;
                                    genderTv.setText(text);
                                }
                            }
                        })
                .show();
    }

    /**
     * 根据省市区查询对应的经纬度
     *
     * @param cityName
     * @param adName
     */
    private void getAreaLocationLatAndLng(String cityName, String adName) {
        // A new search object per call; its listener writes into selectLocationBean when the
        // service answers.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //返回逆地理编码结果
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only logs; this search object issues forward geocoding queries alone.
                Timber.e("查询经纬度 onRegeocodeSearched = " + result.getRegeocodeAddress());
            }

            //返回地理编码结果
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                Timber.e("查询经纬度 onGeocodeSearched = " + result);
                // The first match supplies latitude and longitude. A null or empty match list
                // leaves the bean's coordinates unchanged.
                if (result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                    LatLonPoint latLonPoint = result.getGeocodeAddressList().get(0).getLatLonPoint();
                    if (selectLocationBean == null) {
                        selectLocationBean = new LocationBean();
                    }
                    selectLocationBean.setLatitude(latLonPoint.getLatitude());
                    selectLocationBean.setLongitude(latLonPoint.getLongitude());
                }

            }
        });
        //查询参数   查询到哪里   以及所在的城市
        GeocodeQuery query = new GeocodeQuery(cityName + adName, cityName);//第一个地址   第二个城市
        // Returns at once; the result arrives later in onGeocodeSearched.
        geocodeSearch.getFromLocationNameAsyn(query);//开始异步查询
    }



    @Override
    public void onRequestAnimalInfoSuccess(AnimalBean animalBean) {
        // Keeps the loaded animal so handleCommitApplyClick can pass it back to the presenter with
        // the edits.
        this.editAnimalBean = animalBean;
        initAnimalInfo();
    }

    @Override
    public void onRequestAnimalInfoFail() {
    }

    @Override
    public void onRequestUpdateAnimalSuccess() {
        //更新宠物信息成功
        loadingSuccess();
        // Posting on the button runs finish on the main thread 2000 ms later, leaving the success
        // state visible before the screen closes.
        commitApplyBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void onRequestUpdateAnimalFail(int tips) {
        //更新宠物信息失败
        ToastUtils.showLong(tips);
        // The loading dialog is closed after the message so the user can submit again.
        closeLoadingDialog();
    }

    @Override
    public void onRequestUpdateAnimalError(String tips) {
        // Shows the failed state first, then a message only when the presenter supplied non-empty
        // text.
        loadingFailed();
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.showLong(tips);
        }
    }

    @Override
    public void beginCommit() {
        showLoadingDialog("正在提交..");
    }


    /**
     * Delivered on the main thread because it changes the adapter and the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverUpdateEvent(CoverUpdateEvent coverUpdateEvent) {
        //监听封面的更新
        if (coverUpdateEvent != null) {
            // Events with no pending preview are ignored. The reset below clears the position
            // after every event, including types other than change and remove.
            if (imageActionPosition >= 0) {
                if (coverUpdateEvent.getUpdateType() == CoverUpdateEvent.IS_CHNAGE_COVER_TYPE) {
                    //更新封面
                    coverIndex = imageActionPosition + 1;
                    applyImageGridAdapter.setCoverPosition(imageActionPosition);
                    imageActionPosition = -1;
                } else if (coverUpdateEvent.getUpdateType() == CoverUpdateEvent.IS_REMOVE_TYPE) {
                    //删除图片
                    applyImageBeans.remove(imageActionPosition);
                    // The check compares the removed position with the cover position: a hit
                    // resets the cover to the first image, and a removal before the cover moves
                    // the cover one place up with its image.
                    if (imageActionPosition == applyImageGridAdapter.getCoverPosition()) {
                        //删除了封面
                        coverIndex = 1;
                        applyImageGridAdapter.setCoverPosition(0);
                    } else if (imageActionPosition < applyImageGridAdapter.getCoverPosition()) {
                        coverIndex--;
                        applyImageGridAdapter.setCoverPosition(applyImageGridAdapter.getCoverPosition() - 1);
                    }
                    applyImageGridAdapter.update(applyImageBeans);
                }
                Timber.e("选择了第" + coverIndex + "作为封面");
            }
            imageActionPosition = -1;
        }
    }
}
