/*
 * Failure screen shown after a submission. It formats the "errorCode" extra into the
 * intelliedu_str_errorcode string resource. Its button reopens GoBooksRecmmendActivity when type
 * is 0 and then closes itself in every case.
 */
package com.solvoto.book.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import kotlinx.android.synthetic.main.activity_gobooksrecmendfail2.*

class GoBooksRecmmendFailActivity :BaseActivity(){
    override fun getLayoutId(): Int
        = R.layout.activity_gobooksrecmendfail2

    override fun initView() {

    }

    override fun initData() {
        val failcode = intent.getStringExtra("errorCode")
        val type = intent.getIntExtra("type",0)
        // With no error code, tv_tips_fail keeps the layout's default text.
        if(!TextUtils.isEmpty(failcode)) {
            tv_tips_fail.text = String.format(resources!!.getString(R.string.intelliedu_str_errorcode), failcode)
        }
        btn_gofeedback.setOnClickListener {
            // Type defaults to 0 when absent, so a caller must pass a non-zero type to close
            // without reopening GoBooksRecmmendActivity.
            if(type == 0) {
                GoBooksRecmmendActivity.turnTo(this)
            }
            finish()
        }
    }

    override fun getTitleStr(): String
        = "提交失败"

    companion object {
        fun turnTo(context: Context, intent: Intent) {
            intent.setClass(context, GoBooksRecmmendFailActivity::class.java)
            context.startActivity(intent)
        }

        fun turnTo(context: Context) {
            val intent = Intent(context, GoBooksRecmmendFailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun hasTitle(): Boolean {
        return true
    }
}
