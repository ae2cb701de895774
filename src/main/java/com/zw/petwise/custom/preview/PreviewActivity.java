/*
 * Full-screen image pager. onCreate reads the image list and start position from the intent extras
 * that PreviewUtils writes, and builds one ImageView per page, loaded with Glide. The pager
 * becomes the whole content view, so a subclass adds overlays after calling super.onCreate.
 */
package com.zw.petwise.custom.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen pager of the images handed over by PreviewUtils, opened at the given position; a tap
 * on an image closes it. Subclasses add their actions over it with addContentView.
 */
public class PreviewActivity extends AppCompatActivity {

    protected ViewPager viewPager;
    /**
     * Null if the activity starts without the list extra, and getCount would then throw;
     * PreviewUtils.start always sets the extra.
     */
    protected List<ZWImageViewInfo> imageInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageInfos = getIntent().getParcelableArrayListExtra(PreviewUtils.IMAGE_INFOS_BUNDLE_DATA);
        viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are matched by the ImageView itself, because instantiateItem returns the
                // very view it added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(imageView).load(imageInfos.get(position).getUrl()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter must add the view to the container itself; the pager only tracks the
                // object returned.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes pages the pager no longer keeps near the current one, so off-screen
                // images do not pile up.
                container.removeView((View) object);
            }
        });
        // Must come after setAdapter, because ViewPager ignores the position while it has no
        // adapter. A missing extra opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(PreviewUtils.CURRENT_POSITION_BUNDLE_DATA, 0));
        setContentView(viewPager);
    }
}
