/*
 * Applies one pixel spacing to the left, right and bottom of every item, optionally to the top of
 * the first, and drops the last item's bottom gap so the list ends flush.
 */
package com.zw.petwise.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    /**
     * False unless the two-argument constructor enables it.
     */
    private boolean isFirstItemSpace;

    public SpacesItemDecoration(int space) {
        this.space = space;
        isFirstItemSpace = false;
    }

    public SpacesItemDecoration(int space, boolean isFirstItemSpace) {
        this.space = space;
        this.isFirstItemSpace = isFirstItemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Top margin only for the first item, when enabled
        if (parent.getChildLayoutPosition(view) == 0) {
            if (isFirstItemSpace) {
                outRect.top = space;
            }
        }
        // Needs an attached adapter; with 5 items, position 4 gets bottom 0, and a single item
        // with the flag set gets top space and bottom 0.
        int lastItemPosition = parent.getAdapter().getItemCount() - 1;
        if (parent.getChildLayoutPosition(view) == lastItemPosition) {
            outRect.bottom = 0;
        }
    }
}
