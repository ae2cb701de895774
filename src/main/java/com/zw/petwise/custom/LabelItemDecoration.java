/*
 * Spaces items as if three per row, taking layout position modulo 3 as the column, so the edge
 * columns lose their outer gap and rows sit flush with the list edges.
 */
package com.zw.petwise.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zw.petwise.utils.ActivityUtil;

public class LabelItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = ActivityUtil.dp2px(5);

        outRect.right = ActivityUtil.dp2px(5);
        // Position 3 (column 0) gets left 0 and right 5dp; position 5 gets left 5dp and right 0;
        // NO_POSITION (-1) matches neither branch and keeps 5dp on both sides.
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }else  if (parent.getChildLayoutPosition(view) % 3 == 2) {
            outRect.right = 0;
        }
        outRect.bottom = ActivityUtil.dp2px( 10);
    }
}
