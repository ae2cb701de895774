/*
 * Shows a form for editing the signed-in user's profile: head image, nickname, gender, birthday,
 * area, signature and a grid of extra images with one marked as cover. On init it binds views,
 * registers with EventBus, builds the image grid and asks the presenter for the user's base info;
 * on success the form is filled from UserInfoConstant.USER_INFO_BEAN. Pickers, gallery results and
 * preview events write into fields (userHeadImage, selectGender, selectBirthdayDate,
 * selectLocationBean, applyImageBeans) that the commit button hands to the presenter's
 * handleUpdateUserInfo. The presenter replies through the onRequest callbacks, which close the
 * loading dialog.
 */
package com.zw.petwise.mvp.view.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.ApplyImageGridAdapter;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.custom.picture.GlideEngine;
import com.zw.petwise.custom.preview.PreviewUtils;
import com.zw.petwise.custom.preview.ZWImageViewInfo;
import com.zw.petwise.custom.views.MyGridView;
import com.zw.petwise.event.CoverUpdateEvent;
import com.zw.petwise.mvp.contract.ModifyUserInfoContract;
import com.zw.petwise.mvp.presenter.ModifyUserInfoPresenter;
import com.zw.petwise.utils.ApplyImageManager;
import com.zw.petwise.utils.Common;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Plays the View role of ModifyUserInfoContract; mPresenter comes from initPresenter and is used
 * in init and on commit.
 */
public class ModifyUserInfoActivity extends BaseActivity<ModifyUserInfoContract.Presenter> implements ModifyUserInfoContract.View {

    @BindView(R.id.user_head_iv)
    protected RoundedImageView userHeadIv;
    @BindView(R.id.click_modify_tv)
    protected TextView clickModifyTv;
    @BindView(R.id.nickname_edit_text)
    protected EditText nickNameEditText;
    @BindView(R.id.gender_tv)
    protected TextView genderTv;
    @BindView(R.id.anthor_image_grid_view)
    protected MyGridView anthorImageGridView;
    @BindView(R.id.birthday_tv)
    protected TextView birthdayTv;
    @BindView(R.id.select_location_tv)
    protected TextView selectLocationTv;
    @BindView(R.id.autograph_edit_text)
    protected EditText autographEditText;
    @BindView(R.id.commit_apply_btn)
    protected Button commitApplyBtn;

    /**
     * Backs the image grid; its order must match adapter positions, because removals use the
     * adapter's position directly as the list index.
     */
    private List<ApplyImageBean> applyImageBeans;
    private ApplyImageGridAdapter applyImageGridAdapter;

    /**
     * The three request codes tell onActivityResult which screen is returning: location screen,
     * head image gallery or grid image gallery.
     */
    private static final int SELECT_MAP_REQUEST_CODE = 101;
    private static final int CHOOSE_HEAD_REQUEST_CODE = 102;
    private static final int CHOOSE_COVER_REQUEST_CODE = 103;

    /**
     * Start date for the birthday picker; it is today until a stored birthday replaces it, and it
     * is not what gets sent, since commit reads birthdayTv's text.
     */
    private Date selectBirthdayDate;
    /**
     * Last chosen area picker positions, reused to preselect the picker when it is next opened;
     * both start at 0.
     */
    private int selectProvinceIndex;
    private int selectCityIndex;
    private LocationBean selectLocationBean;

    /**
     * Boxed so it can stay null when no gender is set; otherwise it is 1 or 2.
     */
    private Integer selectGender;
    private LocalMedia userHeadImage;

    /**
     * One-based counterpart of the adapter's zero-based cover position, kept in step with it; a
     * cover at position 2 gives coverIndex 3.
     */
    private int coverIndex = 1;
    /**
     * Position of the image opened in the preview screen, or -1 when none; set by onImageClick and
     * consumed by onCoverUpdateEvent.
     */
    private int imageActionPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave every field unchanged.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case SELECT_MAP_REQUEST_CODE:
                    if (data != null){
                        // The location screen returns a LocationBean under "locationResult"; it
                        // replaces any bean built by the area picker, coordinates included.
                        selectLocationBean = (LocationBean) data.getSerializableExtra("locationResult");
                        if (selectLocationBean != null){
                            // Province and city names are joined with no separator.
                            String location = selectLocationBean.getProvinceName() + selectLocationBean.getCityName();
                            selectLocationTv.setText(location);
                        }
                    }
                    break;
                case CHOOSE_HEAD_REQUEST_CODE:
                    // The head gallery runs in single mode with cropping, so only the first entry
                    // is taken.
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0){
                        userHeadImage = selectList.get(0);
                    }
                    // Loads the compressed file because the gallery was opened with
                    // compress(true).
                    Glide.with(this)
                            .load(userHeadImage.getCompressPath())
                            .into(userHeadIv);
                    // The hint is shown once a head image exists, as also done in initUserInfo.
                    clickModifyTv.setVisibility(View.VISIBLE);
                    break;

                case CHOOSE_COVER_REQUEST_CODE:
                    // New picks are appended after the existing images, so earlier positions and
                    // the cover position stay valid.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (applyImageBeans == null){
                        applyImageBeans = ApplyImageManager.getApplyImageBeanListByLocal(localMedias);
                    }else {
                        applyImageBeans.addAll(ApplyImageManager.getApplyImageBeanListByLocal(localMedias));
                    }
                    applyImageGridAdapter.update(applyImageBeans);
                    break;
            }
        }
    }

    @Override
    protected void init() {
        // Binding must come first, because initAdapter uses anthorImageGridView.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        // Needed for onCoverUpdateEvent to receive preview events; balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initAdapter();
        initData();

        // Requested last, since its success callback fills the grid through the adapter created
        // above.
        mPresenter.handleRequestUserBaseInfo();
    }

    @Override
    protected ModifyUserInfoContract.Presenter initPresenter() {
        return new ModifyUserInfoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter(){
        applyImageBeans = new ArrayList<>();
        // The adapter draws applyImageBeans and reports add, remove and image taps through the
        // listener set below.
        applyImageGridAdapter = new ApplyImageGridAdapter(this, anthorImageGridView, true, true);
        anthorImageGridView.setAdapter(applyImageGridAdapter);
        anthorImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        applyImageGridAdapter.setOnNineImageItemClickListener(new ApplyImageGridAdapter.OnNineImageItemClickListener() {
            @Override
            public void onAddItemClick(int position, ApplyImageBean imageBean) {
                // The add tile opens the gallery for more grid images.
                takePhoto();
            }

            @Override
            public void onRemoveItemClick(int position, ApplyImageBean imageBean) {
                // If the removed item was the cover, the cover falls back to the first image.
                // Removing an item before the cover moves the cover position back by one.
                applyImageBeans.remove(position);
                // Example: cover at 3, removing position 1 moves the cover to 2 and coverIndex
                // from 4 to 3; removing a position after the cover leaves it as is.
                if (position == applyImageGridAdapter.getCoverPosition()){
                    applyImageGridAdapter.setCoverPosition(0);
                    coverIndex = 1;
                }else if (position < applyImageGridAdapter.getCoverPosition()){
                    applyImageGridAdapter.setCoverPosition(applyImageGridAdapter.getCoverPosition() - 1);
                    coverIndex--;
                }
                applyImageGridAdapter.update(applyImageBeans);
            }

            @Override
            public void onImageClick(List<ZWImageViewInfo> imageBeans, int position, String url) {
                if (imageBeans != null && imageBeans.size() > position) {
                    // Remembered so the preview screen's later event applies to this image.
                    imageActionPosition = position;
                    PreviewUtils.showPreviewCoverActivity(ModifyUserInfoActivity.this, imageBeans.get(position));
                }
            }
        });
    }

    @OnClick({R.id.birthday_tv})
    protected void handleSelectBirthday() {
        // The picker opens on the last chosen date, or on today when none was chosen.
        Calendar selectedDate = Calendar.getInstance();
        if (selectBirthdayDate != null){
            selectedDate.setTime(selectBirthdayDate);
        }

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This formatted text is what commit sends as the birthday.
                birthdayTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                selectBirthdayDate = date;
            }
        }).setDate(selectedDate)
                .setCancelColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .isCenterLabel(true)
                .build();

        pvTime.show();
    }

    @OnClick({R.id.commit_apply_btn})
    protected void handleCommitApplyClick() {
        // Sends the current state as is: gender and location may be null, and the birthday is
        // birthdayTv's text rather than selectBirthdayDate.
        mPresenter.handleUpdateUserInfo(userHeadImage,
                nickNameEditText.getText().toString().trim(),
                applyImageBeans,
                selectGender,
                birthdayTv.getText().toString(),
                selectLocationBean,
                autographEditText.getText().toString().trim());
        // The dialog is closed by loadingSuccess or loadingFailed in the presenter callbacks.
        showLoadingDialog();
    }

    private void initData(){
        // Gives the birthday picker a start date before any stored birthday is known.
        selectBirthdayDate = TimeUtils.getNowDate();
    }

    private void initUserInfo(){
        // The head image and its hint are shown only when a non-empty image URL is stored.
        if (!TextUtils.isEmpty(UserInfoConstant.USER_INFO_BEAN.getImg())){
            Glide.with(this)
                    .load(UserInfoConstant.USER_INFO_BEAN.getImg())
                    .into(userHeadIv);
            clickModifyTv.setVisibility(View.VISIBLE);
        }
        nickNameEditText.setText(UserInfoConstant.USER_INFO_BEAN.getNickName());
        autographEditText.setText(UserInfoConstant.USER_INFO_BEAN.getSignature());

        // A stored sex of 0 means unset and becomes null; 1 and 2 use the same labels as the
        // gender popup.
        this.selectGender = UserInfoConstant.USER_INFO_BEAN.getOriginalSex() == 0 ? null : UserInfoConstant.USER_INFO_BEAN.getOriginalSex();
        if (UserInfoConstant.USER_INFO_BEAN.getOriginalSex() == 1){
            genderTv.setText("帅哥");
        }else if (UserInfoConstant.USER_INFO_BEAN.getOriginalSex() == 2){
            genderTv.setText("美女");
        }else {
            genderTv.setText("");
        }
        // The area text is shown as stored; selectLocationBean stays untouched until the user
        // picks a location.
        selectLocationTv.setText(UserInfoConstant.USER_INFO_BEAN.getArea());
        // The birthday text, which the presenter sends, and the picker's start are taken only when
        // one is stored (millis above 0); otherwise the picker starts at today.
        if (UserInfoConstant.USER_INFO_BEAN.getUserBirthday() > 0){
            selectBirthdayDate = TimeUtils.millis2Date(UserInfoConstant.USER_INFO_BEAN.getUserBirthday());
            birthdayTv.setText(TimeUtils.date2String(selectBirthdayDate, "yyyy-MM-dd"));
        }
        // Stored cloud images are appended to the list that initAdapter created.
        if (UserInfoConstant.USER_INFO_BEAN.getOssFileList() != null
                && UserInfoConstant.USER_INFO_BEAN.getOssFileList().size() > 0){
            if (applyImageBeans == null){
                applyImageBeans = new ArrayList<>();
            }
            applyImageBeans.addAll(ApplyImageManager.getApplyImageBeanListByClound(UserInfoConstant.USER_INFO_BEAN.getOssFileList()));
            applyImageGridAdapter.update(applyImageBeans);
        }
    }

    private void takePhoto(){
        int allowCountMax;
        if (applyImageBeans != null){
            // Caps new picks so the grid reaches at most nine; with 4 images, 5 more may be
            // chosen.
            allowCountMax = 9 - applyImageBeans.size();
        }else {
            allowCountMax = 9;
        }
        // Picks come back to onActivityResult under CHOOSE_COVER_REQUEST_CODE, compressed and in
        // multiple mode.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_zuwei_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(allowCountMax)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)             // 是否可预览图片
                .isCamera(true)
                .compress(true)
                // 是否压缩
                .minimumCompressSize(300)                                   // 压缩最小值
                .isAndroidQTransform(true)
                .previewEggs(true)
                .forResult(CHOOSE_COVER_REQUEST_CODE);
    }

    @OnClick({R.id.select_location_tv})
    protected void handleLocationClick() {
        showAreaOptions();
    }

    @OnClick({R.id.user_head_iv})
    protected void handleUserHeadClick() {
        // Opens a single-pick gallery with a square crop; the result comes back under
        // CHOOSE_HEAD_REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_zuwei_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)                 // 是否可预览图片
                .isCamera(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(300)                                   // 压缩最小值
                .previewEggs(true)
                .enableCrop(true)
                .isAndroidQTransform(true)
                .forResult(CHOOSE_HEAD_REQUEST_CODE);
    }

    @OnClick({R.id.gender_tv})
    protected void handleGenderClick(){
        showGenderSelectPopup();
    }

    private void showAreaOptions(){
        // 条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectProvinceIndex = options1;
                selectCityIndex = options2;
                String city = "";
                // City stays empty when no city data is loaded or the province has no cities; then
                // only the province is shown and the geocode query uses an empty name.
                if (Common.CITY_DATA.size() > 0 && Common.CITY_DATA.get(options1).size() > 0){
                    city = Common.CITY_DATA.get(options1).get(options2);
                }
                String province = Common.PROVINCE_JSON_DATA.get(options1).getName();
                StringBuffer stringBuffer = new StringBuffer().append(province).append(city);
                // An existing bean is reused, so its coordinates stay until the geocode reply
                // overwrites them.
                if (selectLocationBean == null){
                    selectLocationBean = new LocationBean();
                }
                selectLocationBean.setProvinceName(province);
                selectLocationBean.setCityName(city);
                selectLocationTv.setText(stringBuffer.toString());
                // Coordinates arrive asynchronously; a commit before the reply sends the bean with
                // its previous coordinates.
                getAreaLocationLatAndLng(city);
            }
        })
                .setCancelColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.follow_tv_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Preselects the last chosen positions; setPicker supplies the province list and each
        // province's city list.
        pvOptions.setSelectOptions(selectProvinceIndex, selectCityIndex);
        pvOptions.setPicker(Common.PROVINCE_JSON_DATA, Common.CITY_DATA);   //可设置三级联动
        pvOptions.show();
    }

    private void showGenderSelectPopup(){
        String[] stringItems = {"帅哥", "美女"};
        new XPopup.Builder(this)
                .asBottomList("", stringItems,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Position 0 maps to gender 1 and position 1 to gender 2, matching
                                // the labels in initUserInfo.
                                if (position == 0){
                                    selectGender = 1;
                                    genderTv.setText(text);
                                }else if (position == 1){
                                    selectGender = 2;
                                    genderTv.setText(text);
                                }
                            }
                        }).show();
    }

    /**
     * 获取区域的经纬度
     * @param cityName
     */
    private void getAreaLocationLatAndLng(final String cityName){
        // A new search object is made per call, each with its own listener.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                Timber.e("查询经纬度 onRegeocodeSearched = " + regeocodeResult.getRegeocodeAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // Only the first match's coordinates are used; with no match the bean's
                // coordinates stay as they were.
                if (geocodeResult.getGeocodeAddressList() != null
                        && geocodeResult.getGeocodeAddressList().size() > 0){
                    LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                    if (selectLocationBean == null){
                        selectLocationBean = new LocationBean();
                    }
                    selectLocationBean.setLatitude(latLonPoint.getLatitude());
                    selectLocationBean.setLongitude(latLonPoint.getLongitude());
                }
            }
        });

        // The city name serves both as the address to look up and as the city to search in.
        GeocodeQuery geocodeQuery = new GeocodeQuery(cityName, cityName);
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    public void onRequestAnthorApplySuccess() {
        // Shows success, then closes the screen 2000 ms later via the button's handler.
        loadingSuccess();
        commitApplyBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void onRequestAnthorApplyFail(int code) {
        // Shows the numeric code as text; the int overload of ToastUtils.showLong takes a string
        // resource id.
        ToastUtils.showLong(String.valueOf(code));
        loadingFailed();
    }

    @Override
    public void onRequestAnthorApplyError(String message) {
        // The dialog always closes; a toast appears only for a non-empty message.
        loadingFailed();
        if (!TextUtils.isEmpty(message)){
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void onRequestUserInfoSuccess(UserInfoBean userInfoBean) {
        // Fills the form from the shared UserInfoConstant.USER_INFO_BEAN rather than from the
        // argument.
        initUserInfo();
    }

    @Override
    public void onRequestUserInfoFail() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverUpdateEvent(CoverUpdateEvent event){
        if (event != null){
            // Events are acted on only when this screen opened the preview.
            if (imageActionPosition >= 0){
                // 2: the previewed image was chosen as cover
                if (event.getUpdateType() == CoverUpdateEvent.IS_CHNAGE_COVER_TYPE){
                    // Example: previewing position 2 and choosing it as cover gives coverIndex 3
                    // and adapter cover position 2.
                    coverIndex = imageActionPosition + 1;
                    applyImageGridAdapter.setCoverPosition(imageActionPosition);
                    imageActionPosition = -1;
                // 1: the previewed image was deleted
                }else if (event.getUpdateType() == CoverUpdateEvent.IS_REMOVE_TYPE){
                    // Mirrors onRemoveItemClick: deleting the cover resets the cover to the first
                    // image, deleting one before it moves it back by one.
                    applyImageBeans.remove(imageActionPosition);
                    if (imageActionPosition == applyImageGridAdapter.getCoverPosition()){
                        coverIndex = 1;
                        applyImageGridAdapter.setCoverPosition(0);
                    }else if (imageActionPosition < applyImageGridAdapter.getCoverPosition()){
                        coverIndex--;
                        applyImageGridAdapter.setCoverPosition(applyImageGridAdapter.getCoverPosition() - 1);
                    }
                    applyImageGridAdapter.update(applyImageBeans);
                }
                Timber.e("选择了第" + coverIndex +"作为封面");
            }
            // Reset in every case, so a later event with no new preview is ignored.
            imageActionPosition = -1;
        }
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
    protected String activityTitleId() {
        // No title is given for this screen.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.modify_user_info_layout;
    }

    @Override
    protected void initBundleData() {

    }
}
