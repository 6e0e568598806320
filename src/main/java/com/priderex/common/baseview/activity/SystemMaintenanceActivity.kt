/*
 * Shows a maintenance notice whose HTML text arrives in the launching intent, offers an
 * administrator-login button, and sends back presses to the home screen.
 */
package com.priderex.common.baseview.activity

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SystemMaintenanceActivity : BaseActivity() {
    private var mSystemMaintenanceContent = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_sys_maintenance
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_complete).text = "管理员登录"
        findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_complete).setTextColor(
            resources.getColor(
                R.color.common_color_999999,
            ),
        )
        findViewById<TextView>(R.id.tv_complete)
            .setOnClickListener { view ->
                ARouter.getInstance().build("/login/loginactivity").withInt("loginStatus", 110).navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        // Empty content skips HTML parsing; otherwise the markup is rendered, and
        // LinkMovementMethod on the next line makes its links tappable.
        findViewById<TextView>(R.id.tv_sys_maintenance_content).text =
            if (TextUtils.isEmpty(mSystemMaintenanceContent)) {
                ""
            } else {
                Html.fromHtml(mSystemMaintenanceContent)
            }
        findViewById<TextView>(R.id.tv_sys_maintenance_content).movementMethod = LinkMovementMethod.getInstance() // 使TextView中的链接可以点击
    }

    override fun initData() {
        // The launching intent must carry this extra under the key exactly as spelled here; if it
        // is absent, !! throws NullPointerException.
        mSystemMaintenanceContent = intent.getStringExtra("systemMaintenceContent")!!
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "系统温馨提示"
    }

    /**
     * Because super is not called, the activity is not finished; the home intent only brings the
     * launcher to the front.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_NULL
    }
}
