/*
 * Backs a grid of up to nine picked images plus a trailing add cell, built on ZWBaseAdapter with
 * this class acting as its own view creator. The base adapter asks getViewHolder for a
 * NineImageViewHolder, and createView inflates the cell. initView caches the cell's child views in
 * the holder, and updateView then decides per position whether the cell is an image or the add
 * button. Taps for add, remove and preview are forwarded to an OnNineImageItemClickListener. Edit
 * mode shows delete buttons, and an optional cover label marks the image at coverPosition.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.zw.petwise.R;
import com.zw.petwise.adapters.base.ZWBaseAdapter;
import com.zw.petwise.custom.preview.PreviewUtils;
import com.zw.petwise.custom.preview.ZWImageViewInfo;
import com.zw.petwise.utils.ActivityUtil;

import java.util.List;

import timber.log.Timber;

public class NineImageGridAdapter extends ZWBaseAdapter<LocalMedia> implements ZWBaseAdapter.ZWViewCreator<LocalMedia> {
    /**
     * Controls whether image cells show a delete button. Changing it through setEditMode does not
     * refresh the grid, so visible cells change only on their next bind.
     */
    private boolean isEditMode;
    private OnNineImageItemClickListener onNineImageItemClickListener;
    private boolean isShowCover;
    /**
     * Index of the image labelled as cover when isShowCover is true. It starts at 0, which is the
     * first image.
     */
    private int coverPosition;

    /**
     * Passed to PreviewUtils when an image is tapped. The two constructors without a GridView
     * parameter leave it null.
     */
    private GridView gridView;

    public NineImageGridAdapter(Context context) {
        super(context);
        // Registers this adapter as its own ZWViewCreator so the base class calls back into
        // createView, initView and updateView. Every constructor does this right after super.
        setViewCreator(this);
        isEditMode=false;
        isShowCover=false;
    }

    public NineImageGridAdapter(Context context,boolean isEditMode) {
        super(context);
        setViewCreator(this);
        this.isEditMode = isEditMode;
        this.isShowCover=false;

    }

    public NineImageGridAdapter(Context context,GridView gridView,boolean isEditMode) {
        super(context);
        setViewCreator(this);
        this.gridView = gridView;
        this.isEditMode = isEditMode;
        this.isShowCover=false;

    }

    public NineImageGridAdapter(Context context,GridView gridView,boolean isEditMode,boolean isShowCover) {
        super(context);
        setViewCreator(this);
        this.gridView = gridView;
        this.isEditMode = isEditMode;
        this.isShowCover=isShowCover;

    }



    @Override
    public View createView(LayoutInflater inflater, int currentPosition, LocalMedia item) {
        return inflater.inflate(R.layout.nine_image_grid_item, null);
    }

    @Override
    public void initView(View baseView, ViewHolder holder, LocalMedia data) {
        NineImageViewHolder nineImageViewHolder = (NineImageViewHolder) holder;
        nineImageViewHolder.imageIV=baseView.findViewById(R.id.image_iv);
        nineImageViewHolder.deleteImageIV=baseView.findViewById(R.id.delete_image_iv);
        nineImageViewHolder.addImageIv=baseView.findViewById(R.id.add_image_layout);
        nineImageViewHolder.isCoverTv=baseView.findViewById(R.id.is_cover_tv);

    }

    // One extra cell for the "add" button unless the grid is full or already ends with a placeholder
    @Override
    public int getCount() {
        // For example, 4 images give 5 cells with the add cell at position 4, while 9 images give
        // 9 cells and no add cell.
        return getData() == null ? super.getCount()+1
                : getData().size() <= 0
                ? super.getCount()+1
                : getData().size() >= 9
                ? super.getCount()
                : getData().get(getData().size()-1) == null
                ? super.getCount()
                : super.getCount()+1;
    }

    @Override
    protected void beforeUpdateView() {

    }

    @Override
    public void updateView(ViewHolder holder, int position, LocalMedia data) {
        NineImageViewHolder nineImageViewHolder = (NineImageViewHolder) holder;
        // Positions inside the data list render an image cell. The one extra position that
        // getCount adds renders the add cell.
        if (getData() != null && position < getData().size()) {
            nineImageViewHolder.addImageIv.setVisibility(View.GONE);
            nineImageViewHolder.imageIV.setVisibility(View.VISIBLE);
            if (isShowCover&&getCoverPosition()==position){
                nineImageViewHolder.isCoverTv.setVisibility(View.VISIBLE);
            }else {
                nineImageViewHolder.isCoverTv.setVisibility(View.GONE);
            }
            if (isEditMode) {
                nineImageViewHolder.deleteImageIV.setVisibility(View.VISIBLE);
                if (getOnNineImageItemClickListener() != null) {
                    // The delete handler captures this bind's position and item, and it is
                    // attached only when a listener is already set.
                    nineImageViewHolder.deleteImageIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getOnNineImageItemClickListener().onRemoveItemClick(position, data);
                        }
                    });
                }
            } else {
                nineImageViewHolder.deleteImageIV.setVisibility(View.GONE);
            }
            String path;
            if (data.isCompressed()) {
                path = data.getCompressPath();
            } else {
                // 原图
                if (data.getPath().startsWith("content")) {
                    path = data.getAndroidQToPath();
                } else {
                    path = data.getPath();
                }
            }
            Timber.e("path = "+data.getPath()+"  compressPath = "+data.getCompressPath()+"   androidQPath = "+data.getAndroidQToPath());
            Glide.with(mContext).load(data.getPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ActivityUtil.dp2px(5)))).placeholder(R.mipmap.default_user_head).into(nineImageViewHolder.imageIV);
            nineImageViewHolder.imageIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnNineImageItemClickListener() != null) {
                        // The preview receives every image in the data list, not only the tapped
                        // one, with on-screen bounds computed from the image_iv views inside
                        // gridView.
                        List<ZWImageViewInfo> imageViewInfos = PreviewUtils.localMediaListToZWImageInfo(getData());
                        PreviewUtils.computeBoundsBackward(gridView, R.id.image_iv, imageViewInfos);

                        // The path handed to onImageClick prefers the compressed file, then the
                        // cropped one, and otherwise falls back to the original path.
                        String relPath = data.getPath();
                        if (data.isCompressed()) {
                            relPath = data.getCompressPath();
                        } else if (data.isCut()) {
                            relPath = data.getCutPath();
                        }
                        getOnNineImageItemClickListener().onImageClick(imageViewInfos, position, relPath);

                    }
                }
            });
        } else {
            // Every image-cell view is hidden here because a cell that earlier showed an image can
            // be recycled into the add cell.
            nineImageViewHolder.addImageIv.setVisibility(View.VISIBLE);
            nineImageViewHolder.deleteImageIV.setVisibility(View.GONE);
            nineImageViewHolder.imageIV.setVisibility(View.GONE);
            nineImageViewHolder.isCoverTv.setVisibility(View.GONE);

            if (getOnNineImageItemClickListener() != null) {
                nineImageViewHolder.addImageIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the trailing add cell, position equals the current image count,
                        // which is the index a newly added image would take.
                        getOnNineImageItemClickListener().onAddItemClick(position, data);
                    }
                });
            }
        }

    }

    @Override
    public void update(List<LocalMedia> dataSet) {
        handleAddEmptyView(dataSet);
        super.update(dataSet);
    }

    @Override
    public void setData(List<LocalMedia> dataSet) {
        handleAddEmptyView(dataSet);
        super.setData(dataSet);
    }

    @Override
    public ViewHolder getViewHolder() {
        // initView and updateView cast the holder to NineImageViewHolder, so this must return that
        // type.
        return new NineImageViewHolder();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public int getCoverPosition() {
        return coverPosition;
    }

    public void setCoverPosition(int coverPosition) {
        this.coverPosition = coverPosition;
        // Redraws immediately so the cover label moves to the new index.
        notifyDataSetChanged();
    }

    private void handleAddEmptyView(List<LocalMedia> dataSet) {
    }


    public OnNineImageItemClickListener getOnNineImageItemClickListener() {
        return onNineImageItemClickListener;
    }

    public void setOnNineImageItemClickListener(OnNineImageItemClickListener onNineImageItemClickListener) {
        this.onNineImageItemClickListener = onNineImageItemClickListener;
    }

    /**
     * Holds the four child views found once in initView, so updateView can reuse them without
     * looking them up again.
     */
    public class NineImageViewHolder extends ViewHolder {
        private ImageView imageIV;
        private ImageView deleteImageIV;
        private RelativeLayout addImageIv;
        private TextView isCoverTv;
    }

    public interface OnNineImageItemClickListener {
        void onAddItemClick(int position, LocalMedia data);

        void onRemoveItemClick(int position, LocalMedia data);

        void onImageClick(List<ZWImageViewInfo> imageViewInfos, int position, String relPath);
    }
}
