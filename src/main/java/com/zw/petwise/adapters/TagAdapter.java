/*
 * Shows varieties as selectable tags. The tag at currentPosition gets the selected background and
 * bold text, and all others get the default background and normal weight.
 */
package com.zw.petwise.adapters;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VarietyBean;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<VarietyBean, BaseViewHolder> {

    /**
     * Compared with the holder's layout position, so any header rows count toward it. It defaults
     * to 0, which highlights the first row until it is set.
     */
    private int currentPosition;

    public TagAdapter(List<VarietyBean> data) {
        super(R.layout.tag_grid_item_layout,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyBean item) {
        helper.setText(R.id.tag_tv,item.getName());
        if (helper.getLayoutPosition() ==currentPosition) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.label_select_bg);
            helper.setTextColor(R.id.tag_tv, ContextCompat.getColor(mContext, R.color.follow_tv_color));
            helper.setTypeface(R.id.tag_tv, Typeface.DEFAULT_BOLD);

        } else {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.label_default_bg_color);
            helper.setTextColor(R.id.tag_tv, ContextCompat.getColor(mContext, R.color.follow_tv_color));
            helper.setTypeface(R.id.tag_tv, Typeface.DEFAULT);

        }
  }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only stores the index and triggers no refresh, so the highlight moves when rows are next
     * bound, for example after notifyDataSetChanged.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
