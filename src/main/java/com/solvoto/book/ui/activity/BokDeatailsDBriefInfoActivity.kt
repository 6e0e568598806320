/*
 * Shows an HTML-formatted description passed in the "breifinfo" extra and sets the header text
 * from the "type" extra.
 */
package com.solvoto.book.ui.activity

import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import kotlinx.android.synthetic.main.activity_briefinfo.*

class BokDeatailsDBriefInfoActivity :BaseActivity(){
    override fun getLayoutId(): Int
        = R.layout.activity_briefinfo

    override fun initView() {
        // A missing or empty extra is replaced by "", so Html.fromHtml always gets a non-null
        // string.
        tv_breifinfo.setText( Html.fromHtml(if (TextUtils.isEmpty(intent.getStringExtra("breifinfo"))) "" else intent.getStringExtra("breifinfo")))
        // Type defaults to 0 when absent. Any value other than 0 or 1 leaves tv_title with the
        // text the layout gives it.
        val type = intent.getIntExtra("type",0)
        if(type == 1){
            findViewById<TextView>(R.id.tv_title).setText("教材目录")
        }else if (type == 0){
            findViewById<TextView>(R.id.tv_title).setText("内容简介")
        }
    }

    override fun initData() {
    }

    override fun getTitleStr(): String
        = "简介"

    override fun hasTitle(): Boolean {
        return true
    }
}
