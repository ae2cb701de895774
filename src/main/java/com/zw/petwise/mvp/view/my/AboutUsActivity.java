/*
 * Screen that shows the installed version name and checks for updates when the check text is
 * tapped. The presenter reports through onCheckUpdateSuccess. A false result from showUpdateDialog
 * is taken to mean the installed version is current, and a toast says so instead of a dialog.
 */
package com.zw.petwise.mvp.view.my;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.mvp.contract.AboutUsContract;
import com.zw.petwise.mvp.presenter.AboutUsPresenter;
import com.zw.petwise.utils.ActivityUtil;

/**
 * 关于我们：当前版本与检查更新
 */
public class AboutUsActivity extends BaseActivity<AboutUsContract.Presenter> implements AboutUsContract.View {

    @Override
    protected void init() {
        setDarkStatusBar(R.color.colorPrimary);
        ((TextView) findViewById(R.id.version_tv)).setText(getString(R.string.current_version, AppUtils.getAppVersionName()));
        findViewById(R.id.check_update_tv).setOnClickListener(v -> mPresenter.handleCheckUpdate());
    }

    @Override
    public void onCheckUpdateSuccess(VersionBean result) {
        // The return value decides the toast: true means a dialog was shown and nothing more is
        // needed.
        if (!ActivityUtil.showUpdateDialog(this, result)) {
            ToastUtils.showShort(R.string.latest_version);
        }
    }

    @Override
    protected AboutUsContract.Presenter initPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.about_us);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_us_layout;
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
    }
}
