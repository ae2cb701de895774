package com.zw.petwise.mvp.view.my;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.mvp.contract.AboutUsContract;
import com.zw.petwise.mvp.presenter.AboutUsPresenter;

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
        if (result == null || result.getVersionCode() == null
                || result.getVersionCode().equals(AppUtils.getAppVersionName())) {
            ToastUtils.showShort(R.string.latest_version);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.new_version_title, result.getVersionName()))
                .setMessage(result.getUpgradeDetails())
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getAppUrl()))))
                .setNegativeButton(R.string.update_later, null)
                .show();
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
