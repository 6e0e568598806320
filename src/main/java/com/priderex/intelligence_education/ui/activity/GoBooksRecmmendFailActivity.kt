/*
 * Shows the failure screen after a submission. initData fills the tip from an optional "errorCode"
 * extra and wires the feedback button, which opens the suggestion screen and closes this one.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView

import com.priderex.intelligence_education.R

class GoBooksRecmmendFailActivity : BaseActivity() {
    override fun initView() {
    }

    override fun initData() {
        val  error=intent.getStringExtra("errorCode")
        // TextUtils.isEmpty covers both a missing extra and an empty one, and in either case the
        // layout's own tip text stays.
        if(!TextUtils.isEmpty(error)){
            val tv_tips=findViewById<TextView>(R.id.tv_tips_fail)
            var error_custom=resources.getString(R.string.intelliedu_str_errorcode)
            error_custom=String.format(error_custom,error)
            tv_tips.setText(error_custom)
        }

        findViewById<Button>(R.id.btn_gofeedback).setOnClickListener {
            startActivity(Intent(this,SuggestionCreateActivity::class.java))
            finish()
        }
    }

    override fun getLayoutId(): Int {
      return R.layout.activity_gobooksrecmendfail
    }

    override fun getTitleStr(): String {
        return "提交失败"
    }

    override fun hasTitle(): Boolean {
        return  true
    }
}
