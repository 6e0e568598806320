package com.priderex.common.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid list: dividerWidth pixels between neighbouring columns (shared out so
 * every cell keeps the same width) and setDividerHeight pixels under each row.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private int dividerHeight;

    public GridDividerDecoration(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position < 0 ? 0 : position % spanCount;
        outRect.set(column * dividerWidth / spanCount, 0, dividerWidth - (column + 1) * dividerWidth / spanCount, dividerHeight);
    }
}
