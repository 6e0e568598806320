/*
 * Adds a top gap of space pixels above every RecyclerView item except the one at layout position
 * 0, and logs each position as offsets are computed.
 */
package com.solvoto.user.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemVirticalDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int mHcount = 2;//几个一行，默认2个

    public SpaceItemVirticalDecoration(int space) {
        this.space = space;
    }

    public SpaceItemVirticalDecoration(int space, int hCount) {
        this.space = space;
        this.mHcount = hCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Log.d("getChildLayoutPosition", parent.getChildLayoutPosition(view) + "");
        // With space 10, positions 0, 1 and 2 get top offsets 0, 10 and 10.
        if (parent.getChildLayoutPosition(view) != 0)
            outRect.top = space;
    }
}
