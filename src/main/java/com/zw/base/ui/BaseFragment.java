/*
 * Base for fragments with a presenter of type T; it inflates getContentViewId and hands the view
 * to initBaseView once it exists. A SimpleImmersionProxy receives the visibility hint, hide/show,
 * activity-created, configuration and destroy events so the status bar can be set up when the page
 * becomes visible. The owner methods the proxy calls back are left to subclasses. onDestroy
 * disposes the presenter when it is a Disposable, permission results go through EasyPermissions,
 * and the loading dialog and toast helpers follow the activity base.
 */
package com.zw.base.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment<T> extends RxFragment implements EasyPermissions.PermissionCallbacks , SimpleImmersionOwner {
    protected T mPresenter;
    /**
     * Created together with the fragment, so every event forwarded below reaches the proxy for
     * this instance.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate, so it exists before the view hooks run.
        mPresenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(this.getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses set up views and click listeners here, after the view exists.
        initBaseView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The proxy is told of the fragment's destruction before the presenter is disposed.
        mSimpleImmersionProxy.onDestroy();
        // The presenter's requests end with the fragment, so no answer reaches it afterwards.
        if (mPresenter instanceof Disposable) ((Disposable) mPresenter).dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /*初始化Presenter*/
    protected abstract T initPresenter();

    //设置布局id
    protected abstract int getContentViewId();

    //初始化view  点击事件
    protected abstract void initBaseView(@Nullable View view);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Uses the default settings dialog texts, unlike the activity's custom ones.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /*-----------------沉浸式相关方法-----------------*/

    /**
     * 不显示系统的状态栏
     */
    protected void transparentStatusBar() {
        // Unlike the activity's presets these do not call reset() first, so earlier ImmersionBar
        // settings are not cleared; only transparentStatusBar(View, boolean) resets.
        ImmersionBar.with(this).init();
    }

    /**
     * 不显示系统的状态栏
     */
    protected void transparentStatusBar(View tag) {
        ImmersionBar.with(this).titleBar(tag).init();
    }


    /**
     * 不显示系统的状态栏
     */
    protected void transparentStatusBar(View tag, boolean isDark) {
        ImmersionBar.with(this).reset().titleBar(tag).statusBarDarkFont(isDark).init();
    }

    /**
     * 设置状态栏颜色
     * 并且状态栏字体为白色
     */
    protected void setLightStatusBar(@ColorInt int color) {
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    /**
     * 设置状态栏颜色
     * 并且状态栏字体为黑色
     */
    protected void setDarkStatusBar(@ColorInt int color) {
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /*-----------------沉浸式相关方法-----------------*/

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The proxy uses the hint to tell when a pager page becomes visible.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwarded so the proxy can set up the bar once the host activity exists.
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page in a parent's pager hears of the parent's hide/show too (as shown): its pager's
        // hint decides for it
        if (getParentFragment() != null) return;
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the proxy can apply the bar again after rotation or other configuration
        // changes.
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /*-----------------加载Dialog相关方法-----------------*/

    private void initLoadingDialog() {
        // The dialog takes its context from getContext(), so it must be built while the fragment
        // is attached.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog
                .setLoadingText("加载中...")
                .setSuccessText("加载成功")
                .setFailedText("加载失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
    }

    protected void showLoadingDialog(String loadingText) {
        // Any dialog still open is closed and replaced, so at most one is shown at a time from
        // this fragment.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        initLoadingDialog();
        // Showing is skipped for a detached fragment, though the dialog is still built.
        if (!this.isDetached()) {
            loadingDialog.setLoadingText(loadingText);
            loadingDialog.show();
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        initLoadingDialog();
        if (!this.isDetached()) loadingDialog.show();
    }

    protected void loadingSuccess() {
        // When nothing has been shown yet, a dialog is built so the call does not hit null.
        if (loadingDialog == null) this.initLoadingDialog();
        loadingDialog.loadSuccess();
    }

    protected void loadingSuccess(String successText) {
        if (loadingDialog == null) this.initLoadingDialog();
        loadingDialog.setSuccessText(successText);
        loadingDialog.loadSuccess();
    }

    protected void loadingFailed() {
        if (loadingDialog == null) this.initLoadingDialog();
        loadingDialog.loadFailed();
    }

    protected void loadingFailed(String failedText) {
        if (loadingDialog == null) this.initLoadingDialog();
        // The text is set before loadFailed so the failure state shows it.
        loadingDialog.setFailedText(failedText);
        loadingDialog.loadFailed();
    }

    protected void closeLoadingDialog() {
        // Built on demand so closing works even when no dialog has been shown.
        if (loadingDialog == null) this.initLoadingDialog();
        loadingDialog.close();
    }

    /*-----------------其他-----------------*/
    protected void showErrorMsgToast(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) ToastUtils.showLong(msg);
    }
}
