/*
 * Shows a withdrawal-failure screen whose reason text comes from the launching Intent, and closes
 * itself when its button is tapped. Layout, title, back style and page id reach the base activity
 * through overrides, and initData attaches a PersonalPresent with this activity as its callback.
 * Both view fields are lateinit, so initView must run before initListener touches the button.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent

class WithdrawFailActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.ILoginV5CallBack {

    companion object {
        private const val TAG = "RegisterActivity"
    }

    private lateinit var mTxtFailFail: TextView
    private lateinit var mBtnGetIt: Button

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_fail
    }

    override fun getTitleStr(): String {
        return "提现失败"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getPageId(): String {
        return "0.1"
    }

    override fun initData() {
        basePresent = PersonalPresent(this)
    }

    override fun initView() {
        mTxtFailFail = findViewById(R.id.txt_fail_reason)
        mBtnGetIt = findViewById(R.id.btn_get_it)
        // The key "fail_Reason" is case-sensitive; if the extra is absent, getStringExtra returns
        // null and the text defined in activity_withdraw_fail stays on screen.
        intent.getStringExtra("fail_Reason")?.let { mTxtFailFail.text = it }
    }

    override fun initListener() {
        mBtnGetIt.setOnClickListener(object : OnDelayClickListener(0) {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Required by ILoginV5CallBack; all six bodies are empty, so presenter results change nothing
     * on this screen.
     */
    override fun LoginonSucess(token: Any) {
    }

    override fun LoginonAccountFrozen() {
    }

    override fun Loginonfailed(msg: String) {
    }

    override fun LoginonFailedByNum() {
    }

    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }
}
