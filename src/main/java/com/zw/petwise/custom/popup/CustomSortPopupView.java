/*
 * Screening popup with three sort options. A tap stores the sort type, tells the filter callback
 * and closes. Each time the popup shows, the current type is drawn bold; the type is 1 before any
 * tap.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zw.petwise.R;

/**
 * 排序的筛选框：1 智能排序，2 距离最近，3 人气最高
 */
public class CustomSortPopupView extends CustomBaseScreenPopupView<Object> {
    @BindView(R.id.intelligent_sort_tv)
    protected TextView intelligentSortTv;
    @BindView(R.id.distance_sort_tv)
    protected TextView distanceSortTv;
    @BindView(R.id.heat_sort_tv)
    protected TextView heatSortTv;

    private int selectSortType = 1;

    public CustomSortPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_sort_popup;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void onShow() {
        super.onShow();
        TextView[] textViews = {intelligentSortTv, distanceSortTv, heatSortTv};
        for (int i = 0; i < textViews.length; i++) {
            // Views are listed in type order, so index i matches type i + 1; with selectSortType 2
            // only distanceSortTv is bold. This runs on every show, so the bold always follows the
            // last choice.
            textViews[i].setTypeface(i + 1 == selectSortType ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @OnClick(R.id.intelligent_sort_tv)
    protected void handleIntelligentSortClick() {
        select(1);
    }

    @OnClick(R.id.distance_sort_tv)
    protected void handleDistanceSortClick() {
        select(2);
    }

    @OnClick(R.id.heat_sort_tv)
    protected void handleHeatSortClick() {
        select(3);
    }

    /**
     * The type is stored before the callback fires, so onChangeSelect can already read it through
     * getSelectSortType.
     */
    private void select(int sortType) {
        selectSortType = sortType;
        if (getFilterCallBack() != null) {
            getFilterCallBack().onChangeSelect();
        }
        dismiss();
    }

    public int getSelectSortType() {
        return selectSortType;
    }
}
