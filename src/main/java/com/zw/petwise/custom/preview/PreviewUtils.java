/*
 * Converts the app's gallery, applied-image and picked-media lists into lists of ZWImageViewInfo
 * urls, and opens a preview screen with them. Every show method goes through start, which puts the
 * list and the position into the intent under the two keys PreviewActivity reads back.
 */
package com.zw.petwise.custom.preview;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.zw.petwise.beans.other.ApplyImageBean;
import com.zw.petwise.beans.response.GalleryBean;
import com.zw.petwise.mvp.view.other.CustomUserPhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the app's image lists into preview items and opens the full-screen previews.
 */
public class PreviewUtils {

    /**
     * Extra keys shared with PreviewActivity; renaming one side only would open the preview with
     * no list.
     */
    public static final String IMAGE_INFOS_BUNDLE_DATA = "imageInfos";
    public static final String CURRENT_POSITION_BUNDLE_DATA = "currentPosition";

    /**
     * Keeps order and size, so item i of the result is the resUrl of gallery item i and a position
     * into the source list stays valid in the preview.
     */
    public static List<ZWImageViewInfo> galleryListToZWImageInfo(List<GalleryBean> galleryBeans) {
        List<ZWImageViewInfo> infos = new ArrayList<>();
        for (GalleryBean galleryBean : galleryBeans) {
            infos.add(new ZWImageViewInfo(galleryBean.getResUrl()));
        }
        return infos;
    }

    public static List<ZWImageViewInfo> applyImageListToZWImageInfo(List<ApplyImageBean> applyImageBeans) {
        List<ZWImageViewInfo> infos = new ArrayList<>();
        for (ApplyImageBean applyImageBean : applyImageBeans) {
            infos.add(new ZWImageViewInfo(applyImageBean.getUrl()));
        }
        return infos;
    }

    /**
     * Unlike the two converters above, this one skips null entries, so indexes can shift: with a
     * null at index 1, source item 2 becomes preview item 1.
     */
    public static List<ZWImageViewInfo> localMediaListToZWImageInfo(List<LocalMedia> localMedias) {
        List<ZWImageViewInfo> infos = new ArrayList<>();
        for (LocalMedia localMedia : localMedias) {
            if (localMedia != null) {
                infos.add(new ZWImageViewInfo(localMedia.getPath()));
            }
        }
        return infos;
    }

    /** The preview opens without a zoom from the thumbnails, so it needs no bounds of them. */
    public static void computeBoundsBackward(StaggeredGridLayoutManager layoutManager, int itemImageId, List<ZWImageViewInfo> infos) {
    }

    public static void computeBoundsBackward(GridView gridView, int itemImageId, List<ZWImageViewInfo> infos) {
    }

    /** Own photos: the preview with a delete action (mvp.view.other.CustomUserPhotoActivity). */
    public static void showPreviewUserPhotoActivity(Activity activity, List<ZWImageViewInfo> infos, int position) {
        start(activity, new Intent(activity, CustomUserPhotoActivity.class), infos, position);
    }

    /**
     * Plain preview with no extra actions, for another user's photos.
     */
    public static void showPreviewOtherUserPhotoActivity(Activity activity, List<ZWImageViewInfo> infos, int position) {
        start(activity, new Intent(activity, PreviewActivity.class), infos, position);
    }

    /** One picked image, with actions to make it the cover or delete it (answered by CoverUpdateEvent). */
    public static void showPreviewCoverActivity(Activity activity, ZWImageViewInfo info) {
        // Wraps the single image in a list so the cover screen can reuse the pager, opened at
        // position 0.
        List<ZWImageViewInfo> infos = new ArrayList<>();
        infos.add(info);
        start(activity, new Intent(activity, PreviewCoverActivity.class), infos, 0);
    }

    private static void start(Activity activity, Intent intent, List<ZWImageViewInfo> infos, int position) {
        // Copied into a new ArrayList because this intent method takes only an ArrayList of
        // Parcelables; the caller's list is left unchanged.
        intent.putParcelableArrayListExtra(IMAGE_INFOS_BUNDLE_DATA, new ArrayList<>(infos));
        intent.putExtra(CURRENT_POSITION_BUNDLE_DATA, position);
        activity.startActivity(intent);
    }
}
