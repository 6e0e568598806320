/*
 * Static screen that shows the live-streaming conduct rules from its layout.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R

class LiveProtocolActivity : BaseActivity() {
    override fun getLayoutId(): Int =R.layout.activity_liveprotocal
    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * Turns on the base title bar, which displays getTitleStr.
     */
    override fun hasTitle(): Boolean = true
    override fun getTitleStr(): String = "智慧教育直播行为规范"

}
