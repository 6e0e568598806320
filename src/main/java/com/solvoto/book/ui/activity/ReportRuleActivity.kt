/*
 * Shows the report rules screen: a fixed layout under a title bar, with no view setup or data
 * loading.
 */
package com.solvoto.book.ui.activity

import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R

/**
 * 举报规约
 */
class ReportRuleActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_report_rule
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "举报规则"
    }

}
