package com.priderex.intelligence_education.ui.uihelper

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks, before a live room is opened, whether it is shown upright or sideways: a panel at the
 * bottom with the two choices; the chosen one ("portrait" or "landscape", as AnchorActivity reads
 * it) goes to the callback. Dismissing the panel chooses nothing.
 */
class LiveScreenOrientationHelper {

    interface Callback {
        fun screenOrientation(orientation: String)
    }

    fun showPanDialog(activity: Activity, callback: Callback) {
        val dialog = Dialog(activity)
        val panel = LinearLayout(activity)
        panel.orientation = LinearLayout.VERTICAL
        panel.setBackgroundColor(Color.WHITE)
        fun choice(text: String, orientation: String?) {
            val item = TextView(activity)
            item.text = text
            item.textSize = 16f
            item.setTextColor(if (orientation == null) Color.parseColor("#757575") else Color.parseColor("#212121"))
            item.gravity = Gravity.CENTER
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            item.setPadding(pad, pad, pad, pad)
            item.setOnClickListener {
                dialog.dismiss()
                if (orientation != null) callback.screenOrientation(orientation)
            }
            panel.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        choice("竖屏直播", "portrait")
        choice("横屏直播", "landscape")
        choice("取消", null)
        dialog.setContentView(panel)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
