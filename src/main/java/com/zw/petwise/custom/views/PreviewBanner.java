/*
 * A Banner created from XML whose setImageUrls passes the list of url strings straight to the
 * library's setImages.
 */
package com.zw.petwise.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

import java.util.List;

/**
 * Banner of the pet's image urls.
 */
public class PreviewBanner extends Banner {

    public PreviewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrls(List<String> imageUrls) {
        setImages(imageUrls);
    }
}
