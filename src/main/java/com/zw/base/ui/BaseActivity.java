/*
 * Base for screens that pair a presenter of type T with a layout, an optional toolbar and a
 * loading dialog. onCreate builds the presenter, tells any LifeCycleListener, registers the screen
 * with ActivityStackManager and sets the layout. It then runs the toolbar setup and the subclass
 * hooks initBundleData and init, in that order. Later lifecycle calls are forwarded to the
 * listener. onDestroy closes the dialog, disposes the presenter when it is a Disposable and
 * unregisters the screen, while permission results go through EasyPermissions and ImmersionBar
 * presets style the status bar.
 */
package com.zw.base.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zw.base.R;
import com.zw.base.listener.LifeCycleListener;
import com.zw.base.manager.ActivityStackManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * T is the presenter type; subclasses create it in initPresenter and reach it as mPresenter.
 */
public abstract class BaseActivity<T> extends RxAppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Stays null unless set; it only hears onCreate if it is assigned before onCreate runs, for
     * example from a subclass field initializer.
     */
    public LifeCycleListener mListener;
    protected T mPresenter;
    protected Toolbar mToolbar;
    /**
     * Null until the first show or loading-state call; each show call replaces it with a new
     * dialog.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is built before super.onCreate, so it already exists for anything
        // super.onCreate triggers and for initBundleData and init.
        mPresenter = initPresenter();
        super.onCreate(savedInstanceState);
        if (mListener != null) mListener.onCreate(savedInstanceState);
        // Each created screen is pushed here and removed again at the end of onDestroy.
        ActivityStackManager.getManager().push(this);
        // The layout must be set before initToolBar, which looks the toolbar up by id.
        setContentView(getContentViewId());
        initToolBar();
        // Intent data is read before init, so init can rely on it.
        initBundleData();
        init();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolBar() {
        //此处注意，一定要添加id
        mToolbar = this.findViewById(getToolbarId());
        // Without a toolbar in the layout no title is shown and no support action bar is set.
        if (mToolbar == null) return;
        if (isNeedBack()) {
            setToolbarNavigationIcon(getBackIconRes());
        }
        // The centered title view is searched across the whole layout here, while setToolbarTitle
        // searches only inside the toolbar.
        TextView centerTitle = findViewById(R.id.center_title);
        if (centerTitle != null) {
            centerTitle.setText(activityTitleId());
            // The toolbar's own title is blanked so the text does not appear twice.
            mToolbar.setTitle("");
        } else {
            mToolbar.setTitle(activityTitleId());
        }

        setSupportActionBar(mToolbar);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow arrives as android.R.id.home; the screen finishes, yet the item
        // still goes to super and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarNavigationIcon(int backIconRes) {
        // Does nothing when there is no toolbar or the subclass reports that it needs no back
        // button.
        if (mToolbar == null || !isNeedBack()) return;
        mToolbar.setNavigationIcon(backIconRes);
    }

    /**
     * 设置Toolbar标题
     *
     * @param title
     */
    protected void setToolbarTitle(String title) {
        if (mToolbar == null) return;
        // Only views inside the toolbar are searched, so a center_title placed elsewhere in the
        // layout is not updated here.
        TextView centerTitle = mToolbar.findViewById(R.id.center_title);
        if (centerTitle != null) {
            centerTitle.setText(title);
            mToolbar.setTitle("");
        } else {
            mToolbar.setTitle(title);
        }
    }

    //获取toolbar
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    //返回按钮的图标
    protected int getBackIconRes() {
        return R.mipmap.back_icon;
    }

    /*初始化Presenter*/
    protected abstract T initPresenter();

    //获取标题的id
    protected abstract String activityTitleId();

    //设置布局id
    protected abstract int getContentViewId();

    //Toolbar是否有返回按钮
    protected abstract boolean isNeedBack();

    //获取intent传递过来的数据
    protected abstract void initBundleData();

    //点击事件等实现
    protected abstract void init();

    //字体不随系统变化
    @Override
    public Resources getResources() {
        // Each call resets the Resources configuration to defaults before returning it, so the
        // system font size setting never scales text; every other configuration value is reset
        // too.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mListener != null) mListener.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mListener != null) mListener.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListener != null) mListener.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListener != null) mListener.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListener != null) mListener.onStop();
    }


    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away; if none was shown, closeLoadingDialog
        // builds one just to close it.
        closeLoadingDialog();
        super.onDestroy();
        // The presenter's requests end with the screen, so no answer reaches it afterwards.
        if (mPresenter instanceof Disposable) ((Disposable) mPresenter).dispose();
        if (mListener != null) mListener.onDestroy();
        // Matches the push in onCreate, so the stack holds only screens that are not yet
        // destroyed.
        ActivityStackManager.getManager().remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * No action by default; subclasses override it to continue once access is given.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The app settings dialog is offered only when some permission was denied permanently; an
        // ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提醒")
                    .setRationale("您有部分权限尚未开启，APP需要这些权限才能正常使用，是否前往开启？")
                    .setNegativeButton("不前往")
                    .setPositiveButton("前往")
                    .build().show();
        }
    }

    public void setOnLifeCycleListener(LifeCycleListener listener) {
        this.mListener = listener;
    }

    /*-----------------沉浸式相关方法-----------------*/

    /**
     * 不显示系统的状态栏
     */
    protected void transparentStatusBar() {
        // Every preset in this group starts from reset(), so settings from an earlier preset do
        // not carry over.
        ImmersionBar.with(this).reset().init();
    }

    /**
     * 不显示系统的状态栏
     */
    protected void transparentStatusBar(boolean fitsSystemWindows, boolean isDark) {
        ImmersionBar.with(this).reset().fitsSystemWindows(fitsSystemWindows).statusBarDarkFont(isDark).init();
    }


    /**
     * 不显示系统的状态栏
     */
    protected void transparentStatusBar(View tag) {
        ImmersionBar.with(this).reset().titleBar(tag).init();
    }

    /**
     * 不显示系统的状态栏
     * true则显示状态栏，false则透明
     */
    protected void transparentStatusBar(boolean fitsSystemWindows) {
        ImmersionBar.with(this).reset().fitsSystemWindows(fitsSystemWindows).transparentStatusBar().init();
    }

    /**
     * 设置状态栏颜色
     * 并且状态栏字体为白色
     */
    protected void setLightStatusBar(@ColorInt int color) {
        ImmersionBar.with(this).reset().statusBarColor(color).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    /**
     * 设置状态栏颜色
     * 并且状态栏字体为黑色
     */
    protected void setDarkStatusBar(@ColorInt int color) {
        ImmersionBar.with(this).reset().statusBarColor(color).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * 设置状态栏颜色
     * 并且状态栏字体为黑色
     */
    protected void setDarkStatusBar(@ColorInt int color, boolean fitsSystemWindows) {
        ImmersionBar.with(this).reset().statusBarColor(color).statusBarDarkFont(true).fitsSystemWindows(fitsSystemWindows).init();
    }

    /*-----------------加载Dialog相关方法-----------------*/

    private void initLoadingDialog() {
        // Builds a fresh dialog with the default loading, success and failure texts and speed.
        loadingDialog = new LoadingDialog(this);
        loadingDialog
                .setLoadingText("加载中...")
                .setSuccessText("加载成功")
                .setFailedText("加载失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
    }

    protected void showLoadingDialog(String loadingText) {
        // Any dialog still open is closed and replaced, so at most one is shown at a time from
        // this screen.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        initLoadingDialog();
        // Showing is skipped once the screen is finishing, though the dialog is still built.
        if (!isFinishing()) {
            loadingDialog.setLoadingText(loadingText);
            loadingDialog.show();
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        initLoadingDialog();
        if (!isFinishing()) loadingDialog.show();
    }

    protected void loadingSuccess() {
        // When nothing has been shown yet, a dialog is built so the call does not hit null.
        if (loadingDialog == null) this.initLoadingDialog();
        loadingDialog.loadSuccess();
    }

    protected void loadingSuccess(String successText) {
        if (loadingDialog == null) this.initLoadingDialog();
        // The text is set before loadSuccess so the success state shows it.
        loadingDialog.setSuccessText(successText);
        loadingDialog.loadSuccess();
    }

    protected void loadingFailed() {
        if (loadingDialog == null) this.initLoadingDialog();
        loadingDialog.loadFailed();
    }

    protected void loadingFailed(String failedText) {
        if (loadingDialog == null) this.initLoadingDialog();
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
