/*
 * Shows pet varieties as text-only rows, writing each VarietyBean's name into variety_name_tv of
 * the pet_variety_item_layout row.
 */
package com.zw.petwise.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VarietyBean;

import java.util.List;

public class PetVarietyItemAdapter extends BaseQuickAdapter<VarietyBean, BaseViewHolder> {
    public PetVarietyItemAdapter(List<VarietyBean> specificVarietyList) {
        super(R.layout.pet_variety_item_layout, specificVarietyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyBean item) {
        helper.setText(R.id.variety_name_tv,item.getName());
    }
}
