/*
 * Shows a centred, animated sign-in rules dialog whose only button closes it. The constructor sets
 * the content, clears the window background, sizes and centres the window, then wires the button.
 * showTips() shows the dialog and returns it so calls can be chained.
 */
package com.solvoto.user.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.user.R

class SignInRuleDialog(mContext: Context, theme: Int) : Dialog(mContext, theme) {
    private var btn_i_get: Button? = null
    private val mContext: Context = mContext

    init {
        setContentView(R.layout.sign_in_rule_dialog)
        // The colour has zero alpha, so the window's own background is fully transparent and only
        // the layout's drawing shows.
        window!!.decorView.setBackgroundColor(0x00FFFFFF)
        window!!.setWindowAnimations(com.priderex.common.R.style.dialog_anim)
        // Full screen width, height of the content.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        val w = window!!

        initView(w)
    }


    /**
     * Window.findViewById searches the content set in init, so this must run after setContentView;
     * if the layout has no btn_i_get, no listener is attached.
     */
    private fun initView(contentView: Window) {
        btn_i_get = contentView.findViewById(R.id.btn_i_get)
        if (null != btn_i_get) {
            btn_i_get!!.setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
        }

    }

    fun showTips(): SignInRuleDialog {
        show()
        return this
    }
}
