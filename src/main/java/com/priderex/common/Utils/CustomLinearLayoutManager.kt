/*
 * Adds a switch to LinearLayoutManager: while it is off, both scroll checks return false, so the
 * list cannot scroll either way; while on, the layout orientation decides as usual.
 */
package com.priderex.common.Utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Starts true, so scrolling behaves normally until setScrollEnabled(false) is called.
     */
    private var isScrollEnabled = true
    fun setScrollEnabled(isScrollEnabled: Boolean) {
        this.isScrollEnabled = isScrollEnabled
    }

    override fun canScrollHorizontally(): Boolean {
        // isScrollEnabled 为 false 时禁止水平滑动
        return isScrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        // isScrollEnabled 为 false 时禁止垂直滑动
        return isScrollEnabled && super.canScrollVertically()
    }
}
