/*
 * Adds a fixed top gap of space pixels above every item in a RecyclerView, and logs each item's
 * layout position as offsets are computed.
 */
package com.solvoto.user.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemVirticalAllDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int mHcount = 2;//几个一行，默认2个

    public SpaceItemVirticalAllDecoration(int space) {
        this.space = space;
    }

    public SpaceItemVirticalAllDecoration(int space, int hCount) {
        this.space = space;
        this.mHcount = hCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Log.d("getChildLayoutPosition", parent.getChildLayoutPosition(view) + "");
        // Only the top is set. With space 8, every row, the first included, gets 8 above it.
        outRect.top = space;
    }
}
