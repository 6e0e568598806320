/*
 * Shows a result message screen whose title, detail text and button label come from intent extras,
 * with built-in defaults when extras are missing. The caller picks the button's behaviour through
 * the integer "type" extra. Type 1 simply opens MainActivity and closes this screen. Type 2 first
 * clears the local user session and, if the chat application instance exists, logs out of chat
 * without confirmation, then does the same navigation. The back key is not passed on, so the
 * button is the intended way out.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper
import android.content.Intent

/**
 * the page of operation success
 */
class OperationSuccessActivity : BaseNewActivity() {
    private var title: String = "结果通知"
    private var Btn_title: String = "我知道了"
    private var successDetail: String = ""
    /**
     * Only 1 and 2 are acted on by the button; any other value leaves the click doing nothing.
     */
    private var type: Int = 1
    private lateinit var txt_detail: TextView

    private lateinit var btn_ok: Button
    override fun getLayoutId(): Int {
        return R.layout.activity_operation_success
    }

    override fun initView() {
        txt_detail = findViewById(R.id.txt_success_detail)
        btn_ok = findViewById(R.id.btn_ok)
        // These three extras are expected from the caller; getStringExtra returns null when one is
        // missing, and the defaults above are kept in that case.
        title = intent.getStringExtra("title") ?: title
        Btn_title = intent.getStringExtra("Btn_title") ?: Btn_title
        successDetail = intent.getStringExtra("successDetail") ?: successDetail
        // A missing "type" extra reads as 1, so callers that pass only text get plain navigation
        // to MainActivity.
        type = intent.getIntExtra("type", 1)
        // The title is not shown in this view; it reaches the screen only through getTitleStr.
        txt_detail.text = successDetail
        btn_ok.text = Btn_title
        btn_ok.setOnClickListener {
            if (type == 1) {
                startActivity(Intent(this@OperationSuccessActivity, MainActivity::class.java))
                finish()
            } else if (type == 2) {

                // The local session is cleared before the chat logout, so it is gone even if the
                // chat step throws.
                UserInfoManager.getIns().logout()
                try {
                    if (MyApplication.getInstance2() != null) {
                        // The chat logout runs only when MyApplication.getInstance2() is non-null;
                        // any exception from it is swallowed, so navigation below still happens.
                        ImLoginHelper.doLogoutNoConfirm(IntellApplication.getApp(), true, null)
                    }
                } catch (e: Exception) {
                }
                startActivity(Intent(this@OperationSuccessActivity, MainActivity::class.java))
                finish()
            }
        }
    }




    override fun initData() {
    }



    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return title
    }

    override fun getBackType(): Int {
        return BACKTYPE_LOGIN
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false here skips super.onKeyDown for the back key, so the base class's
            // back handling does not run from this method.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


}
