/*
 * Binds a phone number and password to an account reached through a third-party login, using a key
 * passed in the launching intent. initView reads the views and intent extras, and initListener
 * wires the text watchers and buttons. Requesting a code first shows CommonVerifyCodeDialog. Its
 * onSuccess asks the presenter for an SMS code, and getVerifyCodeSuccess then starts a 60-second
 * countdown. Submitting validates every field and calls loginV5ByWX, whose callbacks either store
 * the session or report errors. commonLoadingDialog is shared state: it is shown before each
 * presenter request and dismissed by the result callbacks.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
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
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.dialog.CommonAccountFrozenDialog
import com.priderex.intelligence_education.ui.dialog.CommonVerifyCodeDialog
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.UserBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for PersonalPresent and as the callback target for its verify-code and login
 * requests, so every result arrives in one of the overridden methods below.
 */
class BindingPhonePwdActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.IPersonalView,
    PersonalContract.IVerifyCodeCallBack,
    PersonalContract.ILoginV5CallBack
{

    // Despite the name, this is the submit button (btn_login). formatPhoneCodeForRegisterPhone
    // enables it only while the phone field has text.
    private lateinit var mBtnLoginWX: Button
    // Created on first use by showDialog, made non-cancelable and then reused; it stays null until
    // the first request.
    internal var commonLoadingDialog: CommonLoadingDialog? = null
    // True while the password is shown as plain text; only changePwdStatus flips it.
    private var isOpen = false
    private var mPwdStatus: ImageView? = null
    private lateinit var mEtPhone: EditText
    private lateinit var mEtVefifyCode: EditText
    private lateinit var mEtPassword: EditText
    private lateinit var mEtConfirmPwd: EditText
    private lateinit var mTvGetVerifyCode: Button
    private lateinit var mCheckbox: CheckBox
    private lateinit var mTxtErrorPhoneHint: TextView
    private lateinit var mTxtErrorCodeHint: TextView
    private lateinit var mTxtErrorPasswordHint1: TextView
    private lateinit var mTxtErrorPasswordHint2: TextView

    private var commonVerifyCodeDialog: CommonVerifyCodeDialog? = null
    private var commonTipsDialog: CommonTipsDialog? = null
    private  lateinit var txt_user_service:TextView
    private  lateinit var txt_privacy_agree:TextView
    // Launch mode read from the intent, defaulting to 0. LoginonSucess compares it with 111 and
    // onBackPressed compares it with SplashActivity.AUTHREQUESTCODE, and both of those branches
    // set result 2.
    private var loginStatus = 0
    //微信的字段thirdPrimarykey
    private var thirdPrimarykey = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_binding_phone_password
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_bindingphone)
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
        mTvGetVerifyCode = findViewById(R.id.tv_getverifycode)
        mEtPhone = findViewById(R.id.et_phone)
        mEtVefifyCode = findViewById(R.id.et_vefifycode)
        mEtPassword = findViewById(R.id.et_password)
        mEtConfirmPwd = findViewById(R.id.et_confirmpwd)
        mBtnLoginWX = findViewById(R.id.btn_login)
        mPwdStatus = findViewById(R.id.img_pwdstatus)
        mCheckbox = findViewById(R.id.checkbox)
        mTxtErrorPhoneHint = findViewById(R.id.txt_error_phone_hint)
        mTxtErrorCodeHint = findViewById(R.id.txt_error_code_hint)
        mTxtErrorPasswordHint1 = findViewById(R.id.txt_error_password_hint_1)
        mTxtErrorPasswordHint2 = findViewById(R.id.txt_error_password_hint_2)

        // Assigning filters replaces any filters from the layout, so both password fields block
        // emoji and cap input at 20 characters.
        mEtPassword.filters = arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        mEtConfirmPwd.filters = arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        // getStringExtra can return null here; an absent key is kept as "" and the value is passed
        // to loginV5ByWX as the third-party key.
        thirdPrimarykey = intent.getStringExtra("thirdPrimarykey") ?: "" //微信登录

        loginStatus = intent.getIntExtra("loginStatus", 0)
        txt_user_service=findViewById(R.id.txt_user_service)
        txt_privacy_agree=findViewById(R.id.txt_privacy_agree)
        // Tapping the eye icon toggles the main password field between masked and plain text.
        mPwdStatus!!.setOnClickListener(object : OnDelayClickListener(0) {
            override fun onMultiClick(v: View?) {
                changePwdStatus()
            }
        })
    }

    // Reads isOpen before flipping it. From false, the icon becomes the open eye,
    // HideReturnsTransformationMethod reveals the text, and isOpen becomes true. Only mEtPassword
    // changes, so the confirm field stays masked. The final setSelection puts the cursor back at
    // the end after the transformation switch.
    private fun changePwdStatus() {
        mPwdStatus!!.setImageResource(if (isOpen) R.mipmap.icon_closeeye else R.mipmap.icon_openeye)
        mEtPassword.setTransformationMethod(if (isOpen) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance())
        isOpen = !isOpen
        mEtPassword.setSelection(mEtPassword.getText().length)
    }


    override fun initListener() {

        // Both agreement links open WebInfoActivity with a URL, title, display flags and a page id
        // as extras.
        txt_user_service!!.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                val mIntent = Intent(this@BindingPhonePwdActivity, WebInfoActivity::class.java)
                mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_SERVER_URL_H5)
                mIntent.putExtra("title", "服务协议")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId","4.0.2")
                startActivity(mIntent)

            }

        })
        txt_privacy_agree!!.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                val mIntent = Intent(this@BindingPhonePwdActivity, WebInfoActivity::class.java)
                mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_PRIVACY_URL_H5)
                mIntent.putExtra("title", "隐私政策")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId","4.0.1")
                startActivity(mIntent)
            }

        })
        // The phone watcher reformats the number on every edit; see
        // formatPhoneCodeForRegisterPhone.
        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                formatPhoneCodeForRegisterPhone(s)
            }
        })

        // Each remaining watcher only clears its own error hint, so a stale error disappears as
        // soon as the user edits that field.
        mEtVefifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mTxtErrorCodeHint.text = ""
            }
        })

        mEtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mTxtErrorPasswordHint1.text = ""
            }
        })

        mEtConfirmPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mTxtErrorPasswordHint2.text = ""
            }
        })

        mBtnLoginWX.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                doRegiste()
            }
        })

        mTvGetVerifyCode.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                getLocalVerifyCode()
            }
        })
    }


    /**
     * 进入智能教育注册协议页面
     */
    private fun goRegistProtocalPage() {
        val mIntent = Intent(this, WebInfoActivity::class.java)
        mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_REGISTER_URL_H5)
        mIntent.putExtra("title", "智能教育注册协议")
        mIntent.putExtra("hasTitle", true)
        startActivity(mIntent)
    }

    /**
     * 获取验证码
     */
    private fun getLocalVerifyCode() {
        // The number is checked with spaces stripped, because the formatter inserts spaces while
        // the user types.
        if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
            mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
            return;
        }
        mTxtErrorPhoneHint.text = ""
        // The dialog and its listener are built once and reused on later taps. onSuccess shows the
        // loading dialog and requests a code for the unspaced number, and the result arrives in
        // getVerifyCodeSuccess or getVerifyCodeFailed.
        if (commonVerifyCodeDialog == null) {
            commonVerifyCodeDialog = CommonVerifyCodeDialog(this)
            commonVerifyCodeDialog!!.setOnClickListener(object : CommonVerifyCodeDialog.TipsClickListener {
                override fun onSuccess() {
                    showDialog()
                    basePresent!!.getVerifyCodeV5(
                        TextUtilsHelper.getStrWithoutSpace(mEtPhone), 0, this@BindingPhonePwdActivity
                    )
                }

                override fun onFail() {

                }

            })
        }
        // Does not show the dialog while the activity is finishing, and does not show it twice.
        if (!isFinishing) {
            if (!commonVerifyCodeDialog!!.isShowing) {
                commonVerifyCodeDialog!!.showTips()
            }
        }
    }


    /**
     * 真正的登录的操作
     * 1、所有输入框的格式校验
     * 2、和服务器鉴权
     * 3、拿到token进行im登录
     */
    private fun doRegiste() {
        // Checks run in order: phone, code, password, then the agreement checkbox. The first
        // failure sets only its own hint and stops, while each passed check clears its hint.
        if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
            mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
            return
        }
        mTxtErrorPhoneHint.text = ""

        if (!TextUtilsHelper.checkCode(mEtVefifyCode.text.toString())) {
            mTxtErrorCodeHint.text = getString(R.string.intelliedu_str_tips_verifycodeerror)
            return
        }
        mTxtErrorCodeHint.text = ""

        if (!verifyPwdFormat()) {
            return;
        }
        if (!mCheckbox.isChecked) {

            ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
            return
        }
        showDialog()
        // The phone is sent without spaces and thirdPrimarykey is passed as the third-party key.
        // The outcome comes back through the Loginon… callbacks.
        basePresent!!.loginV5ByWX(
            mEtVefifyCode.text.toString(),
            mEtPassword.text.toString(),
            TextUtilsHelper.getStrWithoutSpace(mEtPhone),
            thirdPrimarykey, this
        )
    }

    /**
     * 向后台请求之前进行本地密码格式校验
     */
    private fun verifyPwdFormat(): Boolean {
        // Both password format checks report in the first hint, and a mismatch with the
        // confirmation reports in the second. Each passed step clears its hint, so only the first
        // failure is shown.
        if (!TextUtilsHelper.checkPwd(mEtPassword.text.toString())) {
            mTxtErrorPasswordHint1.text = getString(R.string.intelliedu_str_tips_pwderror)
            return false
        }
        mTxtErrorPasswordHint1.text = ""
        if (!TextUtilsHelper.isLetterDigit(mEtPassword.text.toString())) {
            mTxtErrorPasswordHint1.text = getString(R.string.intelliedu_str_tips_pwderror)
            return false
        }
        mTxtErrorPasswordHint1.text = ""
        if (mEtPassword.getText().toString() != mEtConfirmPwd.getText().toString()) {
            mTxtErrorPasswordHint2.text = getString(R.string.intelliedu_str_tips_pwdconfirmerror)
            return false
        }
        mTxtErrorPasswordHint2.text = ""
        return true
    }

    /**
     * 自动在手机号中插入空格
     */
    private fun formatPhoneCodeForRegisterPhone(text: Editable?) {
        // Reformats the digits as 3-4-4. Typing "13812345678" strips to 11 characters, which is at
        // least 9, so a space goes in at index 3 ("138 12345678") and then at index 8 ("138 1234
        // 5678"). "13812" has 5 characters and becomes "138 12", while 3 or fewer characters stay
        // as they are.
        val tempStr = text.toString()
        LogUtils.d(tempStr)
        mTxtErrorPhoneHint.text = ""

        val strBuffer = StringBuffer(tempStr.replace(" ", ""))
        if (strBuffer.length >= 9) {
            strBuffer.insert(3, " ")
            strBuffer.insert(8, " ")
        } else if (strBuffer.length >= 4) {
            strBuffer.insert(3, " ")
        }
        // Enabling follows whether the field has text, so clearing the field disables submit.
        mBtnLoginWX.setEnabled(mEtPhone.getText().toString().isNotEmpty())
        // setText fires this watcher again. On the second pass the rebuilt string equals the field
        // text, so the comparison ends the recursion. The cursor is moved to the end because
        // setText resets it.
        if (strBuffer.toString() != mEtPhone.getText().toString()) {
            mEtPhone.setText(strBuffer.toString())
            mEtPhone.setSelection(mEtPhone.text.toString().length)
        }
    }

    // Creates the loading dialog on first use and avoids calling show on a dialog that is already
    // visible.
    private fun showDialog() {
        if (commonLoadingDialog == null) {
            commonLoadingDialog = CommonLoadingDialog(this)
            commonLoadingDialog!!.setCancelable(false)
        }
        if (!commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.show()
        }
    }

    /**
     * 倒计时60s，显示获取验证码
     */
    private fun countTime() { //倒计时
        // interval emits 0, 1, …, 59 starting immediately, and take(60) completes after the 60th
        // value. The button therefore reads "60s" down to "1s" while disabled, then onComplete
        // re-enables it with the resend text. AutoDispose ends the subscription with the activity
        // lifecycle.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60)//设置总时间,60s
            .compose(RxSchedulersHelper.io_main())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(object : io.reactivex.Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Any) {
                    // The observer is typed Any, so the emitted value is cast to Number and handed
                    // to the Long overload that updates the label.
                    onNext((t as Number).toLong())
                }

                fun onNext(t: Long) {
                    mTvGetVerifyCode.setEnabled(false)
                    mTvGetVerifyCode.setText((60 - t).toString() + "s")
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    mTvGetVerifyCode.setEnabled(true)
                    mTvGetVerifyCode.setText(getString(R.string.intelliedu_str_resendcode))
                }
            })
    }

    // Saves the phone under "loginImPhoneKey", which doLoginIm reads afterwards, and stores the
    // token and the user serialized as JSON. It then links analytics to the user id before the
    // success toast.
    override fun LoginonSucess(obj: Any) {
        var loginBean = obj as UserBean
        SpUtil.getIns().putContent("loginImPhoneKey", loginBean.phoneNumber)
        UserInfoManager.getIns().putToken(loginBean.getToken())
        UserInfoManager.getIns().putUserInfo(Gson().toJson(loginBean))
        //神策统计
        SensorsDataAPI.sharedInstance().login(loginBean.userId.toString())

        val msg = getString(R.string.intelliedu_str_login_success)
        ToastHelper.toastMultiShortCenter(msg)
        if (commonLoadingDialog != null) {
            if (commonLoadingDialog!!.isShowing()) {
                commonLoadingDialog!!.dismiss()
            }
        }
        //关闭系统维护页面
        if (BaseActivity.mSystemMaintenanceActivity != null) {
            // The maintenance activity is held in a static field, so it is finished and the
            // reference is cleared.
            BaseActivity.mSystemMaintenanceActivity!!.finish()
            BaseActivity.mSystemMaintenanceActivity = null
        }

        // When loginStatus is 111, the caller gets result 2 and no IM login happens. Otherwise IM
        // login starts, and the activity finishes in both cases.
        if (loginStatus == 111) {
            setResult(2)
        } else { //登录IM
            doLoginIm()
        }
        finish()
    }

    override fun onBackPressed() {
        // In this mode only the result is set and super is not called, so the back press does not
        // close the screen here.
        if (loginStatus == SplashActivity.AUTHREQUESTCODE) {
            setResult(2)
        } else {
            super.onBackPressed()
        }

    }

    private fun doLoginIm() {
        // A new MyApplication is initialised with the real Application before the IM login. The
        // login uses the phone stored by LoginonSucess, so it must run after that write.
        val myApplication =
            MyApplication()
        myApplication.init(getApplication(), myApplication)
        Log.d(
            "userRealPhone",
            "onClick: " + SpUtil.getIns()
                .getContent("loginImPhoneKey")
        )
        ImLoginHelper.doLogin(
            this,
            SpUtil.getIns().getContent("loginImPhoneKey")
        )
    }

    // An account-frozen result replaces the loading dialog with CommonAccountFrozenDialog.
    override fun LoginonAccountFrozen() {
        dissMissDialog()
        CommonAccountFrozenDialog(this).showTips()
    }

    override fun Loginonfailed(msg: String) {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter(msg)
    }

    // Shown when the server rejects the login after too many wrong password attempts.
    override fun LoginonFailedByNum() {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter("密码错误次数太多，请十分钟后重新登录")
    }

    override fun onsucess(msg: Any) {
        dissMissDialog()
        val handler = Handler()
        // Handler() binds to the current thread's looper, so finish runs 200 ms later on that
        // thread, after the toast has been queued.
        handler.postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 200)
        ToastHelper.toastMultiShortCenter(msg as String)
        // Records a REGISTER analytics event keyed by the unspaced phone and flushes it right
        // away. Only JSONObject.put can raise the caught JSONException.
        try { //注册埋点
            val properties = JSONObject()
            properties.put("app_user_id", TextUtilsHelper.getStrWithoutSpace(mEtPhone))
            properties.put("event_relation_id", 0)
            properties.put("func_usage", 0)
            SensorsDataAPI.sharedInstance().track("REGISTER", properties)
            SensorsDataAPI.sharedInstance().flush()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onfailed(msg: String) {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun getVerifyCodeSuccess(msg: String) {
        dissMissDialog()
        countTime()
        // The countdown starts whenever the request succeeds, but a toast appears only for a
        // non-empty message.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.toastMultiShortCenter(msg)
        }
    }

    override fun getVerifyCodeFailed(code: Int, msg: String) {
        dissMissDialog()
        // Resets the button label so the user can retry right away, since no countdown is running.
        mTvGetVerifyCode.setText(getString(R.string.intelliedu_str_resendcode))
        if (code == 10001) { //该手机号已经注册，请登录
            //初始化Dialog
            if (commonTipsDialog == null) {
                // Created once and reused; the listener is set again on every show.
                commonTipsDialog = CommonTipsDialog(this)
            }
            commonTipsDialog!!.showTips()
                .setTitle("提示")
                .setTipsContent("该手机号已经在“智能教育”注册，获取验证码失败")
                .setLeftButtonVisiable(View.VISIBLE)
                .setRightButtonVisiable(View.VISIBLE)
                .setLeftButtonText("取消")
                .setRightButtonText("去登录")
                .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onLeftClick() {
                        commonTipsDialog!!.dismiss()
                    }

                    // The right button closes this screen so the user can return to a login page.
                    override fun onRightClick() {
                        commonTipsDialog!!.dismiss()
                        finish()
                    }

                })
        } else {
            // Any other failure code only shows the server message.
            ToastHelper.toastMultiShortCenter(msg)
        }
    }

    private fun dissMissDialog() {
        // Does nothing if the dialog was never created or is already hidden, so every callback can
        // call it unconditionally.
        if (commonLoadingDialog != null) {
            if (commonLoadingDialog!!.isShowing) {
                commonLoadingDialog!!.dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "RegisterActivity"
    }

    override fun onAccountFrozen() {
        // Calls the default body from the IPersonalView interface explicitly, through a qualified
        // super.
        super<PersonalContract.IPersonalView>.onAccountFrozen()


    }
    // Returns this screen's page id to the base activity.
    override fun getPageId(): String {
        return "0.1"
    }
}
