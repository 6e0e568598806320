/*
 * Static screen with a recommendation-rules title whose content comes entirely from the
 * activity_bookrecrule layout. initView and initData do nothing, and it is opened with turnTo.
 */
package com.solvoto.book.ui.activity

import android.content.Context
import android.content.Intent

import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R

class BookEditeRuleActivity :BaseActivity(){
    override fun getLayoutId(): Int
        = R.layout.activity_bookrecrule

    override fun initView() {

    }

    override fun initData() {
    }

    override fun hasTitle(): Boolean {

        return true
    }

    override fun getTitleStr(): String
        = "推荐相关规则"

    companion object{


        fun turnTo(context: Context){
            val intent = Intent(context,BookEditeRuleActivity::class.java)
            context.startActivity(intent)
        }


    }

}
