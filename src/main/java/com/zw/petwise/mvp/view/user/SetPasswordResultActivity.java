/*
 * Plain confirmation screen shown after a password is set. It has no presenter and reads no
 * extras. Its only action is a tap on the back_set_activity_layout view, which closes the screen.
 */
package com.zw.petwise.mvp.view.user;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;

public class SetPasswordResultActivity extends BaseActivity {
    @Override
    protected String activityTitleId() {
        return null;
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
    protected int getContentViewId() {
        return R.layout.set_password_result_layout;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        // This bind call is what attaches the click handler below; the three init helpers that
        // follow do nothing.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
        initAdapter();
        initEvent();
    }

    private void initView() {

    }

    private void initEvent() {

    }

    private void initAdapter() {

    }

    @OnClick(R.id.back_set_activity_layout)
    protected void handleBackSetActivityClick() {
        finish();
    }

    @Override
    protected Object initPresenter() {
        return null;
    }
}
