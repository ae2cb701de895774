/*
 * Gives each item of a vertical RecyclerView a fixed bottom gap, and by default removes that gap
 * from the last item so the list ends flush.
 */
package com.zw.petwise.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表的item间距
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 每行间距
     */
    private int space;
    /**
     * 是否给最后一条数据添加底部间距
     */
    private boolean isAddSpaceToLastData;

    /**
     * 构造函数
     *
     * @param space 每行间距
     */
    public VerticalItemDecoration(int space) {
        this.space = space;
        isAddSpaceToLastData = false;
    }

    /**
     * Works like the one-argument form, but passing true keeps the gap under the last item as
     * well.
     */
    public VerticalItemDecoration(int space, boolean isAddSpaceToLastData) {
        this.space = space;
        this.isAddSpaceToLastData = isAddSpaceToLastData;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,  @NonNull View view, RecyclerView parent, RecyclerView.State state) {
        // The space value is used as given, with no dp conversion. The parent must already have an
        // adapter. With 3 items the last position is 2, so only position 2 can lose its gap.
        outRect.bottom = space;
        //最后一条数据的位置
        int itemCount = parent.getAdapter().getItemCount() - 1;
        //如果是最后一条数据，且不需要添加底部多余的间距，就把底部间距设置为0
        if (parent.getChildLayoutPosition(view) == itemCount) {
            if (!isAddSpaceToLastData) {
                outRect.bottom = 0;
            }
        }
    }
}
