/*
 * Drives a grid of up to nine images plus an add cell, either in edit mode with delete buttons or
 * in browse mode with preview only. Each constructor registers the adapter as its own view
 * creator: createView inflates a cell, initView fills the NineImageViewHolder from getViewHolder,
 * and updateView decides for each position whether the cell shows an image or the add button.
 * getCount adds the extra add cell while fewer than nine images are present and the last item is
 * not null. Taps are forwarded to the OnNineImageItemClickListener that the owner sets.
 */
package com.zw.petwise.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zw.petwise.R;
import com.zw.petwise.adapters.base.ZWBaseAdapter;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.custom.preview.PreviewUtils;
import com.zw.petwise.custom.preview.ZWImageViewInfo;
import com.zw.petwise.utils.ActivityUtil;

import java.util.List;

/**
 * 九宫格图片GridView使用的适配器
 **/
public class ApplyImageGridAdapter extends ZWBaseAdapter<ApplyImageBean>
        implements ZWBaseAdapter.ZWViewCreator<ApplyImageBean> {

    /**
     * When true, image cells show a delete button; setEditMode does not redraw, so visible cells
     * change only when they are next bound.
     */
    private boolean isEditMode;

    /**
     * Set only through the constructors, and false unless the four-argument constructor passes
     * true.
     */
    private boolean isShowCover;
    private int coverPosition;

    private OnNineImageItemClickListener onNineImageItemClickListener;

    /**
     * Grid used when an image is tapped; only the two constructors that take a GridView set it.
     */
    private GridView gridView ;

    public ApplyImageGridAdapter(Context context) {
        super(context);
        setViewCreator(this);
        isEditMode = false;
        isShowCover = false;
    }

    public ApplyImageGridAdapter(Context context, boolean isEditMode) {
        super(context);
        setViewCreator(this);
        this.isEditMode = isEditMode;
        this.isShowCover = false;
    }

    public ApplyImageGridAdapter(Context context, GridView gridView, boolean isEditMode) {
        super(context);
        setViewCreator(this);
        this.gridView = gridView;
        this.isEditMode = isEditMode;
        this.isShowCover = false;
    }

    public ApplyImageGridAdapter(Context context, GridView gridView, boolean isEditMode, boolean isShowCover) {
        super(context);
        setViewCreator(this);
        this.gridView = gridView;
        this.isEditMode = isEditMode;
        this.isShowCover = isShowCover;
    }

    @Override
    public View createView(LayoutInflater inflater, int position, ApplyImageBean data) {
        return inflater.inflate(R.layout.nine_image_grid_item, null);
    }

    @Override
    public void initView(View view, ViewHolder holder, ApplyImageBean data) {
        NineImageViewHolder imageViewHolder = (NineImageViewHolder) holder;
        imageViewHolder.imageIV = view.findViewById(R.id.image_iv);
        imageViewHolder.deleteImageIV = view.findViewById(R.id.delete_image_iv);
        imageViewHolder.addImageIv = view.findViewById(R.id.add_image_layout);
        imageViewHolder.isCoverTv = view.findViewById(R.id.is_cover_tv);
    }

    @Override
    protected void beforeUpdateView() {

    }

    @Override
    public int getCount() {
        int size = 0;
        if (getData() != null) {
            if (getData().size() > 0) {
                // Worked counts, taking a base count equal to the list size: 3 images give 4
                // cells, the fourth being the add button; 9 images give 9 cells with no add
                // button; a list whose last entry is null gets no extra cell.
                if (!(getData().size() >= 9 || getData().get(getData().size() - 1) == null)) {
                    size = super.getCount();
                } else {
                    // 已满9张或末项为空时不再多出添加按钮
                    return super.getCount();
                }
            } else {
                size = super.getCount();
            }
        } else {
            size = super.getCount();
        }
        // 多出的一项为添加按钮
        return ++size;
    }

    @Override
    public void updateView(ViewHolder holder, int position, ApplyImageBean itemData) {
        NineImageViewHolder viewHolder = (NineImageViewHolder) holder;
        // Positions inside the list are image cells, and the one position past the end, added by
        // getCount, is the add button.
        if (getData() != null && position < getData().size()) {
            /**
             * 隐藏添加图片按钮，显示正常图片
             */
            viewHolder.addImageIv.setVisibility(View.GONE);
            viewHolder.imageIV.setVisibility(View.VISIBLE);

            if (isShowCover) {
                // Only the cell whose position equals coverPosition shows the badge, and only when
                // isShowCover is set; coverPosition starts at 0, the first image.
                if (getCoverPosition() == position) {
                    viewHolder.isCoverTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isCoverTv.setVisibility(View.GONE);
                }
            } else {
                viewHolder.isCoverTv.setVisibility(View.GONE);
            }

            /**
             * 编辑模式和浏览模式的区别就是：
             *  编辑模式可以删除图片，浏览模式只能预览大图
             */
            if (isEditMode) {
                viewHolder.deleteImageIV.setVisibility(View.VISIBLE);
                // If no listener is set when the cell is bound, the delete button gets no click
                // handler until the cell is bound again.
                if (getOnNineImageItemClickListener() != null) {
                    viewHolder.deleteImageIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getOnNineImageItemClickListener().onRemoveItemClick(position, itemData);
                        }
                    });
                }
            } else {
                viewHolder.deleteImageIV.setVisibility(View.GONE);
            }
            // 处理网络加载图片
            Glide.with(mContext).load(itemData.getUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ActivityUtil.dp2px(5))))
                    .placeholder(R.mipmap.default_user_head).into(viewHolder.imageIV);
            viewHolder.imageIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnNineImageItemClickListener() != null) {

                        // The whole image list is converted, not only the tapped item, and the
                        // tapped position is passed along with it.
                        List<ZWImageViewInfo> imageInfoList = PreviewUtils.applyImageListToZWImageInfo(getData());

                        // Needs gridView, which only the two constructors that take a GridView
                        // set.
                        PreviewUtils.computeBoundsBackward(gridView,R.id.image_iv, imageInfoList);

                        getOnNineImageItemClickListener().onImageClick(imageInfoList,position, itemData.getUrl());

                    }
                }
            });
        } else {
            /**
             * 显示添加图片按钮，隐藏正常图片和删除按钮
             */
            viewHolder.addImageIv.setVisibility(View.VISIBLE);
            // Delete button, image and cover badge are all hidden, so nothing left from an earlier
            // image bind shows on the add cell.
            viewHolder.deleteImageIV.setVisibility(View.GONE);
            viewHolder.imageIV.setVisibility(View.GONE);
            viewHolder.isCoverTv.setVisibility(View.GONE);

            if (getOnNineImageItemClickListener() != null) {
                viewHolder.addImageIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOnNineImageItemClickListener().onAddItemClick(position, itemData);
                    }
                });
            }
        }
    }

    @Override
    public void update(List<ApplyImageBean> datas) {
        handleAddEmptyView(datas);
        super.update(datas);
    }

    @Override
    public void setData(List<ApplyImageBean> data) {
        handleAddEmptyView(data);
        super.setData(data);
    }

    @Override
    public ViewHolder getViewHolder() {
        // Supplies the holder type that initView and updateView cast to.
        return new NineImageViewHolder();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    private void handleAddEmptyView(List<ApplyImageBean> datas) {
    }

    public int getCoverPosition() {
        return coverPosition;
    }

    public void setCoverPosition(int coverPosition) {
        this.coverPosition = coverPosition;

        // Redraws all cells so the badge moves to the new position at once.
        notifyDataSetChanged();
    }

    public OnNineImageItemClickListener getOnNineImageItemClickListener() {
        return onNineImageItemClickListener;
    }

    public void setOnNineImageItemClickListener(OnNineImageItemClickListener onNineImageItemClickListener) {
        this.onNineImageItemClickListener = onNineImageItemClickListener;
    }

    public interface OnNineImageItemClickListener {
        void onAddItemClick(int position, ApplyImageBean itemData);

        void onImageClick(List<ZWImageViewInfo> datas, int position, String url);

        void onRemoveItemClick(int position, ApplyImageBean itemData);
    }

    /**
     * Holds views found once in initView and reused by updateView on each bind.
     */
    public class NineImageViewHolder extends ViewHolder {
        private ImageView imageIV;
        private ImageView deleteImageIV;
        private RelativeLayout addImageIv;
        private TextView isCoverTv;
    }
}
