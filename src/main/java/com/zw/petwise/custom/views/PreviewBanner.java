package com.zw.petwise.custom.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zw.petwise.custom.preview.PreviewUtils;
import com.zw.petwise.custom.preview.ZWImageViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of image urls; a tap on a page opens the full-screen preview of all of them at that page.
 */
public class PreviewBanner extends Banner {

    private final List<ZWImageViewInfo> imageInfos = new ArrayList<>();

    public PreviewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PreviewUtils.showPreviewOtherUserPhotoActivity((Activity) getContext(), imageInfos, position);
            }
        });
    }

    public void setImageUrls(List<String> imageUrls) {
        imageInfos.clear();
        for (String url : imageUrls) {
            imageInfos.add(new ZWImageViewInfo(url));
        }
        setImages(imageUrls);
    }
}
