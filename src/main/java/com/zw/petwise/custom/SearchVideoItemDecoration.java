/*
 * Gives two columns 15dp outer margins and 5dp inner gaps, choosing the sides by whether the
 * layout position is even or odd.
 */
package com.zw.petwise.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zw.petwise.utils.ActivityUtil;

/**
 * 找视频 适配器注解
 */
public class SearchVideoItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = ActivityUtil.dp2px(15);

        outRect.right = ActivityUtil.dp2px(15);
        // Odd positions (right column) get left 5dp and right 15dp, and even ones the reverse, so
        // neighbours leave 10dp between them; -1 matches neither branch and keeps 15dp on both
        // sides.
        if (parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.left = ActivityUtil.dp2px(5);
        } else if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.right = ActivityUtil.dp2px(5);
        }
        outRect.bottom = ActivityUtil.dp2px(10);
    }
}
