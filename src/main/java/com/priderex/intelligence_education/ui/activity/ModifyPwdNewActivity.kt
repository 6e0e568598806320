/*
 * Change-password screen where the user enters the current password, a new password and its
 * confirmation. The commit button is enabled only while the current-password field is non-empty. A
 * tap checks the fields, shows the loading dialog and sends them with the stored login token to
 * the presenter. The presenter replies through onsucess, which dismisses the dialog, shows a toast
 * and closes the screen after 300 ms, or through onfailed, which dismisses the dialog and shows
 * the message.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.com.zalbenex.priderex.R

import com.priderex.common.Utils.UIUtils
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager

class ModifyPwdNewActivity : BaseNewActivity(), PersonalContract.IPersonalView {
    private var mPersonalPresent: PersonalContract.IPersonalPresent? = null
    /**
     * Created as cancelable in initView. showDialog reuses it and makes its own non-cancelable
     * dialog only if this is still null.
     */
    private var commonLoadingDialog: CommonLoadingDialog? = null
    private var btn_commit: TextView? = null
    private var et_newpassword: EditText? = null
    private var et_confirmpwd: EditText? = null
    private var et_originpassword: EditText? = null

    override fun initView() {
        commonLoadingDialog = CommonLoadingDialog(this)
        commonLoadingDialog!!.setCancelable(true)
        btn_commit = findViewById<TextView>(R.id.btn_commit)
        et_newpassword = findViewById<EditText>(com.priderex.intelligence_education.R.id.et_newpassword)
        et_confirmpwd = findViewById<EditText>(com.priderex.intelligence_education.R.id.et_confirmpwd)
        et_originpassword = findViewById<EditText>(com.priderex.intelligence_education.R.id.et_originpassword)
        // Only the current-password field drives the button state; the new and confirmation fields
        // are checked on click.
        et_originpassword!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btn_commit!!.setEnabled(!TextUtils.isEmpty(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        btn_commit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in order: the current password is non-empty, the new password passes
                // checkPwd, and the confirmation matches. The first failure shows a toast and
                // returns before any request.
                if (TextUtils.isEmpty(et_originpassword!!.text.toString())) {
                    ToastHelper.toastMultiShortCenter("请输入原密码")
                    return
                }
                if (!TextUtilsHelper.checkPwd(et_newpassword!!.text.toString())) {
                    ToastHelper.toastMultiShortCenter("请输入8-20位数字和字母密码")
                    return
                }
                if (et_newpassword!!.text.toString() != et_confirmpwd!!.text.toString()) {
                    ToastHelper.toastMultiShortCenter("两次密码输入不一致")
                    return
                }
                // The dialog covers the wait until onsucess or onfailed. The presenter receives
                // new, original and confirmation passwords in that order, then the token saved at
                // login.
                showDialog()//启动dialog
                //请求
                mPersonalPresent!!.getModifyPwd(
                        et_newpassword!!.text.toString(),
                        et_originpassword!!.text.toString(),
                        et_confirmpwd!!.text.toString(),
                        UserInfoManager.getIns().token
                )
            }
        })
    }

    /**
     * The presenter reports back to this activity through onsucess and onfailed.
     */
    override fun initData() {
        mPersonalPresent = PersonalPresent(this)
    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.activity_modifypwd_new
    }

    override fun onsucess(obj: Any) {
        //停止dialog
        UIUtils.dissMissDialog(commonLoadingDialog)

        // The toast appears first, and finish runs 300 ms later through a Handler on the current
        // thread's looper.
        ToastHelper.toastMultiShortCenter("密码修改成功")

        //退回上一个界面
        Handler().postDelayed(object : Runnable {
            override fun run() {
                finish()
            }

        }, 300)
    }

    override fun onfailed(msg: String) {
        //停止dialog
        UIUtils.dissMissDialog(commonLoadingDialog)
        // The dialog is dismissed and the fields keep their input, so the user can correct them
        // and commit again.
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "修改密码"
    }

    /**
     * 启动dialog
     */
    private fun showDialog() {
        // This is null only if showDialog runs before initView; in that case a non-cancelable
        // dialog is made.
        if (commonLoadingDialog == null) {
            commonLoadingDialog = CommonLoadingDialog(this@ModifyPwdNewActivity)
            commonLoadingDialog!!.setCancelable(false)
        }
        // Calling show is skipped when the dialog is already visible, so repeated taps don't show
        // it again.
        if (!commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.show()
        }
    }
}
