/*
 * Screen where the user sets a password, types it a second time to confirm it, and submits it to
 * the presenter together with the phone number and third-party uid read from the launching intent.
 * A tap on the button runs doLogin, which checks the password rules, then the agreement checkbox,
 * then shows a blocking loading dialog and calls loginV5ByYun with this activity as the callback.
 * The presenter reports back through the ILoginV5CallBack methods at the bottom; each of them
 * closes the loading dialog. On login success the token and user info are stored, then the screen
 * either returns result 2 or starts the IM login, and finishes.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.dialog.CommonAccountFrozenDialog
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.UserBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper

import org.json.JSONException
import org.json.JSONObject

class BindingPwdActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.ILoginV5CallBack {
    private lateinit var txt_user_service: TextView   //服务协议
    private lateinit var txt_privacy_agree: TextView   //隐私政策
    /**
     * True while the password field shows plain text; it starts false, so the field starts masked.
     */
    private var isOpen: Boolean = false
    private var thirdPrimarykey: String = "" // 三方登陆的uid
    private var phoneNumber: String = "" // 手机号
    /**
     * Read from the intent, 0 when absent. The value 111 makes a successful login return result 2
     * instead of starting the IM login, and onBackPressed compares it with
     * SplashActivity.AUTHREQUESTCODE.
     */
    private var loginStatus = 0
    private var mPwdStatus: ImageView? = null
    private lateinit var mEtPassword: EditText
    private lateinit var mEtConfirmPwd: EditText
    private lateinit var mTxtErrorPasswordHint1: TextView
    private lateinit var mTxtErrorPasswordHint2: TextView
    private lateinit var mBtnLogin: Button
    private lateinit var mCheckbox: CheckBox
    private var commonTipsDialog: CommonTipsDialog? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_binding_password
    }

    override fun getTitleStr(): String {
        return "设置密码"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun initData() {
        basePresent = PersonalPresent(this)
    }

    override fun initView() {
        mEtConfirmPwd = findViewById<EditText>(R.id.et_confirmpwd)
        mEtPassword = findViewById<EditText>(R.id.et_password)
        mBtnLogin = findViewById(R.id.btn_login)
        mCheckbox = findViewById(R.id.checkbox)
        mPwdStatus = findViewById(R.id.img_pwdstatus)
        mTxtErrorPasswordHint1 = findViewById(R.id.txt_error_password_hint_1)
        mTxtErrorPasswordHint2 = findViewById(R.id.txt_error_password_hint_2)

        // Both fields drop emoji input and stop at 20 characters, so a pasted 25-character string
        // keeps only its first 20.
        mEtPassword.filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        mEtConfirmPwd.filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))

        txt_user_service = findViewById(R.id.txt_user_service)
        txt_privacy_agree = findViewById(R.id.txt_privacy_agree)

        val mIntent = intent
        // These extras are read into non-null String fields; an absent one is kept as "".
        thirdPrimarykey = mIntent.getStringExtra("thirdPrimarykey") ?: ""
        phoneNumber = mIntent.getStringExtra("phoneNumber") ?: ""
        loginStatus = intent.getIntExtra("loginStatus", 0)


        mPwdStatus!!.setOnClickListener(object :
            OnDelayClickListener(0) {
            override fun onMultiClick(v: View?) {
                changePwdStatus()

            }

        })

    }

    private fun changePwdStatus() {
        // isOpen is read before it is flipped below. From the masked state (false) this shows the
        // open-eye icon and plain text, then sets isOpen to true. Only the password field is
        // toggled; the confirm field stays masked.
        mPwdStatus!!.setImageResource(if (isOpen) R.mipmap.icon_closeeye else R.mipmap.icon_openeye)
        mEtPassword.transformationMethod =
            if (isOpen) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        isOpen = !isOpen
        // Puts the cursor back at the end of the text after the transformation method has been
        // swapped.
        mEtPassword.setSelection(mEtPassword.text.length)

    }

    override fun initListener() {

        txt_user_service.setOnClickListener(object :
            OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                //跳到H5页面
                val mIntent = Intent(this@BindingPwdActivity, WebInfoActivity::class.java)
                mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_SERVER_URL_H5)
                mIntent.putExtra("title", "服务协议")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId", "4.0.2")
                startActivity(mIntent)
            }
        })

        txt_privacy_agree.setOnClickListener(object :
            OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                //跳到H5页面
                val mIntent = Intent(this@BindingPwdActivity, WebInfoActivity::class.java)
                mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_PRIVACY_URL_H5)
                mIntent.putExtra("title", "隐私政策")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId", "4.0.1")
                startActivity(mIntent)
            }
        })

        mEtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Editing the password clears its error hint. The button is enabled only while the
            // password is non-empty; the confirm field never changes the button state.
            override fun afterTextChanged(s: Editable?) {
                mTxtErrorPasswordHint1.text = ""
                mBtnLogin.isEnabled = s!!.toString().isNotEmpty()

            }

        })
        mEtConfirmPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Editing the confirmation clears only the mismatch hint; the mismatch itself is
            // checked again only on submit.
            override fun afterTextChanged(s: Editable?) {
                mTxtErrorPasswordHint2.text = ""
            }

        })
        mBtnLogin.setOnClickListener(object :
            OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                doLogin()
            }

        })
    }


    /**
     * 跳转到注册协议页面
     */
    private fun goRegistProtocalPage() {
        // Opens the registration agreement page; unlike the two agreement links in initListener,
        // it passes no hasGetIt or pageId extras.
        val mIntent: Intent
        mIntent = Intent(this, WebInfoActivity::class.java)
        mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_REGISTER_URL_H5)
        mIntent.putExtra("title", "智能教育注册协议")
        mIntent.putExtra("hasTitle", true)
        startActivity(mIntent)
    }


    /**
     * Order matters: a failed format check returns before the checkbox toast, and the dialog is
     * shown only when the request is actually sent.
     */
    private fun doLogin() {
        if (!verifyPwdFormat()) {
            return
        }
        if (!mCheckbox.isChecked) {
            ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
            return

        }

        showDialog()
        // The callbacks of this request arrive through the ILoginV5CallBack methods below, which
        // dismiss the dialog.
        basePresent!!.loginV5ByYun("", mEtPassword.text.toString(), phoneNumber, thirdPrimarykey, this)

    }


    /**
     * 校验密码规则
     */
    private fun verifyPwdFormat(): Boolean {
        // Runs the checks in order and stops at the first failure. Both format checks write the
        // same message into the first hint, and a format failure returns before the mismatch hint
        // is updated. Example: a password that passes both helpers, with a confirmation that
        // differs in one character, sets only the second hint and returns false.
        if (!TextUtilsHelper.checkPwd(mEtPassword.text.toString())) {
            mTxtErrorPasswordHint1.text = getString(R.string.intelliedu_str_tips_pwderror)

            return false
        } else {
            mTxtErrorPasswordHint1.text = ""
        }

        if (!TextUtilsHelper.isLetterDigit(mEtPassword.text.toString())) {
            mTxtErrorPasswordHint1.text = getString(R.string.intelliedu_str_tips_pwderror)
            return false
        } else {
            mTxtErrorPasswordHint1.text = ""

        }


        if (mEtPassword.text.toString() != mEtConfirmPwd.text.toString()) {
            mTxtErrorPasswordHint2.text = getString(R.string.intelliedu_str_tips_pwdconfirmerror)
            return false

        } else {
            mTxtErrorPasswordHint2.text = ""

        }
        return true
    }


    /**
     * 展示loading
     */
    private fun showDialog() {
        // The dialog is created on first use and then reused. It is not cancelable, so the user
        // cannot dismiss it while the request is pending. The isShowing check stops a second
        // show() when the method runs again.
        if (commonLoadingDialog == null) {
            commonLoadingDialog = CommonLoadingDialog(this)
            commonLoadingDialog!!.setCancelable(false)
        }
        if (!commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.show()
        }
    }

    override fun LoginonSucess(token: Any) {
        // Casts the result directly, so a value that is not a UserBean throws here.
        val userBean: UserBean = token as UserBean
        //保存电话号码
        SpUtil.getIns().putContent("loginImPhoneKey", phoneNumber)

        UserInfoManager.getIns().putToken(userBean.token)
        UserInfoManager.getIns().putUserInfo(Gson().toJson(userBean))

        SensorsDataAPI.sharedInstance().login(userBean.userId.toString())

        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_login_success))
        // The dialog is dismissed here directly; the other login callbacks, onfailed and onsucess
        // call dissMissDialog.
        commonLoadingDialog?.apply { if (commonLoadingDialog!!.isShowing) commonLoadingDialog!!.dismiss() }
        // Closes the maintenance screen held by the base class, if one is open, and clears the
        // reference.
        if (mSystemMaintenanceActivity != null) {
            mSystemMaintenanceActivity!!.finish()
            mSystemMaintenanceActivity = null

        }

        // With 111 the caller gets result 2 and no IM login runs. Every other value starts the IM
        // login. The activity finishes in both cases.
        if (loginStatus == 111) {
            setResult(2)


        } else {

            doLoginIm()

        }

        finish()

    }

    override fun onBackPressed() {
        // In this case the result is set but super is not called, so the back press does not close
        // the activity here.
        if (loginStatus == SplashActivity.AUTHREQUESTCODE) {
            setResult(2)
        } else {
            super.onBackPressed()
        }

    }


    companion object {
        private const val TAG = "RegisterActivity"
    }

    /**
     * 初始化并登录IM
     */
    private fun doLoginIm() {
        // Creates a MyApplication instance and initialises it with the real application before the
        // IM login, which uses the phone number saved in LoginonSucess.
        val myApplication = MyApplication()
        myApplication.init(application, myApplication)

        Log.d("userRealPhone", "onClick: ${SpUtil.getIns().getContent("loginImPhoneKey")}")
        ImLoginHelper.doLogin(this, SpUtil.getIns().getContent("loginImPhoneKey"))
    }

    override fun LoginonAccountFrozen() {
        dissMissDialog()
        CommonAccountFrozenDialog(this).showTips()
    }

    override fun Loginonfailed(msg: String) {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun LoginonFailedByNum() {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter("密码错误次数太多，请十分钟后重新登录")
    }


    /**
     * Dismisses the dialog and schedules finish 200 ms later. The toast is shown first and the
     * REGISTER analytics event is sent while the activity is still open. obj must be a String or
     * the cast throws.
     */
    override fun onsucess(obj: Any) {
        dissMissDialog()
        Handler().postDelayed({
            finish()
        }, 200)
        ToastHelper.toastMultiShortCenter(obj as String)
        // A JSONException can come only from put(). It is printed, and the event is then neither
        // tracked nor flushed.
        try {
            val properties = JSONObject()
            properties.put("app_user_id", phoneNumber)
            properties.put("event_relation_id", 0)
            properties.put("func_usage", 0)
            SensorsDataAPI.sharedInstance().track("REGISTER", properties);
            SensorsDataAPI.sharedInstance().flush()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onfailed(msg: String) {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * Null-safe, so callbacks that arrive before showDialog ever created the dialog do nothing.
     */
    private fun dissMissDialog() {
        commonLoadingDialog?.apply {
            if (commonLoadingDialog!!.isShowing) {
                commonLoadingDialog!!.dismiss()
            }
        }
    }

    override fun getPageId(): String {
        return "0.1"
    }

    /**
     * Stays null until the first showDialog call; every dismiss path checks it for null first.
     */
    internal var commonLoadingDialog: CommonLoadingDialog? = null
}
