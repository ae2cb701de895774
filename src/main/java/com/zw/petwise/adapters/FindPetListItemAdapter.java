/*
 * Binds lost-pet reports into list rows: the pet image, name, gender icon, the time it went
 * missing, the address and its distance from the user.
 */
package com.zw.petwise.adapters;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.LostInfoBean;

import java.util.List;

public class FindPetListItemAdapter extends BaseQuickAdapter<LostInfoBean, BaseViewHolder> {

    public FindPetListItemAdapter(List<LostInfoBean> lostList) {
        super(R.layout.find_pet_list_item_layout, lostList);
    }

    @Override
    protected void convert(BaseViewHolder helper, LostInfoBean item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.pet_head_iv));

        helper.setText(R.id.pet_name_tv, item.getName());
        // A sex value of 1 shows the male icon; every other value falls through to the female
        // icon.
        if (item.getSex() == 1) {
            //男
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_man);
        } else {
            //女
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_woman);
        }

        // The lost time is read as milliseconds since the epoch and formatted to the minute with
        // the given pattern.
        helper.setText(R.id.lost_time_tv, "走丢时间：" + TimeUtils.millis2String(item.getLostTime(),"yyyy-MM-dd HH:mm"));
        helper.setText(R.id.lost_address_tv, item.getAddress());
        // The distance and its unit are appended directly after the 距我 prefix, with no separator.
        helper.setText(R.id.distance_tv, "距我" + item.getDistance() + item.getUnit());
    }
}
