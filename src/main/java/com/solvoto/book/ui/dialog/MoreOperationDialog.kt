/*
 * A bottom sheet style dialog showing report and cancel entries. init sizes the window to the full
 * screen width with wrapped height and pins it to the bottom. Cancel dismisses the dialog itself.
 * The report view is handed to callers through Report(), so they attach its action.
 */
package com.solvoto.book.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.R

class MoreOperationDialog(private val mContext: Context, theme: Int) : Dialog(mContext, theme) {
    private var txt_cancel: TextView? = null
    private var txt_report: TextView? = null
    init {
        setContentView(R.layout.more_operation_dialog)
        // 0xFFFFFF as an ARGB int has a zero alpha byte, so the decor view is drawn fully
        // transparent rather than white.
        window!!.decorView.setBackgroundColor(0xFFFFFF)
        window!!.setWindowAnimations(com.priderex.common.R.style.dialog_anim)
        val context = window!!.context
        val resources = context.resources
        window!!.setLayout(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)
        initView(window!!)
    }

    /**
     * Looks the view up again on each call, so callers can set its click handler after
     * construction.
     */
    fun Report(): TextView {
        return findViewById<View>(R.id.txt_report) as TextView
    }
    private fun initView(window: Window) {
        txt_report = window.findViewById(R.id.txt_report) as TextView?
        txt_cancel = window.findViewById(R.id.txt_cancel) as TextView?
        txt_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * Returns the dialog itself so a caller can show it and keep the reference in one expression.
     */
    fun showTips(): MoreOperationDialog {
        show()
        return this
    }
}
