/*
 * Wraps the pop_video_share layout in a focusable popup of the caller's width and height that
 * opens and closes with the video_pop_anim style, with no listeners attached.
 */
package com.priderex.intelligence_education.ui.popwindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.priderex.intelligence_education.R

class VideoSharePopWindow(
    private val mContext: Context,
    width: Int,
    height: Int
) : PopupWindow(width, height) {

    companion object {
        private val TAG = VideoSharePopWindow::class.java.simpleName

    }

    /**
     * Inflated before the init block runs, because property initializers and init blocks execute
     * in declaration order.
     */
    private val mMainView: View = LayoutInflater.from(mContext).inflate(R.layout.pop_video_share, null)

    init {
        contentView = mMainView
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())

        initData()
        initView()
    }

    private fun initData() {

    }

    private fun initView() {

        animationStyle = R.style.video_pop_anim
    }


}
