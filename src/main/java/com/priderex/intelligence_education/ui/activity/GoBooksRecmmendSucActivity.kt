/*
 * Shows the success screen after a submission. It has two buttons, and each one starts another
 * screen and then finishes this one, so Back does not return here.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.widget.Button

import com.priderex.intelligence_education.R

class GoBooksRecmmendSucActivity : BaseActivity() {
    override fun initView() {
        findViewById<Button>(R.id.btn_tomyrechome).setOnClickListener {
            startActivity(Intent(this,MyRecommendActivity::class.java))
            finish()
        }
        findViewById<Button>(R.id.btn_gorec).setOnClickListener {
            val sucGo=Intent(this,BooksRecommendActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings back an existing recommendation screen in the task
            // and drops the activities above it, instead of stacking a new copy.
            sucGo.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(sucGo)
            finish()
        }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
      return R.layout.activity_gobooksrecmendsuc
    }

    override fun getTitleStr(): String {
        return "提交成功"
    }

    override fun hasTitle(): Boolean {
        return  true
    }
}
