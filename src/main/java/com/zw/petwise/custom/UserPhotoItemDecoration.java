/*
 * Sets the spacing around each item of a two-column photo grid: a 15dp outer side margin, a 2.5dp
 * inner margin toward the neighbouring column, and a 5dp gap below.
 */
package com.zw.petwise.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class UserPhotoItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = ConvertUtils.dp2px(15);
        outRect.right = ConvertUtils.dp2px(15);

        // Even positions such as 0 and 2 narrow their right side and odd positions such as 1 and 3
        // narrow their left side, so two neighbours share 2.5 + 2.5 = 5dp.
        if(parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.left = ConvertUtils.dp2px(2.5f);
        } else if(parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.right = ConvertUtils.dp2px(2.5f);
        }

        outRect.bottom = ConvertUtils.dp2px(5);
    }
}
