/*
 * Feeds lost-pet records into the vertical banner. getView inflates an empty item layout, and
 * setItem fills in its photo, pet name and lost address, then wires a tap that opens the lost-pet
 * detail screen for that record.
 */
package com.zw.petwise.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.LostInfoBean;
import com.zw.petwise.custom.views.verticalbanner.BaseBannerAdapter;
import com.zw.petwise.custom.views.verticalbanner.VerticalBannerView;
import com.zw.petwise.mvp.view.pet.FindPetDetailActivity;

import java.util.List;

public class AnimalLostBannerAdapter extends BaseBannerAdapter<LostInfoBean> {

    public AnimalLostBannerAdapter(List<LostInfoBean> list) {
        super(list);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with no parent, so the item root's layout attributes are not applied by a
        // parent here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.animal_lost_banner_item, null);
    }

    @Override
    public void setItem(View view, LostInfoBean data) {
        RoundedImageView animalHeadIV = view.findViewById(R.id.animal_head_iv);
        TextView petNameTV = view.findViewById(R.id.pet_name_tv);
        TextView lostAddressTV = view.findViewById(R.id.lost_address_tv);

        // The placeholder head image shows until the photo loads, and the request is tied to the
        // image view.
        Glide.with(animalHeadIV).load(data.getImg()).placeholder(R.mipmap.default_user_head).into(animalHeadIV);

        petNameTV.setText(data.getName());
        lostAddressTV.setText(data.getAddress());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Each bind replaces the click listener, so a reused banner view opens the record
                // it last showed, passed by its id under the key lostId.
                bundle.putLong("lostId", data.getLostId());
                ActivityUtils.startActivity(bundle, FindPetDetailActivity.class);
            }
        });
    }
}
