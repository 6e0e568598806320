/*
 * Shows a fixed explanation of what a title page is, with part of one sentence set in bold.
 */
package com.solvoto.book.ui.activity

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.graphics.Typeface
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import kotlinx.android.synthetic.main.activity_titlepageintro.*

/**
 * 什么是扉页
 */
class TitlePageIntroActivity : BaseActivity() {

    companion object {
        /**
         * Launches this screen from the given context with no extras; initView and initData read
         * nothing from the intent.
         */
        fun turnTo(context: Context) {
            var intent = Intent(context, TitlePageIntroActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_titlepageintro
    }

    override fun initView() {
        var spannableString =
            SpannableString("扉页是书翻开后的第一张（即整本书的第二页），指衬纸下面印有书名、出版者名、作者名的单张页。")
        var backgroundColorSpan =
            StyleSpan(Typeface.BOLD)
        // Bolds characters 27 through 39, the list of items printed on the page, because the end
        // offset 40 is exclusive.
        spannableString.setSpan(backgroundColorSpan, 27, 40, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_bold.text = spannableString
    }

    override fun initData() {

    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "什么是扉页"
    }

}
