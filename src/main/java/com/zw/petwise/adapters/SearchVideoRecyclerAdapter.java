/*
 * Binds video search results to rows, each showing a Glide-loaded cover image, the content text as
 * its title, and a distance label.
 */
package com.zw.petwise.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VideoBean;

import java.util.List;

public class SearchVideoRecyclerAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public SearchVideoRecyclerAdapter( List<VideoBean> data) {
        super(R.layout.search_video_recycler_item_layout,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.video_cover_iv));
        helper.setText(R.id.video_title_tv,item.getContent());
        // Distance and unit are joined with no separator, so a distance of 3.2 with unit km reads
        // "3.2km".
        helper.setText(R.id.distance_tv,item.getDistance() + item.getUnit());
    }
}
