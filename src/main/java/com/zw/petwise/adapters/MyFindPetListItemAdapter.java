/*
 * Binds lost-pet records to list rows. Each LostInfoBean fills a row with its image, loaded by
 * Glide, plus its name, age and variety text and a sex icon.
 */
package com.zw.petwise.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.LostInfoBean;

import java.util.List;

public class MyFindPetListItemAdapter extends BaseQuickAdapter<LostInfoBean, BaseViewHolder> {
    public MyFindPetListItemAdapter(List<LostInfoBean> data) {
        super(R.layout.my_find_pet_list_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LostInfoBean item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.pet_head_iv));
        helper.setText(R.id.pet_name_tv,item.getName());
        helper.setText(R.id.pet_age_tv,item.getAge());
        helper.setText(R.id.pet_variety_tv,item.getVarietyName());
        // Sex code 1 picks the pet_sex_man icon. Any other value, including 0 or an unknown code,
        // falls through to pet_sex_woman.
        if(item.getSex()==1){
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_man);

        }else {
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_woman);

        }
    }
}
