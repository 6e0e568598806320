/*
 * Shows an empty-state screen titled "已获得", whose centered hint says the identification was issued
 * by the system and has no submitted information.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.Gravity
import android.widget.TextView

import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R

class IdentityLogSystemAwardActivity :BaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.layout_empty
    }

    override fun initView() {
        // The hint text holds a line break, and centering the gravity keeps both lines centered.
        findViewById<TextView>(R.id.tv_empty_hint).setText("当前为系统发放标识\n无提交信息")
        findViewById<TextView>(R.id.tv_empty_hint).gravity = Gravity.CENTER
    }

    override fun initData() {

    }

    override fun getTitleStr(): String {
        return "已获得"
    }

    override fun hasTitle(): Boolean {
        return true
    }
}
