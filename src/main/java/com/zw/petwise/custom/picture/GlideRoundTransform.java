/*
 * Glide transformation that center-crops an image to the requested size and then rounds its
 * corners by a radius fixed at construction.
 */
package com.zw.petwise.custom.picture;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.zw.petwise.utils.ActivityUtil;

import java.security.MessageDigest;

/**
 * Crops an image to its view and rounds its corners by the given dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels, converted from dp once so every transform uses the same value.
     */
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        radius = ActivityUtil.dp2px(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the rounded corners sit on the final frame; rounding first would
        // let the crop cut them away.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so a 4dp and an 8dp rounding of the same image never
        // share one disk cache entry.
        messageDigest.update(("GlideRoundTransform" + radius).getBytes());
    }
}
