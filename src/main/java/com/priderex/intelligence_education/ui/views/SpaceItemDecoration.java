/*
 * Spaces grid items in a RecyclerView: half of spaceH on each side and all of it on top, with the
 * outer inset dropped in the first and last column.
 */
package com.priderex.intelligence_education.ui.views;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Column count; must not be zero, or the modulo in getItemOffsets throws ArithmeticException.
     */
    private int mHcount = 2;
    private int spaceH;
    private int spaceV;

    public SpaceItemDecoration(int space) {
        this.spaceH = space;
    }

    public SpaceItemDecoration(int num,int space) {
        this.spaceH = space;
        mHcount = num;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spaceH / 2;
        outRect.right = spaceH / 2;
        outRect.top = spaceH;
        Log.d("getChildLayoutPosition", "" + parent.getChildLayoutPosition(view));
        // No left spacing for the first column, no right spacing for the last column
        if (parent.getChildLayoutPosition(view) % mHcount == 0) {
            outRect.left = 0;
        }
        // With mHcount 3, positions 2, 5 and 8 fall in the last column.
        if (parent.getChildLayoutPosition(view) % mHcount ==mHcount-1) {
            outRect.right = 0;
        }
    }
}
