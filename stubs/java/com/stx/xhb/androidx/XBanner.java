// Stand-in for XBanner (com.stx.xhb.androidx, not served by any registry here): only the members this app calls.
// A ViewPager with one page per data item, each inflated from the layout given to setBannerData, in clip-children
// mode (the only mode the app sets): neighbouring pages show at the sides.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class XBanner extends RelativeLayout {
    private ViewPager viewPager;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        if (viewPager != null) viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Ignored: every banner built by setBannerData uses the clip-children layout with side pages
     * showing, whereas XBanner switches to full-width pages when this is false.
     */
    public void setIsClipChildrenMode(boolean mode) {
    }

    public void setBannerCurrentItem(int position) {
        if (viewPager != null) viewPager.setCurrentItem(position);
    }

    public void setBannerData(@LayoutRes final int layoutResId, final List<?> models) {
        viewPager = new ViewPager(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int margin = (int) (30 * getResources().getDisplayMetrics().density);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        viewPager.setPageMargin(margin / 3);
        viewPager.setOffscreenPageLimit(2);
        setClipChildren(false);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per item with no wrap-around past the last one, unlike XBanner, which
                // by default loops its pages endlessly.
                return models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final View view = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
                final Object model = models.get(position);
                if (bannerAdapter != null) bannerAdapter.loadBanner(XBanner.this, model, view, position);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(XBanner.this, model, view, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (onPageChangeListener != null) viewPager.addOnPageChangeListener(onPageChangeListener);
        addView(viewPager, lp);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
