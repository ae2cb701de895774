package com.zw.petwise.adapters;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AreaListBean;

import java.util.List;

/**
 * Lists districts by name and styles one selected row apart from the rest; setSelectPosition moves
 * the selection by redrawing the whole list.
 */
public class DistrictItemAdapter extends BaseQuickAdapter<AreaListBean, BaseViewHolder> {

    /**
     * Matched against each row's layout position; the initial 0 selects the first row.
     */
    private int selectPosition = 0;

    public DistrictItemAdapter(List<AreaListBean> data) {
        super(R.layout.district_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaListBean item) {
        // The selected row gets the light gray background, true for the divider view and a bold
        // name, while the others get the primary color, false for the divider and a regular name,
        // with one shared text color.
        if (selectPosition == helper.getLayoutPosition()) {
            helper.setBackgroundColor(R.id.district_root_layout, ContextCompat.getColor(mContext, R.color.fa_gray_color));
            helper.setGone(R.id.divider_line_view, true);

            helper.setTextColor(R.id.area_name_tv, ContextCompat.getColor(mContext, R.color.follow_tv_color));
            helper.setTypeface(R.id.area_name_tv, Typeface.DEFAULT_BOLD);

        } else {
            helper.setBackgroundColor(R.id.district_root_layout, ContextCompat.getColor(mContext, R.color.colorPrimary));
            helper.setGone(R.id.divider_line_view, false);

            helper.setTextColor(R.id.area_name_tv, ContextCompat.getColor(mContext, R.color.follow_tv_color));
            helper.setTypeface(R.id.area_name_tv, Typeface.DEFAULT);
        }

        // The name comes from the nested area bean, so each item must carry one.
        helper.setText(R.id.area_name_tv, item.getAreaBean().getDistrictName());
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;

        notifyDataSetChanged();
    }
}
