/*
 * Connects Glide to the picture selector library's image-loading interface, so the images that
 * library asks for are loaded through Glide. Each method builds a one-off Glide request bound to
 * the given Context and writes the result into the given view. Folder and grid thumbnails are
 * decoded as bitmaps at fixed sizes and cached on disk, while GIFs skip the disk cache. The
 * constructor is private, so callers get the one shared instance from createGlideEngine.
 */
package com.zw.petwise.custom.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.ImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Loads through the plain ImageView path, exactly as the three-argument form does.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, ImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Requests a 180x180 center-cropped bitmap and scales it by 0.5, so the decoded image is about
     * 90x90 pixels. DiskCacheStrategy.ALL keeps both the source and the transformed result.
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .override(180,180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(url)
                .into(new BitmapImageViewTarget(imageView){
                    // Wraps the loaded bitmap in a RoundedBitmapDrawable with an 8-pixel corner
                    // radius instead of setting the bitmap directly.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * GIFs are not written to the disk cache and are queued at high priority.
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                .load(url)
                .into(imageView);
    }

    /**
     * Grid cells get a 200x200 center-cropped bitmap with full disk caching and no size
     * multiplier.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .override(200,200)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(url)
                .into(imageView);
    }

    private GlideEngine(){}

    private static GlideEngine instance;

    /**
     * Creates the shared instance lazily. The outer null check skips locking once the instance
     * exists. The inner check stops two threads that both saw null from each creating an instance.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }

        return instance;
    }
}
