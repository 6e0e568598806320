/*
 * Success screen that shows the "msg" extra in tv_tips, and its only button just finishes it. It
 * is started either with a fresh Intent or with a caller-built Intent that carries the message.
 */
package com.solvoto.book.ui.activity

import android.content.Context
import android.content.Intent

import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import kotlinx.android.synthetic.main.activity_gobooksrecmendsuc1.*

class GoBooksRecmmendSucActivity :BaseActivity(){
    override fun getLayoutId(): Int
        = R.layout.activity_gobooksrecmendsuc1

    override fun initView() {
        btn_gorec.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // When "msg" is absent, getStringExtra returns null and tv_tips is left empty. Any
        // exception thrown here is ignored and the screen still opens.
        try {
            val msg = intent.getStringExtra("msg")
            tv_tips.text = msg
        }catch (e: Exception){

        }
    }

    override fun getTitleStr(): String
        = "提交成功"

    override fun hasTitle(): Boolean {
        return true
    }

    companion object {
        fun turnTo(context: Context) {
            val intent = Intent(context, GoBooksRecmmendSucActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * A caller-supplied intent is retargeted to this screen, so extras such as "msg" set on it
         * carry through.
         */
        fun turnTo(context: Context,intent: Intent){
            intent.setClass(context, GoBooksRecmmendSucActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_NULL
    }

}
