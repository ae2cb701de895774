/*
 * Shows a web page in a web view with a back button. The page address comes from the extra loadUrl
 * and the title from htmlTitle. It has no presenter, so the screen does nothing beyond loading
 * that address.
 */
package com.zw.petwise.mvp.view.other;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;

public class ShowHtmlActivity extends BaseActivity {

    @BindView(R.id.show_html_wv)
    protected WebView showHtmlWv;

    /**
     * The same string feeds activityTitleId and the toolbar title set in init.
     */
    private String title;
    private String loadUrl;


    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        // Loads the address read in initBundleData. The view is bound just above, so these two
        // calls must stay in this order.
        showHtmlWv.loadUrl(loadUrl);
        setToolbarTitle(title);
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected String activityTitleId() {
        return title;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initBundleData() {
        title = getIntent().getStringExtra("htmlTitle");
        loadUrl = getIntent().getStringExtra("loadUrl");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.show_html_activity;
    }


    @Override
    protected boolean isNeedBack() {
        return true;
    }


    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }


}
