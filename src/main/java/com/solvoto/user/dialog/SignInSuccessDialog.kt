/*
 * Shows a centred dialog with a score message and a button, using the same transparent, full-width
 * window setup as the rules dialog. init caches the text and button views, setScore() fills the
 * text, and IGet() returns the button so a click action can be attached, since none is set here.
 */
package com.solvoto.user.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.solvoto.user.R

class SignInSuccessDialog(mContext: Context, theme: Int) : Dialog(mContext, theme) {
    private var txt_get_score: TextView? = null
    private var btn_i_get: Button? = null

    private val mContext: Context = mContext

    init {
        setContentView(R.layout.sign_in_success_dialog)
        window!!.decorView.setBackgroundColor(0x00FFFFFF)
        window!!.setWindowAnimations(com.priderex.common.R.style.dialog_anim)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        val w = window!!

        initView(w)
    }
    /**
     * Looks the button up again on each call instead of using the cached field; the cast throws if
     * the layout has no btn_i_get.
     */
    fun IGet(): Button {
        return findViewById<View>(R.id.btn_i_get) as Button
    }

    private fun initView(contentView: Window) {
        txt_get_score = contentView.findViewById(R.id.txt_get_score)
        btn_i_get = contentView.findViewById(R.id.btn_i_get)
    }

    /**
     * txt_get_score must have been found in initView, or the !! throws; the number is placed
     * between a fixed prefix and a fixed suffix.
     */
    fun setScore(score: Int) {
        txt_get_score!!.text = "恭喜获得" + score + "学分"
    }
    fun showTips(): SignInSuccessDialog {
        show()
        return this
    }
}
