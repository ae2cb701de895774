/*
 * Supplies images to XPopup's image viewer through Glide. loadImage shows the picture at its
 * original size without downscaling, and getImageFile downloads the source to a local file.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class PopupImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // submit().get() blocks the calling thread until the download ends. Any failure is
            // printed and turns into a null return.
            return Glide.with(context)
                    .downloadOnly()
                    .load(uri)
                    .submit()
                    .get();
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
