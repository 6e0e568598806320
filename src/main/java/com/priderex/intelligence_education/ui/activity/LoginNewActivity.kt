/*
 * Login screen where the user enters a phone number, shown grouped 3-4-4 with spaces, and a
 * password whose visibility an eye icon toggles. The login button checks both fields, shows a
 * loading dialog and passes the number, with its spaces removed, and the password to the
 * presenter. The presenter answers through onsucess or onfailed. On success the returned user and
 * token are saved through UserInfoManager and the screen closes. The title bar's right-hand action
 * is relabelled to open registration.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.zalbenex.beans.UserBean
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager

import kotlinx.android.synthetic.main.activity_login_new.*

class LoginNewActivity : BaseNewActivity(), PersonalContract.IPersonalView, TextWatcher {
    /**
     * Presenter
     */
    private var mLoginPresenter: PersonalContract.IPersonalPresent? = null

    /**
     * 手机号输入框
     */
    private var mEtPhone: EditText? = null

    /**
     * 密码输入框
     */
    private var mEtPassword: EditText? = null

    /**
     * 登录按钮
     */
    private var mBtnLogin: TextView? = null

    /**
     * 密码显示切换按钮
     */
    private var mPwdStatus: ImageView? = null

    // False while the password is masked; each tap on the eye icon flips it.
    private var isOpen = false

    /**
     * 登录进度
     */
    private var commonLoadingDialog: CommonLoadingDialog? = null

    // The presenter is built with this activity as its view, so login results come back to
    // onsucess and onfailed.
    override fun initData() {
        //初始化Presenter
        mLoginPresenter = PersonalPresent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_new
    }

    override fun initView() {
        // The title bar's right-hand action is reused as a register link; its click handler is set
        // further down.
        findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_complete).text="注册"


        mEtPhone = findViewById<EditText>(cn.com.zalbenex.priderex.R.id.et_phone)
        mEtPassword = findViewById<EditText>(R.id.et_password)
        mBtnLogin = findViewById(cn.com.zalbenex.priderex.R.id.btn_login)
        mPwdStatus = findViewById(R.id.img_pwdstatus)

        // The activity watches the phone field itself, so afterTextChanged reformats the number
        // and updates the login button on every edit.
        mEtPhone!!.addTextChangedListener(this)

        // The password starts masked, which matches isOpen starting false.
        mEtPassword!!.transformationMethod = PasswordTransformationMethod.getInstance()
        mPwdStatus!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The icon and mode are chosen for the state being switched to. While masked
                // (isOpen false), a tap shows the open-eye icon and plain text, and then the flag
                // flips.
                mPwdStatus!!.setImageResource(if (isOpen) R.mipmap.icon_closeeye else R.mipmap.icon_openeye)
                if (isOpen) mEtPassword!!.transformationMethod = PasswordTransformationMethod.getInstance()
                else mEtPassword!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isOpen = !isOpen
                // Puts the cursor back at the end of the password after the display mode changes.
                mEtPassword!!.setSelection(mEtPassword!!.text.length)
            }
        })
        //登录按钮事件
        mBtnLogin!!.setOnClickListener(object : View.OnClickListener {
            // Checks run in order, phone first and then a non-empty password, and the first
            // failure shows a toast and returns. The spaces are stripped before the phone check,
            // so 138 1234 5678 is checked as 13812345678.
            override fun onClick(v: View?) {

                //校验参数
                if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone!!))) {
                    val str_phoneerror=getString(R.string.intelliedu_str_tips_phoneerror)
                    ToastHelper.toastMultiShortCenter(str_phoneerror)
                    return
                }
                val pwd = mEtPassword!!.text.toString()
                if (TextUtils.isEmpty(pwd)) {
                    ToastHelper.toastMultiShortCenter("请输入密码")
                    return
                }

                //开始登录
                commonLoadingDialog = CommonLoadingDialog(this@LoginNewActivity)
                // A new dialog is created on every tap that passes validation.
                commonLoadingDialog!!.setCancelable(true)
                commonLoadingDialog!!.show()
                // The result arrives later in onsucess or onfailed, which both dismiss this
                // dialog.
                mLoginPresenter!!.login(TextUtilsHelper.getStrWithoutSpace(mEtPhone!!), mEtPassword!!.text.toString())
            }

        })

        findViewById<View>(R.id.tv_complete).setOnClickListener {
            startActivity(Intent(this,RegisterNewActivity::class.java))
        }
        findViewById<View>(R.id.tv_getpwd).setOnClickListener {
            startActivity(Intent(this,FoundPwdNewActivity::class.java))
        }
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_login)
    }

    override fun onsucess(token: Any) {
        val str_login_success=getString(R.string.intelliedu_str_login_success)

        // The success payload must be a UserBean, since any other type makes this cast throw.
        val userBean = token as UserBean
        ToastHelper.toastMultiShortCenter(str_login_success)
        if (commonLoadingDialog?.isShowing == true) {
            commonLoadingDialog!!.dismiss()
        }
        //保存登录信息到本地
        UserInfoManager.getIns().putToken(userBean.token)
        // The token is stored on its own and the whole bean as JSON; ModifyPwdNewActivity reads
        // this token back for its request.
        UserInfoManager.getIns().putUserInfo(Gson().toJson(userBean))

        // Finishing returns to whichever screen launched login.
        finish()
    }

    // Shows the presenter's message and dismisses the dialog, leaving the typed fields in place
    // for another try.
    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        if (commonLoadingDialog?.isShowing == true) {
            commonLoadingDialog!!.dismiss()
        }
    }

    /**
     * 手机号按3-4-4格式插入空格
     */
    override fun afterTextChanged(s: Editable?) {
        val tempStr = s.toString()
        LogUtils.d(tempStr)
        // Spaces are stripped so the grouping is rebuilt from bare digits. 13812345678 (11 digits)
        // becomes 138 12345678 and then 138 1234 5678, while 1381 (4 to 8 digits) only gets the
        // first space, giving 138 1.
        val strBuffer = StringBuffer(tempStr.replace(" ", ""))
        if (strBuffer.length >= 9) {
            strBuffer.insert(3, " ")
            strBuffer.insert(8, " ")
        } else if (strBuffer.length >= 4) {
            strBuffer.insert(3, " ")
        }
        // Any non-empty phone field enables the button; the full check waits for the click.
        btn_login.isEnabled = et_phone.text.toString().length > 0
        // 调用setText方法会再次触发afterTextChanged方法,在非空校验的时候要注意
        if (strBuffer.toString() != et_phone.text.toString()) {
            // Because the text is written back only when it differs, the nested afterTextChanged
            // call rebuilds the same string and skips this block, which ends the recursion.
            et_phone.setText(strBuffer.toString())
            // Keeps the cursor at the end after the text is replaced.
            et_phone.setSelection(et_phone.text.toString().length)
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        LogUtils.d("beforeTextChanged:" + s);
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
