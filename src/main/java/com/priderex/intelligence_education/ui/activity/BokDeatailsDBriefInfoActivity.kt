/*
 * Shows a short introduction passed in the "breifinfo" intent extra, parsed as HTML into a text
 * view under a title bar. A missing or empty extra falls back to an empty string, so the view
 * shows nothing.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.priderex.intelligence_education.R

class BokDeatailsDBriefInfoActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_briefinfo
    }

    override fun initView() {
        var briefStr = if(TextUtils.isEmpty(intent.getStringExtra("breifinfo"))) "" else intent.getStringExtra("breifinfo")
        findViewById<TextView>(R.id.tv_breifinfo).text = Html.fromHtml(briefStr)
    }

    override fun initData() {

    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "简介"
    }
}
