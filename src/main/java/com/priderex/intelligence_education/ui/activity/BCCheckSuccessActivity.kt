/*
 * Confirmation screen whose only action opens the user's proofreading list and closes itself, with
 * no back control.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.widget.Button

import com.priderex.intelligence_education.R

class BCCheckSuccessActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_bc_check_success
    }

    override fun initView() {
    }

    override fun initData() {
        // Wired in initData, leaving initView empty.
        findViewById<Button>(R.id.btn_gochecklist).setOnClickListener {
            val intent = Intent(this, BCMyCheckListctivity::class.java)
            startActivity(intent)
            // Finishing means back from the list skips this screen.
            this.finish()
        }
    }

    override fun getTitleStr(): String {
        return "校对成功"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_NULL
    }
}
