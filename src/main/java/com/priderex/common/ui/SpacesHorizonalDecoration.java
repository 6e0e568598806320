/*
 * Adds a fixed left gap to every item but the first, judged by layout position.
 */
package com.priderex.common.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal list: every item but the first keeps the given gap to its left neighbour.
 */
public class SpacesHorizonalDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesHorizonalDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position 0 keeps its left edge flush, and no gap is ever added on the right.
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.left = space;
        }
    }
}
