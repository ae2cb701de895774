/*
 * Lists business areas by their second-level area name and marks one selected row in bold.
 */
package com.zw.petwise.adapters;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.BusinessBean;

import java.util.List;

public class BusinessItemAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {

    /**
     * Compared with each row's layout position; starting at 0 marks the first row as selected.
     */
    private int selectPosition = 0;

    public BusinessItemAdapter(List<BusinessBean> data) {
        super(R.layout.business_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessBean item) {
        helper.setText(R.id.business_name_tv, item.getSecondAreaName());
        if (selectPosition == helper.getLayoutPosition()) {
            // Both branches use the same color, so the selected row differs only by its bold
            // typeface.
            helper.setTextColor(R.id.business_name_tv, ContextCompat.getColor(mContext, R.color.follow_tv_color));
            helper.setTypeface(R.id.business_name_tv, Typeface.DEFAULT_BOLD);
        } else {
            helper.setTextColor(R.id.business_name_tv, ContextCompat.getColor(mContext, R.color.follow_tv_color));
            helper.setTypeface(R.id.business_name_tv, Typeface.DEFAULT);
        }
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;

        // Rebinds every row so the old selection loses its bold and the new one gains it.
        notifyDataSetChanged();
    }
}
