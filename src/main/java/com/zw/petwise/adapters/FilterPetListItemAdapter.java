/*
 * Binds animal records into rows of a filtered pet list: a rounded head image, name, age, breed,
 * distance, area and a gender icon.
 */
package com.zw.petwise.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.custom.picture.GlideRoundTransform;

import java.util.List;

public class FilterPetListItemAdapter extends BaseQuickAdapter<AnimalBean, BaseViewHolder> {

    public FilterPetListItemAdapter(List<AnimalBean> animalList) {
        super(R.layout.filter_pet_list_item_layout, animalList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimalBean item) {
        // With an empty image URL the view is cleared, so a recycled view does not keep the image
        // from its previous row.
        if (!TextUtils.isEmpty(item.getImg())) {
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new GlideRoundTransform(mContext, 5));
            // The check runs on a lower-cased copy and matches anywhere in the URL. So a URL
            // ending in .GIF, or with .gif before a query string, loads as an animated GIF; every
            // other URL loads as a plain image.
            if (item.getImg().toLowerCase().contains(".gif")) {
                Glide.with(mContext).asGif()
                        .load(item.getImg())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.pet_head_iv));
            } else {
                Glide.with(mContext).load(item.getImg())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.pet_head_iv));
            }
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.pet_head_iv));
        }

        helper.setText(R.id.pet_name_tv, item.getName());
        helper.setText(R.id.pet_age_tv, "年龄：" +  item.getYear());
        helper.setText(R.id.pet_variety_tv, "品种：" +  item.getVarietyName());
        // Distance and unit are joined with no space between them, so 3 and km give 距您3km.
        helper.setText(R.id.pet_distance_tv, "距您" + item.getDistance() + item.getUnit());
        helper.setText(R.id.pet_area_tv, item.getArea());
        // Only a sex value of exactly 1 picks the male icon. Any other value, including 0 or an
        // unset field, shows the female icon.
        if (item.getSex() == 1) {
            //男
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_man);
        } else {
            //女
            helper.setImageResource(R.id.pet_gender_iv, R.mipmap.pet_sex_woman);
        }
    }
}
