/*
 * Confirmation screen shown after a report is submitted. It shows a sentence in which the "平台共建"
 * segment is a coloured link. Tapping the link closes this screen and routes to
 * "/book/PlatformBuildActivity" through ARouter. The back key bypasses super.onKeyDown, so the
 * user leaves through btn_i_get_it or the link.
 */
package com.solvoto.book.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import kotlinx.android.synthetic.main.report_commit_success_layout.*

class CommitSuccessActivity : BaseActivity() {

    override fun getLayoutId(): Int
        = R.layout.report_commit_success_layout

    override fun initView() {
        btn_i_get_it.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        var spanString = SpannableStringBuilder()
        spanString.append("在[我的]-[平台共建]中查询举报进度")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Finishing first means pressing back from the routed screen will not return here.
                finish()
                ARouter.getInstance().build("/book/PlatformBuildActivity").navigation()
            }
        }
        // The prefix "在[我的]-[" is 7 characters long and "平台共建" is 4, so the clickable range is
        // indices 7 to 11.
        spanString.setSpan(clickableSpan, "在[我的]-[".length, "在[我的]-[".length + "平台共建".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        txt_platform_build.text = spanString
        // The end is counted from the tail instead: the full text is 19 characters and "]中查询举报进度"
        // is 8, so 19 − 8 = 11. That gives the same 7 to 11 range as the link.
        spanString.setSpan(ForegroundColorSpan(Color.parseColor("#2696FF")), "在[我的]-[".length, spanString.length - "]中查询举报进度".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        txt_platform_build.movementMethod = LinkMovementMethod.getInstance()
        // The text is set again after the colour span is added so the displayed text carries it.
        txt_platform_build.text = spanString
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String
        = "提交成功"

    override fun getBackType(): Int {
        return 1
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截back键
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
