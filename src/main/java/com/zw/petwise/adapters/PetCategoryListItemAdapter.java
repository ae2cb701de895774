/*
 * Binds pet category records to list rows, loading each VarietyBean's URL through Glide into the
 * category background image and writing the category name.
 */
package com.zw.petwise.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VarietyBean;

import java.util.List;

public class PetCategoryListItemAdapter extends BaseQuickAdapter<VarietyBean, BaseViewHolder> {
    public PetCategoryListItemAdapter(List<VarietyBean> data) {
        super(R.layout.pet_category_list_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyBean item) {
        // When a recycled row is rebound, Glide replaces the earlier load into the same ImageView
        // instead of stacking a second one.
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.category_bg_iv));
        helper.setText(R.id.category_name_tv,item.getName());
    }
}
