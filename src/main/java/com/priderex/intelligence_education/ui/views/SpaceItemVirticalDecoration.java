/*
 * Adds a vertical gap of space pixels above each RecyclerView item except the one at layout
 * position 0, so the gap appears between items but not before the first.
 */
package com.priderex.intelligence_education.ui.views;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class SpaceItemVirticalDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int mHcount = 2;//default is  2 columns

    public SpaceItemVirticalDecoration(int space) {
        this.space = space;
    }
    
    public SpaceItemVirticalDecoration(int space, int hcount) {
        this.space = space;
        this.mHcount = hcount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Log.d("getChildLayoutPosition",""+parent.getChildLayoutPosition(view));
        // With space 8 and items A, B, C, A gets no offset while B and C each get 8 pixels above
        // them.
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
