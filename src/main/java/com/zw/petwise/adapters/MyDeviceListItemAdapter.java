/*
 * Creates rows for a device list without binding any item data. Each row only registers its pet
 * image as a clickable child view.
 */
package com.zw.petwise.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.LostInfoBean;

import java.util.List;

public class MyDeviceListItemAdapter extends BaseQuickAdapter<LostInfoBean, BaseViewHolder> {

    public MyDeviceListItemAdapter(List<LostInfoBean> deviceList) {
        super(R.layout.my_device_list_item_layout, deviceList);
    }

    @Override
    protected void convert(BaseViewHolder helper, LostInfoBean item) {
        helper.addOnClickListener(R.id.pet_head_iv);
    }
}
