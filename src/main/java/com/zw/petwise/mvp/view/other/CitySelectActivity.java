/*
 * Lists every city in Common.CITY_DATA as one flat list; tapping a city stores its name in
 * UserInfoConstant.USER_SELECT_AREA and returns RESULT_OK to the caller. It runs without a
 * presenter.
 */
package com.zw.petwise.mvp.view.other;

import android.widget.ListView;

import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.CityItemAdapter;
import com.zw.petwise.beans.other.CityBean;
import com.zw.petwise.utils.Common;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

/**
 * 选择城市
 */
public class CitySelectActivity extends BaseActivity {

    @Override
    protected void init() {
        setDarkStatusBar(R.color.colorPrimary);
        final ArrayList<CityBean> cityBeans = new ArrayList<>();
        // CITY_DATA holds groups of names; flattening them means a list position indexes cityBeans
        // directly.
        for (ArrayList<String> cities : Common.CITY_DATA) {
            for (String city : cities) {
                cityBeans.add(new CityBean(city));
            }
        }
        ListView cityListView = findViewById(R.id.city_list_view);
        cityListView.setAdapter(new CityItemAdapter(this, cityBeans));
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            // Every "市" is removed, e.g. "杭州市" becomes "杭州", so the shared value holds the bare
            // city name for whoever reads it after RESULT_OK.
            UserInfoConstant.USER_SELECT_AREA = cityBeans.get(position).getCityName().replace("市", "");
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.city_select_title);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.city_select_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }
}
