/*
 * Computes per-item offsets from the item's adapter position, so spacing depends only on its
 * column and whether it is in the first row.
 */
package com.priderex.common.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid of spanCount columns: setDividerHeight pixels between rows and between columns,
 * none on the outer edges.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    /**
     * Zero until setDividerHeight is called, so items get no spacing by default.
     */
    private int mDividerHeight = 0;

    public GridDividerDecoration(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // each column gives up the same share of the gaps between columns
        outRect.left = column * mDividerHeight / mSpanCount;
        // With 3 columns and 30 px: column 0 gets left 0 and right 20, column 1 left 10 and right
        // 10, column 2 left 20 and right 0, so every gap is 30 and every item loses 20.
        outRect.right = mDividerHeight - (column + 1) * mDividerHeight / mSpanCount;
        // Every row after the first gets the gap above it.
        outRect.top = position >= mSpanCount ? mDividerHeight : 0;
    }
}
