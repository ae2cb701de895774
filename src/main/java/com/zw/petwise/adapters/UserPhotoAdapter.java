/*
 * Binds each GalleryBean to a grid cell that is half the screen wide, and picks the cell height
 * from the photo's proportions. Landscape and square photos get the 170dp height and portrait
 * photos get the 232dp height. The image source comes from ActivityUtil.formatUrl, which is given
 * the half width, or from a bundled default picture when that call returns null. Glide then loads
 * it at exactly the cell size.
 */
package com.zw.petwise.adapters;

import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.utils.ActivityUtil;

import java.util.List;

public class UserPhotoAdapter extends BaseQuickAdapter<GalleryBean, BaseViewHolder> {
    public UserPhotoAdapter(List<GalleryBean> data) {
        super(R.layout.user_photo_recycler_item_layout, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, GalleryBean item) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Heights are converted from dp to pixels so the cells keep the same physical size on
        // screens of any density.
        int longHeight =  ActivityUtil.dp2px(232);
        int shortHeight = ActivityUtil.dp2px(170);
        //半屏宽
        int imageWeith = width / 2;

        //item设置具体的图片高度,这个宽高比分开选取。

        boolean isShort = item.getFileWidth() >= item.getFileHeight();
        // Typed as Object because it may be replaced below by a drawable resource id, which
        // Glide's load also accepts.
        Object url = ActivityUtil.formatUrl(item, imageWeith);
        // A null source falls back to the default background, so a cell is never left without an
        // image request.
        if (url==null){
            url = R.mipmap.user_detail_default_bg;
        }
        RoundedImageView imageView = helper.getView(R.id.user_photo_iv);

            // Example: a 1080x1920 photo has width < height, so isShort is false; on a 1080px
            // screen the cell is 540px wide and dp2px(232) high.
            if (!isShort) {
                //重新对其长高
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWeith, longHeight));
                // override makes Glide size the loaded image to the cell rather than to the
                // source's own dimensions.
                Glide.with(mContext)
                        .load(url)
                        .override(imageWeith, longHeight)
                        .placeholder(R.mipmap.user_detail_default_bg)
                        .into((ImageView) helper.getView(R.id.user_photo_iv));
            } else {
                // Equal width and height counts as short, so an 800x800 photo lands here.
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWeith, shortHeight));
                Glide.with(mContext)
                        .load(url)
                        .override(imageWeith, shortHeight)
                        .placeholder(R.mipmap.user_detail_default_bg)
                        .into((ImageView) helper.getView(R.id.user_photo_iv));
            }
        }
}
