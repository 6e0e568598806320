/*
 * Shows a focusable popup built from layout_home_choice and forwards a tap on either of its two
 * rows to one OnItemClickListener. The listener is optional and can be set at any time after
 * construction. Taps made before setOnItemClickListener is called do nothing, because of the safe
 * call.
 */
package com.priderex.intelligence_education.ui.popwindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.priderex.intelligence_education.R

class HomeChoicePop(private val mContext: Context,width:Int,height:Int ) : PopupWindow(width, height ) {
    private var mOnItemClickListener:OnItemClickListener ?=null
    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_choice,null)
        contentView.findViewById<LinearLayout>(R.id.ll_opencourse).setOnClickListener {
            mOnItemClickListener?.let {
                it.onCreateOpenCourse()
            }
        }
        contentView.findViewById<LinearLayout>(R.id.ll_video).setOnClickListener {
            mOnItemClickListener?.let {
                it.onCreateLittleShare()
            }
        }


        // Focusable so the popup takes key events such as back; the empty BitmapDrawable gives it
        // a background, which PopupWindow needs before it will dismiss on outside touches.
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
    }

    fun setOnItemClickListener(onItemClickListener:OnItemClickListener){
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener{
        fun onCreateOpenCourse()
        fun onCreateLittleShare()
    }
}
