/*
 * A focusable dropdown with two choices, open course and short share, that forwards each tap to a
 * single optional listener and records it for analytics; the owner shows it, sets the listener and
 * dismisses it.
 */
package com.priderex.common.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.priderex.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class HomeChoicePop(private val mContext: Context,width: Int,height: Int): PopupWindow(width,height) {
    private var mOnItemClickListener:OnItemClickListener? = null
    init {
        contentView = LayoutInflater.from(mContext).inflate(
            R.layout.layout_home_choice,
            null
        )

        contentView.findViewById<LinearLayout>(R.id.ll_opencourse).setOnClickListener {
            mOnItemClickListener?.onCreateOpenCourse();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        contentView.findViewById<LinearLayout>(R.id.ll_video).setOnClickListener {
            mOnItemClickListener?.onCreateLittleShare();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Being focusable with a background set lets the popup take key events and close on an
        // outside touch.
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener{
        fun onCreateOpenCourse()
        fun onCreateLittleShare()
    }

}
