/*
 * Binds pets to rows of a selection list, showing each AnimalBean's image via Glide plus its name,
 * age, variety and a sex icon. No click handling is attached here.
 */
package com.zw.petwise.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AnimalBean;

import java.util.List;

public class SelectPetListItemAdapter extends BaseQuickAdapter<AnimalBean, BaseViewHolder> {
    public SelectPetListItemAdapter(List<AnimalBean> data) {
        super(R.layout.select_pet_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimalBean item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.pet_head_iv));
        helper.setText(R.id.pet_name_tv,item.getName());
        helper.setText(R.id.pet_age_tv,item.getAge());
        helper.setText(R.id.pet_variety_tv,item.getVarietyName());
        // Sex code 1 maps to pet_sex_man, and every other value shows pet_sex_woman.
        if(item.getSex()==1){
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_man);

        }else {
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_woman);

        }
    }
}
