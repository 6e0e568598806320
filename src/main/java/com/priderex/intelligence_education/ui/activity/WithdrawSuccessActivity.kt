/*
 * Shows a fixed withdrawal-success screen with one button that finishes the activity, returning to
 * whatever lies beneath it in the back stack. Layout, title, back style and page id reach the base
 * activity through overrides, and initData attaches a PersonalPresent with this activity as its
 * callback. Unlike the failure screen, it reads nothing from the Intent.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.Button

import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent

class WithdrawSuccessActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.ILoginV5CallBack {

    companion object {
        private const val TAG = "RegisterActivity"
    }

    private lateinit var mBtnGetIt: Button

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_success
    }

    override fun getTitleStr(): String {
        return "提现成功"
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
        mBtnGetIt = findViewById(R.id.btn_get_it)
    }

    override fun initListener() {
        // mBtnGetIt is lateinit, so this throws UninitializedPropertyAccessException unless
        // initView has already run.
        mBtnGetIt.setOnClickListener(object : OnDelayClickListener(0) {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Required by ILoginV5CallBack; every body is empty, so presenter callbacks have no effect
     * here.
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
