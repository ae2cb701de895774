/*
 * Shows one pet's details for the id passed in the intent, and lets the viewer like and tag it,
 * follow its owner, edit it, see it on a map, open its card or start a lost-pet notice. Requests
 * go through the presenter, whose success callbacks store the returned AnimalBean and label list
 * in fields; refreshAnimalInfo then redraws every view from that bean. Pet info and the label list
 * are requested on each onResume, and pet info again after a label vote, after an OK return from
 * the lost-pet form, on a matching PetEvent and on login. Most click handlers do nothing until
 * animalBean has arrived.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.youth.banner.Transformer;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.AnimalLabelAdapter;
import com.zw.petwise.adapters.LabelGridAdapter;
import com.zw.petwise.beans.response.AliImageBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.AnimalLabelBean;
import com.zw.petwise.custom.LabelItemDecoration;
import com.zw.petwise.custom.preview.PreviewBannerImageLoader;
import com.zw.petwise.custom.views.PreviewBanner;
import com.zw.petwise.event.PetEvent;
import com.zw.petwise.event.UserLoginEvent;
import com.zw.petwise.mvp.contract.PetDetailContract;
import com.zw.petwise.mvp.presenter.PetDetailPresenter;
import com.zw.petwise.mvp.view.map.MapActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 萌宠详情
 */
public class PetDetailActivity extends BaseActivity<PetDetailContract.Presenter> implements PetDetailContract.View {

    /**
     * Cover image carousel, filled from the pet's file list in refreshAnimalInfo and released in
     * onDestroy.
     */
    @BindView(R.id.pet_cover_banner)
    protected PreviewBanner petCoverBanner;

    /**
     * Its text follows the pet's lost status, and its click either opens the existing lost-pet
     * notice or the form to create one.
     */
    @BindView(R.id.found_pet_btn)
    protected Button foundPetBtn;

    @BindView(R.id.pet_name_tv)
    protected TextView petNameTv;

    @BindView(R.id.pet_gender_iv)
    protected ImageView petGenderIv;

    @BindView(R.id.pet_location_tv)
    protected TextView petLocationTv;

    @BindView(R.id.go_here_tv)
    protected TextView goHereTv;

    @BindView(R.id.pet_age_tv)
    protected TextView petAgeTv;

    @BindView(R.id.pet_variety_tv)
    protected TextView petVarietyTv;

    @BindView(R.id.pet_signature_tv)
    protected TextView petSignatureTv;

    @BindView(R.id.pet_label_recycler_view)
    protected RecyclerView petLabelRecyclerView;

    @BindView(R.id.back_iv)
    protected ImageView backIv;

    @BindView(R.id.more_action_iv)
    protected ImageView moreActionIv;

    /**
     * Tapping the owner's avatar opens that owner's profile.
     */
    @BindView(R.id.owner_head_iv)
    protected ImageView ownerHeadIv;

    @BindView(R.id.owner_nick_name_tv)
    protected TextView ownerNickNameTv;

    @BindView(R.id.user_identity_tv)
    protected TextView userIdentityTv;

    @BindView(R.id.pet_video_num_tv)
    protected TextView petVideoNumTv;

    @BindView(R.id.active_ranking_num_tv)
    protected TextView activeRankingNumTv;

    @BindView(R.id.current_distance_tv)
    protected TextView currentDistanceTv;

    /**
     * Follow link, shown only to other users who do not already follow the owner.
     */
    @BindView(R.id.attention_user_tv)
    protected TextView attentionUserTv;

    @BindView(R.id.pet_detail_tool_layout)
    protected LinearLayout petDetailToolLayout;

    @BindView(R.id.edit_pet_iv)
    protected ImageView editPetIv;

    /**
     * This layout and petOwnerActionLayout are toggled as a pair by checkIsOwner, so exactly one
     * of them is visible after each refresh.
     */
    @BindView(R.id.other_user_action_layout)
    protected LinearLayout otherUserActionLayout;

    @BindView(R.id.pet_owner_action_layout)
    protected LinearLayout petOwnerActionLayout;

    @BindView(R.id.like_pet_btn)
    protected ImageButton likePetBtn;

    @BindView(R.id.go_together_btn)
    protected Button goTogetherBtn;

    @BindView(R.id.pet_business_card_btn)
    protected Button petBusinessCardBtn;


    /**
     * Read from the "animalId" extra in initBundleData, where -1 means it was missing. It is used
     * for every info request and for matching PetEvent ids.
     */
    private long animalId;

    /**
     * Rebuilt on each refresh from the resource URLs of the pet's file list.
     */
    private ArrayList<String> bannerImages;

    /**
     * Latest pet info from the presenter. It stays null until the first success callback, which is
     * why the handlers check it first.
     */
    private AnimalBean animalBean;

    /**
     * Adapter for the pet's own labels. It is created on the first refresh, and later refreshes
     * only swap its data.
     */
    private AnimalLabelAdapter animalLabelAdapter;

    /**
     * Full list of labels the user may pick from, as opposed to the pet's own labels. It is null
     * until onRequestLabelListSuccess, and the dialog resets its select flags.
     */
    private ArrayList<AnimalLabelBean> animalLabelBeans;

    /**
     * Grid adapter for the pick dialog. It is created on the first open and reused afterwards.
     */
    private LabelGridAdapter labelGridAdapter;

    /**
     * Matches the lost-pet form started in handleFindPetClick with the result checked in
     * onActivityResult.
     */
    private static final int REQUEST_ADD_FIND_PET_CODE = 211;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads the pet, so the lost status and button text update. A
        // cancelled form leaves the screen unchanged.
        if (requestCode == REQUEST_ADD_FIND_PET_CODE && resultCode == RESULT_OK) {
            //重新请求宠物信息接口
            mPresenter.handleRequestAnimalInfo(animalId);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pet_detail_layout;
    }

    @Override
    protected String activityTitleId() {
        return null;
    }

    @Override
    protected boolean isNeedBack() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the banner is a bound view and may not be set.
        if (petCoverBanner != null)
            petCoverBanner.releaseBanner();
        // Pairs with the register call in init, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Binding must come first because initView and the handlers use the bound views.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        initEvent();
    }

    @Override
    protected void onResume() {
        // Both requests run every time the screen comes back, so edits made on other screens show
        // up here.
        super.onResume();
        //请求宠物信息接口
        mPresenter.handleRequestAnimalInfo(animalId);
        //请求标签列表
        mPresenter.handleRequestLabelList();
    }

    private void initView() {
        // Sets up the carousel for manual paging only, since autoplay is off.
        petCoverBanner.setBannerStyle(2);
        petCoverBanner.setImageLoader(new PreviewBannerImageLoader());
        petCoverBanner.setBannerAnimation(Transformer.Default);
        petCoverBanner.setIndicatorGravity(7);
        petCoverBanner.isAutoPlay(false);

        // Lays the labels out as chips with at most three per row. The resolver below centres
        // every item, which overrides the TOP gravity set just before it.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                //set vertical gravity for all items in a row
                .setChildGravity(Gravity.TOP)
                //whether RecyclerView can scroll
                .setScrollingEnabled(true)
                //set maximum views count in a particular row
                .setMaxViewsInRow(3)
                //set gravity resolver where you can determine gravity for item in position.
                //This method have priority over previous one
                .setGravityResolver(new IChildGravityResolver() {
                    @Override public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                //layout orientation
                .setOrientation(1)
                //row strategy
                .setRowStrategy(1)
                //whether strategy is applied to last row
                .withLastRow(true)
                .build();

        petLabelRecyclerView.setLayoutManager(chipsLayoutManager);
        LabelItemDecoration labelItemDecoration = new LabelItemDecoration();
        petLabelRecyclerView.addItemDecoration(labelItemDecoration);

    }

    private void initAdapter() {

    }

    private void initEvent() {
    }


    @Override
    protected void initBundleData() {
        // A missing extra gives -1 and closes the screen, since every request needs a real id.
        animalId = getIntent().getLongExtra("animalId", -1);
        if (animalId == -1){
            finish();
        }
    }


    /**
     * Needs a logged-in user and a non-empty label list, and returns silently otherwise. It is
     * also called by the like button and by label clicks.
     */
    @OnClick(R.id.pet_label_recycler_view)
    protected void showLabelSelectDialog(){
        //判断当前用户是否登录
        if (UserInfoConstant.checkIsLogin()) {
            if (animalLabelBeans == null || animalLabelBeans.size() <= 0) {
                //当前宠物没有获取到标签列表
                return;
            }
            //标签列表全部取消选择
            for (AnimalLabelBean animalLabelBean : animalLabelBeans) {
                animalLabelBean.setSelect(false);
            }

            DialogPlus dialog = DialogPlus.newDialog(this)
                    .setGravity(Gravity.BOTTOM)
                    .setContentHolder(new ViewHolder(R.layout.label_select_dialog_layout))
                    .setContentBackgroundResource(R.drawable.bottom_dialog_background)
                    .setCancelable(true)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.tag_sure_btn) {
                                //判断是否选择了标签
                                if (!TextUtils.isEmpty(labelGridAdapter.getSelectIdsFormatString())) {
                                    mPresenter.handleRequestLabelGood(animalId, labelGridAdapter.getSelectIdsFormatString());
                                }
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();

            GridView gridView = dialog.getHolderView().findViewById(R.id.tag_grid_view);
            TextView subTitleTv = dialog.getHolderView().findViewById(R.id.sub_title_tv);
            // The subtitle tells the user they can pick at most three labels.
            subTitleTv.setText("最多选择3项");
            // The adapter is kept between openings. update gives it the freshly cleared list each
            // time.
            if (labelGridAdapter == null){
                labelGridAdapter = new LabelGridAdapter(this, 3);
            }
            gridView.setAdapter(labelGridAdapter);
            labelGridAdapter.update(animalLabelBeans);
            dialog.show();
        }
    }



    @OnClick(R.id.owner_head_iv)
    protected void handleOwnerHeadClick() {
        if (animalBean != null) {
            UserDetailActivity.start(animalBean.getUserId());
        }
    }

    @OnClick(R.id.like_pet_btn)
    protected void handleLikeClick() {
        //判断用户是否登录
        if (UserInfoConstant.checkIsLogin()) {
            // Acts only on a pet that is not yet liked. The label dialog opens right away, without
            // waiting for the like request to succeed.
            if (animalBean != null && !animalBean.isLike()) {
                //点赞
                mPresenter.handleRequestAddActivity(animalId);
                //弹出选择标签窗口
                showLabelSelectDialog();
            }
        }
    }

    @OnClick(R.id.back_iv)
    protected void handleBackClick() {
        finish();
    }

    @OnClick(R.id.attention_user_tv)
    protected void handleAttentionUserClick() {
        //判断用户是否登录
        if (UserInfoConstant.checkIsLogin()) {
            if (animalBean == null){
                return;
            }
            // Follows the pet's owner, identified by the owner's user id.
            mPresenter.handleRequestAttention(animalBean.getUserId());
        }
    }

    @OnClick(R.id.edit_pet_iv)
    protected void handleEditPetClick() {
        //判断用户是否登录
        if (UserInfoConstant.checkIsLogin()) {
            if (animalBean == null){
                return;
            }
            Bundle bundle = new Bundle();
            // Passes the pet's id to the edit screen. onResume reloads the pet on return, so the
            // changes show.
            bundle.putLong("animalId", animalBean.getId());
            ActivityUtils.startActivity(bundle, AddPetActivity.class);
        }
    }

    /**
     * Both the location text and the go-here link lead here. An empty area stops it, which matches
     * the link being hidden for an empty area.
     */
    @OnClick({R.id.pet_location_tv, R.id.go_here_tv})
    protected void handleGoHereClick() {
        //判断是否有地址信息
        if (animalBean == null){
            return;
        }
        String address = animalBean.getArea();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        Intent intent = new Intent(PetDetailActivity.this, MapActivity.class);
        intent.putExtra("mapAddress", animalBean.getArea());
        intent.putExtra("latitude", animalBean.getLat());
        intent.putExtra("longitude", animalBean.getLng());
        // Passes the stored area and coordinates, with a flag that puts the map in show-only mode.
        intent.putExtra("onlyShowLocation", true);
        startActivity(intent);
    }

    @OnClick(R.id.found_pet_btn)
    protected void handleFindPetClick(){
        //判断用户是否登录
        if (UserInfoConstant.checkIsLogin()) {
            if (animalBean == null){
                return;
            }
            // Status 1 means a notice already exists, so it opens that notice by lostId. Any other
            // status opens the form with the whole bean and waits for result code 211.
            if (animalBean.getLostStatus() == 1) {
                //跳转至寻宠信息详情页
                Bundle bundle = new Bundle();
                bundle.putLong("lostId", animalBean.getLostId());
                ActivityUtils.startActivity(bundle, FindPetDetailActivity.class);
            } else {
                //跳转至寻宠信息填写页
                Bundle bundle = new Bundle();
                bundle.putSerializable("petData", animalBean);
                ActivityUtils.startActivityForResult(bundle, PetDetailActivity.this, AddFindPetActivity.class, REQUEST_ADD_FIND_PET_CODE);
            }
        }
    }

    @OnClick(R.id.pet_business_card_btn)
    protected void handlePetBusinessCardClick(){
        if (animalBean == null){
            return;
        }
        // The card screen receives the whole bean.
        PetBusinessCardActivity.start(animalBean);
    }

    @Override
    protected PetDetailContract.Presenter initPresenter() {
        return new PetDetailPresenter(this);
    }

    @Override
    public void onRequestAnimalInfoSuccess(AnimalBean animalBean) {
        // Stores the bean before redrawing, because refreshAnimalInfo and the handlers read the
        // field.
        this.animalBean = animalBean;
        refreshAnimalInfo();
    }

    private void refreshAnimalInfo(){
        if (animalBean != null){
            // A null file list leaves whatever images the carousel already had.
            if (animalBean.getOssFileList() != null) {
                // 设置轮播播放图片集合
                bannerImages = new ArrayList<>();
                for (AliImageBean aliImageBean : animalBean.getOssFileList()) {
                    bannerImages.add(aliImageBean.getResUrl());
                }
                // Keeps every page loaded offscreen. For example, four images give a limit of 4.
                petCoverBanner.setOffscreenPageLimit(bannerImages.size());
                petCoverBanner.setImageUrls(bannerImages);
                petCoverBanner.start();
            }

            //初始化控件信息
            if (animalBean.getLostStatus() == 1){
                foundPetBtn.setText(R.string.finding_pet);
            }
            else {
                foundPetBtn.setText(R.string.found_pet);
            }
            petNameTv.setText(animalBean.getName());
            //性别图片
            if (animalBean.getSex() == 1){
                petGenderIv.setImageResource(R.mipmap.pet_sex_man);
            }else {
                petGenderIv.setImageResource(R.mipmap.pet_sex_woman);
            }
            //位置信息
            if (TextUtils.isEmpty(animalBean.getArea())){
                petLocationTv.setText(R.string.no_location);
                goHereTv.setVisibility(View.GONE);
            }
            else {
                petLocationTv.setText(animalBean.getArea());
                goHereTv.setVisibility(View.VISIBLE);
            }
            //年龄
            petAgeTv.setText(animalBean.getAge());
            petVarietyTv.setText(animalBean.getVarietyName());
            petSignatureTv.setText(animalBean.getSignature());
            // The first refresh builds the adapter and wires the label item clicks and the list
            // click to the pick dialog. Later refreshes only replace the data.
            if (animalLabelAdapter == null) {
                // 标签列表
                animalLabelAdapter = new AnimalLabelAdapter(animalBean.getPetLabelList());
                animalLabelAdapter.openLoadAnimation();
                petLabelRecyclerView.setAdapter(animalLabelAdapter);

                //标签列表的点击事件
                animalLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //弹出选择标签窗口
                        showLabelSelectDialog();
                    }
                });

                petLabelRecyclerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //弹出选择标签窗口
                        showLabelSelectDialog();
                    }
                });
            } else{
                animalLabelAdapter.setNewData(animalBean.getPetLabelList());
            }

            //拥有者信息
            Glide.with(this).load(animalBean.getUserAvatar()).placeholder(R.mipmap.default_user_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ownerHeadIv);
            ownerNickNameTv.setText(animalBean.getUserNick());
            //视频数
            petVideoNumTv.setText(String.valueOf(animalBean.getVideoNum()));
            //活跃度排名
            activeRankingNumTv.setText(String.valueOf(animalBean.getActiveNum()));
            //距离
            currentDistanceTv.setText(animalBean.getDistance() + animalBean.getUnit());

            //权限
            checkIsOwner();
        }
    }

    /**
     * 分别显示当前用户是否为拥有者时候显示的布局
     */
    private void checkIsOwner(){
        //判断是否为当前用户
        if (animalBean != null && animalBean.getUserId() == UserInfoConstant.getLoginUserId()){
            // The viewer owns this pet, so the owner actions and edit icon are shown, and the
            // other-user actions and follow link are hidden.
            otherUserActionLayout.setVisibility(View.GONE);
            petOwnerActionLayout.setVisibility(View.VISIBLE);
            editPetIv.setVisibility(View.VISIBLE);
            attentionUserTv.setVisibility(View.GONE);
        }else {
            // Another viewer gets the other-user actions. The follow link appears only if the
            // owner is not already followed.
            otherUserActionLayout.setVisibility(View.VISIBLE);
            petOwnerActionLayout.setVisibility(View.GONE);
            editPetIv.setVisibility(View.GONE);
            //是否显示关注按钮
            if (animalBean == null || animalBean.isFollow() || animalBean.getUserId() == UserInfoConstant.getLoginUserId()){
                attentionUserTv.setVisibility(View.GONE);
            }
            else {
                attentionUserTv.setVisibility(View.VISIBLE);
            }
            //点赞
            if (animalBean.isLike()){
                // The like icon mirrors the liked state from the latest bean.
                likePetBtn.setImageResource(R.mipmap.pet_details_like);
            }
            else {
                likePetBtn.setImageResource(R.mipmap.pet_details_unlike);
            }
        }
    }

    @Override
    public void onRequestAnimalInfoError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestLabelListSuccess(ArrayList<AnimalLabelBean> animalLabelBeans) {
        // Only stores the list. If the dialog is opened before this arrives, it returns without
        // showing.
        this.animalLabelBeans = animalLabelBeans;
    }

    @Override
    public void onRequestLabelListError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestLabelGoodSuccess() {
        //重新请求宠物信息
        mPresenter.handleRequestAnimalInfo(animalId);
    }

    @Override
    public void onRequestLabelGoodError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestAddActivitySuccess() {
        // Switches the icon at once and marks the cached bean with setHavGood(1), without a
        // reload.
        likePetBtn.setImageResource(R.mipmap.pet_details_like);
        if (animalBean != null){
            animalBean.setHavGood(1);
        }
    }

    @Override
    public void onRequestAddActivityError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestAttentionSuccess() {
        if (animalBean != null){
            // Marks the cached bean with setAttention(1) and hides the follow link, but only when
            // a bean is present.
            animalBean.setAttention(1);
            attentionUserTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestAttentionError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPetUpdateEvent(PetEvent eventObject) {
        // Reloads only for update events about this pet. An event for pet 42 while showing pet 17
        // is ignored, as is an event with a null id.
        if (eventObject != null && eventObject.getEventType() == PetEvent.UPDATE_ANIMAL_EVENT && eventObject.getAnimalId() != null && eventObject.getAnimalId() == animalId) {
            //重新请求宠物信息
            mPresenter.handleRequestAnimalInfo(animalId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserLoginEvent eventObject) {
        // After a login, reloads the pet so the like, follow and owner views reflect the new user.
        if (UserInfoConstant.isLogin()){
            //重新请求宠物信息
            mPresenter.handleRequestAnimalInfo(animalId);
        }
    }

}
