/*
 * A ViewFlipper that rebuilds its children from an adapter and cycles through them vertically.
 * setAdapter stops flipping and drops the old children. For each item it asks the adapter for a
 * new view, fills it and adds it. Flipping restarts only when there are at least two children, so
 * an empty or one-item list stays still.
 */
package com.zw.petwise.custom.views.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows the adapter's items one at a time, sliding up to the next every three seconds.
 */
public class VerticalBannerView extends ViewFlipper {

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    public <T> void setAdapter(BaseBannerAdapter<T> adapter) {
        stopFlipping();
        removeAllViews();
        for (T data : adapter.mDatas) {
            View view = adapter.getView(this);
            adapter.setItem(view, data);
            addView(view);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * Offsets are fractions of the parent's height: slide(1, 0) enters from one full height below,
     * slide(0, -1) leaves one full height upward, and each takes 500 ms.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }
}
