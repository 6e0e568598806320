/*
 * Adds an on/off switch to a LinearLayoutManager. While the switch is off, both scroll-capability
 * checks return false, so the attached list ignores scrolling in either direction. While it is on,
 * the parent's orientation-based answer is returned unchanged.
 */
package com.priderex.intelligence_education.ui.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager : LinearLayoutManager {
    private var isScrollEnabled = true

    constructor(context: Context) : super(context) {}

    /**
     * Starts as true. The new value is read on the next scroll check, so it can be flipped at any
     * time.
     */
    fun setScrollEnabled(flag: Boolean) {
        this.isScrollEnabled = flag
    }

    override fun canScrollHorizontally(): Boolean {
        //关闭时禁止横向的滚动
        return isScrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        //关闭时禁止纵向的滚动
        return isScrollEnabled && super.canScrollVertically()
    }

}
