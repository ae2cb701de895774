/*
 * Lays tags out with a 15dp gap to the right and 20dp below, removing the right gap at every third
 * position (2, 5, 8…) so rows of three end flush.
 */
package com.zw.petwise.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zw.petwise.utils.ActivityUtil;

public class TagItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = ActivityUtil.dp2px(15);
        if (parent.getChildLayoutPosition(view) % 3 == 2){
            outRect.right = 0;
        }
        outRect.bottom = ActivityUtil.dp2px( 20);
    }
}
