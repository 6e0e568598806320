/*
 * Adds vertical spacing between RecyclerView items by giving every item except the one at layout
 * position 0 a top offset of space pixels. Gaps therefore appear only between items and not above
 * the first one.
 */
package com.solvoto.video.ui;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 中间分割线
 */
public class SpaceItemVirticalDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int mHcount = 2;

    public SpaceItemVirticalDecoration(int space) {
        this.space = space;
    }

    public SpaceItemVirticalDecoration(int space, int count) {
        this.space = space;
        mHcount = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Logs the layout position on every offset pass.
        Log.d("getChildLayoutPosition", parent.getChildLayoutPosition(view) + "");
        if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;//每行之间的距离
        }
    }
}
