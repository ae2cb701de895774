/*
 * Profile tab that reloads the user's info on every resume and, once that succeeds, loads nearby
 * lost pets into a vertical banner. The presenter answers through the View callbacks. Success
 * fills the avatar, nickname and signature and starts the lost-pet request. Failure resets the tab
 * to a sign-in prompt and an empty banner. All entries share one onClick: settings opens for
 * anyone, and the others open only when UserInfoConstant.checkIsLogin returns true.
 */
package com.zw.petwise.mvp.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;
import com.zw.petwise.adapters.AnimalLostBannerAdapter;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.beans.response.UserInfoBean;
import com.zw.petwise.custom.views.verticalbanner.VerticalBannerView;
import com.zw.petwise.mvp.contract.MyHomeContract;
import com.zw.petwise.mvp.presenter.MyHomePresenter;
import com.zw.petwise.mvp.view.devices.MyDeviceListActivity;
import com.zw.petwise.mvp.view.pet.FindPetListActivity;
import com.zw.petwise.mvp.view.pet.MyFindPetListActivity;
import com.zw.petwise.mvp.view.user.ModifyUserInfoActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

/**
 * 我的：个人信息、附近走失的宠物，以及各功能入口
 */
public class MyHomeFragment extends BaseFragment<MyHomeContract.Presenter> implements MyHomeContract.View, View.OnClickListener {

    /**
     * Kept so initImmersionBar can pass it to transparentStatusBar.
     */
    private View rootView;
    private ImageView userHeadIv;
    private TextView userNicknameTv;
    private TextView userSignatureTv;
    private VerticalBannerView lostBannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.my_home_fragment;
    }

    @Override
    protected void initBaseView(View view) {
        rootView = view;
        userHeadIv = view.findViewById(R.id.user_head_iv);
        userNicknameTv = view.findViewById(R.id.user_nickname_tv);
        userSignatureTv = view.findViewById(R.id.user_signature_tv);
        lostBannerView = view.findViewById(R.id.lost_banner_view);
        // Each id here needs a branch in onClick; an id with no branch there does nothing when
        // tapped.
        for (int id : new int[]{R.id.user_info_layout, R.id.modify_user_info_tv, R.id.my_pet_tv, R.id.my_find_pet_tv, R.id.my_device_tv, R.id.nearby_lost_pet_tv, R.id.setting_tv}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so changes made on other screens show when the tab
        // comes back.
        mPresenter.handleRequestUserBaseInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_tv) {
            ActivityUtils.startActivity(SettingActivity.class);
        } else if (UserInfoConstant.checkIsLogin()) {
            if (id == R.id.user_info_layout) {
                UserDetailActivity.start(UserInfoConstant.getLoginUserId());
            } else if (id == R.id.modify_user_info_tv) {
                ActivityUtils.startActivity(ModifyUserInfoActivity.class);
            } else if (id == R.id.my_pet_tv) {
                MyPetListActivity.start();
            } else if (id == R.id.my_find_pet_tv) {
                ActivityUtils.startActivity(MyFindPetListActivity.class);
            } else if (id == R.id.my_device_tv) {
                ActivityUtils.startActivity(MyDeviceListActivity.class);
            } else if (id == R.id.nearby_lost_pet_tv) {
                ActivityUtils.startActivity(FindPetListActivity.class);
            }
        }
    }

    @Override
    public void onRequestUserInfoSuccess(UserInfoBean userInfoBean) {
        // Glide is tied to this fragment's lifecycle, and the default head shows until the image
        // loads.
        Glide.with(this).load(userInfoBean.getImg()).placeholder(R.mipmap.default_user_head).into(userHeadIv);
        userNicknameTv.setText(userInfoBean.getNickName());
        userSignatureTv.setText(userInfoBean.getSignature());
        // The lost list is asked for only after user info succeeds, so on failure only the emptied
        // banner is shown.
        mPresenter.handleRequestAnimalLostList();
    }

    @Override
    public void onRequestUserInfoFail() {
        userHeadIv.setImageResource(R.mipmap.default_user_head);
        userNicknameTv.setText(R.string.sign_in_now);
        userSignatureTv.setText("");
        // An adapter with no items removes earlier banner items; with zero children the banner
        // doesn't flip.
        lostBannerView.setAdapter(new AnimalLostBannerAdapter(new ArrayList<>()));
    }

    @Override
    public void onRequestAnimalLostListSuccess(ArrayList<LostInfoBean> result) {
        lostBannerView.setAdapter(new AnimalLostBannerAdapter(result));
    }

    @Override
    public void onRequestAnimalLostListError(String msg) {
        // Only a toast appears; the banner keeps whatever it showed before.
        showErrorMsgToast(msg);
    }

    @Override
    protected MyHomeContract.Presenter initPresenter() {
        return new MyHomePresenter(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        transparentStatusBar(rootView, true);
    }
}
