/*
 * Lets the user change the password. The commit button is enabled only while the original-password
 * field has text. A click checks the three fields in order, shows a loading dialog and asks the
 * presenter to change the password. The presenter answers through onsucess or onfailed, and both
 * close the dialog; on success a toast is shown and the screen closes 300 ms later. initData must
 * set the presenter before the first commit click, because the click reads it with `!!`.
 */
package com.priderex.intelligence_education.ui.activity

import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.com.zalbenex.priderex.R
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Screen for changing the password: checks the fields on the client (the confirmation must match
 * the new password), then sends the original and new password to the presenter and reacts to
 * onsucess/onfailed.
 */
class ModifyPwdActivity:Base2BasePresentActivity<PersonalContract.IPersonalPresent>(),PersonalContract.IPersonalView {
    /**
     * Created cancelable in initView. showDialog builds a non-cancelable one only if this is still
     * null.
     */
    private var commonLoadingDialog: CommonLoadingDialog?=null
    private var et_originpassword: EditText?=null
     private var et_newpassword:EditText?=null
    private var btn_commit:TextView?=null
    override fun onAccountFrozen() {
        super.onAccountFrozen()
    }
    override fun initView() {
        commonLoadingDialog = CommonLoadingDialog(this)
        this.commonLoadingDialog!!.setCancelable(true)
        btn_commit = findViewById(R.id.btn_commit)
        et_newpassword = findViewById(com.priderex.intelligence_education.R.id.et_newpassword)
        et_originpassword = findViewById(com.priderex.intelligence_education.R.id.et_originpassword)
        // The clear icon empties only the original-password field. Through the watcher below, that
        // also disables the commit button.
        img_clear_phone = findViewById(com.priderex.intelligence_education.R.id.img_clear_phone)
        img_clear_phone!!.setOnClickListener {
            et_originpassword!!.text.clear()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only the original-password field drives the button state: an empty value disables commit
        // and any text enables it, whatever the new-password fields hold.
        et_originpassword!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                btn_commit!!.setEnabled(!TextUtils.isEmpty(s.toString()))

            }

        })
        // The checks stop at the first failure, and each failure shows a toast and still records
        // the click. The order is: empty original password, then the new password against
        // TextUtilsHelper.checkPwd (its toast asks for 8 to 20 digits and letters), then equality
        // with the confirmation field.
        btn_commit!!.setOnClickListener {
          if (TextUtils.isEmpty(et_originpassword!!.text.toString())){
              ToastHelper.toastMultiShortCenter("请输入原密码")
              SensorsDataAutoTrackHelper.trackViewOnClick(it)
              return@setOnClickListener
          }
            if (!TextUtilsHelper.checkPwd(et_newpassword!!.text.toString())){
                ToastHelper.toastMultiShortCenter("请输入8-20位数字和字母密码")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The confirmation field is looked up on every click rather than cached. The
            // comparison is exact, so "abc123xy" and "abc123xy " count as different.
            if (et_newpassword!!.text.toString() != findViewById<EditText>(com.priderex.intelligence_education.R.id.et_confirmpwd).text.toString()){
                ToastHelper.toastMultiShortCenter("两次密码输入不一致")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The dialog stays up until onsucess or onfailed dismisses it.
            showDialog()
            getBasePresent()!!.getModifyPwdV5(et_originpassword!!.text.toString(),et_newpassword!!.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    override fun initData() {
        setBasePresent(PersonalPresent(this))
    }
    private var img_clear_phone: ImageView?=null
    override fun getLayoutId() =com.priderex.intelligence_education.R.layout.activity_modifypwd_new
    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(commonLoadingDialog)
        ToastHelper.toastMultiShortCenter("密码修改成功")
        // finish() runs 300 ms after the success toast, on a Handler bound to the current thread's
        // looper.
        Handler().postDelayed({
            finish()
        },300)
    }
    /**
     * Shows the presenter's message as given and leaves all fields unchanged.
     */
    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(commonLoadingDialog)
        ToastHelper.toastMultiShortCenter(msg)
    }
    override fun hasTitle()=true
    override fun getBackType()=BACKTYPE_BACK
    override fun getTitleStr()="修改密码"
    /**
     * Reuses the dialog built in initView; a new, non-cancelable one is made only if it is null.
     * show() is skipped when the dialog is already visible, so repeated calls don't show it twice.
     */
    private  fun showDialog(){
        if (this.commonLoadingDialog == null) {
            this.commonLoadingDialog = CommonLoadingDialog(this);
            this.commonLoadingDialog!!.setCancelable(false);
        }
        if (!commonLoadingDialog!!.isShowing()) {
            commonLoadingDialog!!.show();
        }
    }

    override fun getPageId() = "4.0.0"
}
