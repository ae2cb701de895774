/*
 * Keeps the item list and makes views for a VerticalBannerView: getView creates one view and
 * setItem fills it with one item.
 */
package com.zw.petwise.custom.views.verticalbanner;

import android.view.View;

import java.util.List;

/**
 * Gives VerticalBannerView one view per item.
 */
public abstract class BaseBannerAdapter<T> {

    final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
