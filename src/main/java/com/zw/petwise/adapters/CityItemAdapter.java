/*
 * Binds city beans into a simple list, writing each city name into the item's name text view.
 */
package com.zw.petwise.adapters;

import android.content.Context;

import com.zw.petwise.R;
import com.zw.petwise.adapters.base.CommonAdapter;
import com.zw.petwise.adapters.viewholder.ViewHolder;
import com.zw.petwise.beans.other.CityBean;

import java.util.List;

public class CityItemAdapter extends CommonAdapter<CityBean> {

    public CityItemAdapter(Context context, List<CityBean> data) {
        // Reuses the pet variety item layout, whose variety_name_tv holds the city name.
        super(context, R.layout.pet_variety_item_layout, data);
    }

    @Override
    public void convert(ViewHolder holder, CityBean item) {
        holder.setText(R.id.variety_name_tv, item.getCityName());
    }

}
