/*
 * Lists location search results. Each row shows a title, an optional formatted address, and a
 * check mark on the single chosen row.
 */
package com.zw.petwise.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.LocationBean;

import java.util.List;

import timber.log.Timber;

public class LocationResultRecyclerAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {


    /**
     * Layout position of the checked row. It starts at 0, so the first row is marked until
     * setCheckPostion is called.
     */
    private int checkPostion;

    public LocationResultRecyclerAdapter(List<LocationBean> data) {
        super(R.layout.location_result_recycler_item_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        Timber.e("GaoDe 开始渲染列表" + item.toString());
        helper.setText(R.id.location_title_tv, item.getTitle());
        // An empty formatted address hides the address view entirely, so the row shrinks to its
        // title.
        if (TextUtils.isEmpty(item.getFormatAddress())) {
            helper.setGone(R.id.location_format_tv, false);
        } else {
            helper.setGone(R.id.location_format_tv, true);
            helper.setText(R.id.location_format_tv, item.getFormatAddress());
        }


        // The stored value is compared with the layout position, so callers pass a row position
        // rather than an index into another list.
        if (checkPostion == helper.getLayoutPosition()) {
            helper.setVisible(R.id.current_check_location_iv, true);
        }else {
            helper.setVisible(R.id.current_check_location_iv, false);
        }


    }

    public int getCheckPostion() {
        return checkPostion;
    }

    public void setCheckPostion(int checkPostion) {
        this.checkPostion = checkPostion;
        // Rebinds every row so the old mark clears and the new one shows.
        notifyDataSetChanged();
    }
}
