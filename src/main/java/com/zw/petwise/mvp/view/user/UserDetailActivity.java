/*
 * Shows one user's profile header with a follow control and two tabs, photos and videos, for that
 * user. The id comes from the "userId" extra set by start. init passes the same id to both tab
 * fragments and asks the presenter for the profile, whose success callback fills the header and
 * decides whether the follow control appears. Following also goes through the presenter; on
 * success the header switches to its followed state and the video tab is told to update.
 */
package com.zw.petwise.mvp.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.mvp.contract.UserDetailContract;
import com.zw.petwise.mvp.presenter.UserDetailPresenter;
import com.zw.petwise.utils.cache.UserInfoConstant;

/**
 * 用户详情：用户信息、关注，以及相册和视频两个标签页
 */
public class UserDetailActivity extends BaseActivity<UserDetailContract.Presenter> implements UserDetailContract.View {
    @BindView(R.id.user_head_iv)
    protected ImageView userHeadIv;
    @BindView(R.id.nick_name_tv)
    protected TextView nickNameTv;
    @BindView(R.id.signature_tv)
    protected TextView signatureTv;
    @BindView(R.id.attention_tv)
    protected TextView attentionTv;
    @BindView(R.id.smart_tab_layout)
    protected SmartTabLayout smartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    private long userId;
    private FragmentPagerItemAdapter adapter;

    /**
     * Stores the id under the same "userId" key that initBundleData reads back.
     */
    public static void start(Long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        ActivityUtils.startActivity(bundle, UserDetailActivity.class);
    }

    @Override
    protected UserDetailContract.Presenter initPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return "";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_detail_layout;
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
    protected void initBundleData() {
        // Defaults to 0 when no "userId" extra was sent, and that id is then used for every
        // request and for both tabs.
        userId = getIntent().getLongExtra("userId", 0);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        // One bundle is shared by both pages, so each receives the same userId.
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.user_detail_photo, UserPhotoAlbumFragment.class, args)
                .add(R.string.user_detail_video, UserVideoFragment.class, args)
                .create();
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both tab fragments alive after they are created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        smartTabLayout.setViewPager(viewPager);
        mPresenter.handleRequestUserInfo(userId);
    }

    @OnClick(R.id.attention_tv)
    protected void handleAttentionClick() {
        // A follow request is sent only for a logged-in user; otherwise nothing is requested here.
        if (UserInfoConstant.checkIsLogin()) {
            mPresenter.handleAttention(userId);
        }
    }

    private void updateAttention(boolean isAttention) {
        attentionTv.setText(isAttention ? R.string.user_detail_attentioned : R.string.user_detail_attention);
        // Once the user is followed, the control is disabled, so this screen offers no way to
        // unfollow.
        attentionTv.setEnabled(!isAttention);
    }

    @Override
    public void onRequestUserInfoSuccess(UserInfoBean userInfoBean) {
        Glide.with(this).load(userInfoBean.getImg()).placeholder(R.mipmap.default_user_head).into(userHeadIv);
        nickNameTv.setText(userInfoBean.getNickName());
        signatureTv.setText(TextUtils.isEmpty(userInfoBean.getSignature())
                ? getString(R.string.user_detail_default_signature) : userInfoBean.getSignature());
        // The follow control is hidden when the profile being viewed is the logged-in user's own.
        if (userId == UserInfoConstant.getLoginUserId()) {
            attentionTv.setVisibility(View.GONE);
        } else {
            attentionTv.setVisibility(View.VISIBLE);
            updateAttention(userInfoBean.isAttention());
        }
    }

    @Override
    public void onRequestUserInfoError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestAttentionSuccess() {
        // Page 1 is the video tab because it was added second in init; the cast on the next line
        // depends on that order.
        updateAttention(true);
        ((UserVideoFragment) adapter.getPage(1)).updateIsAttention();
    }

    @Override
    public void onRequestAttentionError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }
}
