/*
 * Runs the phone-number registration screen: it validates the entered phone, SMS code, password,
 * password confirmation and optional inviter phone, then asks the presenter to register. initView
 * binds the widgets and initListener wires them, so the base activity has to call them in that
 * order before any listener can fire. Getting an SMS code goes in three steps: getLocalVerifyCode
 * checks the phone, then a picture-code dialog appears, and only its onSuccess asks the presenter
 * for the code. Each network request shows the shared non-cancelable loading dialog through
 * showDialog, and every result callback (onsucess, onfailed, getVerifyCodeSuccess,
 * getVerifyCodeFailed) dismisses it. While typing, the phone fields are regrouped into blocks of
 * 3-4-4 digits, so every read strips the spaces first.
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
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.dialog.CommonVerifyCodeDialog
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class RegisterActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.IPersonalView,PersonalContract.IVerifyCodeCallBack {


    private lateinit var mTvGetVerifyCode: Button
    /**
     * Built lazily on the first valid request in getLocalVerifyCode and reused after that, so its
     * success listener is attached only once.
     */
    private var commonVerifyCodeDialog: CommonVerifyCodeDialog?= null //图形验证码
    private lateinit var mEtPhone: EditText
    private lateinit var mEtVefifyCode: EditText
    private lateinit var mEtConfirmPwd: EditText
    private lateinit var mEtPassword: EditText
    /**
     * Eye icon that toggles the visibility of the password field; it is bound in initView and
     * dereferenced with !! in initListener and changePwdStatus.
     */
    private var mPwdStatus: ImageView? = null
    private lateinit var mEtImgCode: EditText
    private lateinit var mBtnRegister: Button
    private lateinit var mImgCode: ImageView
    private lateinit var mCheckbox: CheckBox
    private lateinit var mTxtErrorPhoneHint: TextView
    private lateinit var mTxtErrorCodeHint: TextView
    private lateinit var mTxtErrorPasswordHint1: TextView
    private lateinit var mTxtErrorPasswordHint2: TextView
    private lateinit var txt_user_service: TextView
    private lateinit var txt_privacy_agree: TextView
    private lateinit var mEtInvitorphone: EditText
    /**
     * Created only the first time getVerifyCodeFailed receives code 10001, then reused.
     */
    private var commonTipsDialog: CommonTipsDialog? = null
    /**
     * True while the password is shown in plain text. Starts false, which matches the masked
     * state, and only changePwdStatus flips it.
     */
    private var isOpen: Boolean = false


    override fun getLayoutId(): Int = R.layout.activity_register_new

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_register)
    }

    override fun hasTitle(): Boolean = true

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun initData() {
        // basePresent is used later with !!, so the presenter must be set here before any click
        // handler that sends a request can run.
        setBasePresent(PersonalPresent(this))
    }

    override fun getPageId(): String {
        return "0.1"
    }

    override fun initView() {
        mEtInvitorphone = findViewById(R.id.et_invitorphone)
        mTvGetVerifyCode = findViewById(R.id.tv_getverifycode)
        mEtPhone = findViewById(R.id.et_phone)
        mEtVefifyCode = findViewById(R.id.et_vefifycode)
        mEtConfirmPwd = findViewById(R.id.et_confirmpwd)
        mEtPassword = findViewById(R.id.et_password)
        mPwdStatus = findViewById(R.id.img_pwdstatus)
        mEtImgCode = findViewById(R.id.et_imgcode)
        mBtnRegister = findViewById(R.id.btn_register)
        mImgCode = findViewById(R.id.img_imgcode)
        mCheckbox = findViewById(R.id.checkbox)
        mTxtErrorPhoneHint = findViewById(R.id.txt_error_phone_hint)
        mTxtErrorCodeHint = findViewById(R.id.txt_error_code_hint)
        mTxtErrorPasswordHint1 = findViewById(R.id.txt_error_password_hint_1)
        mTxtErrorPasswordHint2 = findViewById(R.id.txt_error_password_hint_2)

        txt_user_service = findViewById(R.id.txt_user_service)
        txt_privacy_agree = findViewById(R.id.txt_privacy_agree)


        // Assigning filters replaces any filters the layout set. Both password fields get the same
        // emoji filter and a 20-character cap, so they can only differ in content, never in the
        // allowed input.
        mEtPassword.filters = arrayOf(
            EmojiExcludeFilter(),  //过滤表情
            InputFilter.LengthFilter(20)
        ) // 最大输入长度
        mEtConfirmPwd.filters = arrayOf(
            EmojiExcludeFilter(),  //过滤表情
            InputFilter.LengthFilter(20)
        ) // 最大输入长度
    }

    override fun initListener() {

        txt_user_service.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {

                // Opens WebInfoActivity with the H5 base URL, a title and page id "4.0.2". The
                // privacy link below uses the same extras with a different URL and page id.
                val mIntent = Intent(
                    this@RegisterActivity,
                    WebInfoActivity::class.java
                )
                mIntent.putExtra(
                    "weburl",
                    IntelligenceEduUrlConstant.BASE_SERVER_URL_H5
                )
                mIntent.putExtra("title", "服务协议")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId", "4.0.2")
                startActivity(mIntent)


            }

        })

        txt_privacy_agree.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                //隐私政策
                val mIntent = Intent(
                    this@RegisterActivity,
                    WebInfoActivity::class.java
                )
                mIntent.putExtra(
                    "weburl",
                    IntelligenceEduUrlConstant.BASE_PRIVACY_URL_H5
                )
                mIntent.putExtra("title", "隐私政策")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId", "4.0.1")
                startActivity(mIntent)
            }

        })


        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit reformats the phone, clears its error hint and updates whether the
                // register button is enabled.
                formatPhoneCodeForRegisterPhone(s)
            }
        })

        mEtVefifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing into a field clears the error hint that doRegiste or verifyPwdFormat last
                // set for it. The two password watchers below do the same for their own hints.
                mTxtErrorCodeHint.text = ""
            }
        })

        mEtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mTxtErrorPasswordHint1.text = ""
            }
        })
        // This listener is built with 0, unlike the other click listeners, which use the
        // no-argument constructor.
        mPwdStatus!!.setOnClickListener(object : OnDelayClickListener(0) {
            override fun onMultiClick(v: View) {
                changePwdStatus()
            }
        })

        mEtConfirmPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mTxtErrorPasswordHint2.text = ""
            }
        })

        mEtInvitorphone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                formatPhoneCodeForInvitorPhone(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        });

        mBtnRegister.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                doRegiste()
            }
        })

        mTvGetVerifyCode.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {

                getLocalVerifyCode()

            }

        })

    }


    /**
     * 切换密码状态
     */
    private fun changePwdStatus() {
        // The icon and transformation are chosen from the old isOpen before it flips. Example:
        // isOpen=false means the password is masked, so the open-eye icon and
        // HideReturnsTransformationMethod make it visible, and then isOpen becomes true.
        mPwdStatus!!.setImageResource(if (isOpen) R.mipmap.icon_closeeye else R.mipmap.icon_openeye)
        //显示密码
        mEtPassword.transformationMethod =
            if (isOpen)
                PasswordTransformationMethod.getInstance()
            else
                HideReturnsTransformationMethod.getInstance()
        isOpen = !isOpen
        // Moves the cursor to the end of the text after the transformation swap.
        mEtPassword.setSelection(mEtPassword.text.length)
    }

    private fun goRegistProtocalPage() {
        val mIntent = Intent(this, WebInfoActivity::class.java)
        mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_REGISTER_URL_H5)
        mIntent.putExtra("title", "智能教育注册协议")
        mIntent.putExtra("hasTitle", true)
        startActivity(mIntent)
    }

    private fun getLocalVerifyCode() {
        // The phone is checked with spaces stripped because the field holds the 3-4-4 formatted
        // text. An invalid phone sets the hint and stops before any dialog appears.
        if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
            mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
            return
        } else {
            mTxtErrorPhoneHint.text = ""
        }

        // The listener is attached only when the dialog is created, so repeated taps reuse one
        // dialog and one listener.
        if (commonVerifyCodeDialog == null){
            commonVerifyCodeDialog = CommonVerifyCodeDialog(this)
            commonVerifyCodeDialog?.setOnClickListener(object : CommonVerifyCodeDialog.TipsClickListener{
                override fun onSuccess() {
                    showDialog()
                    // Shows the loading dialog and requests the SMS code for the spaceless phone,
                    // passing 0 and this activity, which implements IVerifyCodeCallBack.
                    basePresent!!.getVerifyCodeV5(TextUtilsHelper.getStrWithoutSpace(mEtPhone),0,this@RegisterActivity)
                }

                override fun onFail() {

                }

            })

            // The dialog is shown only while the activity is not finishing and the dialog is not
            // already visible, so a second tap does not stack another window.
            if (!isFinishing()){
                if (!commonVerifyCodeDialog!!.isShowing){
                    commonVerifyCodeDialog?.showTips()
                }
            }

        }else{
            if (!isFinishing()){
                if (!commonVerifyCodeDialog!!.isShowing){
                    commonVerifyCodeDialog?.showTips()
                }
            }
        }

    }

    /**
     * The checks run in order and the first failure returns: phone, SMS code, password rules,
     * inviter phone, then the agreement checkbox. Each failure only sets a hint or shows a toast,
     * and the request is sent only after every check passes.
     */
    private fun doRegiste() {
        if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
            mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
            return
        } else {
            mTxtErrorPhoneHint.text = ""
        }

        if (!TextUtilsHelper.checkCode(mEtVefifyCode.text.toString())) {
            mTxtErrorCodeHint.text = getString(R.string.intelliedu_str_tips_verifycodeerror)
            return
        } else {
            mTxtErrorCodeHint.text = ""
        }

        if (!verifyPwdFormat())
            return
        // The sense is inverted here: verifyInvitorPhoneCode returns true on an error, while
        // verifyPwdFormat returns true on success.
        if (verifyInvitorPhoneCode())
            return
        if (!mCheckbox.isChecked) {
            ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
            return
        }

        showDialog()
        // Only the spaceless phone, the password and the SMS code are sent. The inviter phone is
        // checked but is not part of this call.
        basePresent!!.registerV5(TextUtilsHelper.getStrWithoutSpace(mEtPhone),
                mEtPassword.text.toString(),
                mEtVefifyCode.text.toString())


    }

    /**
     * Returns true when registration must stop. A non-empty inviter phone must pass checkPhone.
     * The inviter phone, compared without spaces, must also differ from the registration phone.
     */
    private fun verifyInvitorPhoneCode(): Boolean {
        if (!TextUtils.isEmpty(mEtInvitorphone.text.toString())) {
            if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtInvitorphone))) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_introducerphoneerror))
                return true
            }
        }
        // An empty inviter field passes this check: doRegiste has already validated the phone, so
        // "" never equals it. Example: inviter "138 1234 5678" and phone "13812345678" are both
        // stripped to the same digits, so this rejects them.
        if (TextUtilsHelper.getStrWithoutSpace(mEtInvitorphone) == TextUtilsHelper.getStrWithoutSpace(mEtPhone)) {
            ToastHelper.toastMultiShortCenter("邀请人手机号不能和注册手机号相同")
            return true
        }
        return false
    }

    private fun verifyPwdFormat(): Boolean {

        // checkPwd and isLetterDigit both report on the same first hint with the same message, so
        // the user cannot tell which rule failed. A mismatch with the confirmation goes to the
        // second hint.
        if (!TextUtilsHelper.checkPwd(mEtPassword.text.toString())) {
            mTxtErrorPasswordHint1.setText(getString(R.string.intelliedu_str_tips_pwderror))
            return false
        } else {
            mTxtErrorPasswordHint1.text = ""
        }


        //检测密码是否是数字字母组合
        if (!TextUtilsHelper.isLetterDigit(mEtPassword.text.toString())){
            mTxtErrorPasswordHint1.setText(getString(R.string.intelliedu_str_tips_pwderror))
            return false
        }else{
            mTxtErrorPasswordHint1.text = ""
        }

        if (mEtPassword.text.toString() != mEtConfirmPwd.text.toString()) {
            mTxtErrorPasswordHint2.setText(getString(R.string.intelliedu_str_tips_pwdconfirmerror))
            return false
        } else {
            mTxtErrorPasswordHint2.text = ""
        }

        return true
    }

    /**
     * 格式化手机号
     *
     * @param editable
     */
    private fun formatPhoneCodeForRegisterPhone(editable: Editable?) {
        val tempStr = editable.toString()
        LogUtils.d(tempStr)
        mTxtErrorPhoneHint.text = ""
        // Strips every space and inserts new ones. Examples: "13812345678" (11 digits) gets a
        // space at 3 and then at 8, giving "138 1234 5678"; "13812345" (8 digits) gets only the
        // space at 3, giving "138 12345"; 3 or fewer digits stay as they are.
        val strBuffer = StringBuffer(tempStr.replace(" ".toRegex(), ""))
        if (strBuffer.length >= 9) {
            strBuffer.insert(3, " ")
            // Offset 8 is counted after the first insert has shifted the text by one, so the
            // second space falls after the seventh digit.
            strBuffer.insert(8, " ")
        } else if (strBuffer.length >= 4) {
            strBuffer.insert(3, " ")
        }

        // The register button is enabled only while the phone field is non-empty. Deleting the
        // whole number disables it again.
        mBtnRegister.isEnabled = (mEtPhone.text.toString().isNotEmpty())

        // setText triggers afterTextChanged again. The second pass produces the same string, so
        // this comparison stops the recursion. The cursor is then moved to the end because setText
        // would otherwise leave it at the start.
        if (strBuffer.toString() != mEtPhone.text.toString()) {
            mEtPhone.setText(strBuffer.toString())
            mEtPhone.setSelection(mEtPhone.text.toString().length)
        }
    }

    /**
     * 格式化手机号
     *
     * @param editable
     */
    private fun formatPhoneCodeForInvitorPhone(editable: Editable?) {
        val tempStr = editable.toString()
        LogUtils.d(tempStr)
        // Uses the same 3-4-4 grouping as formatPhoneCodeForRegisterPhone, but here it does not
        // clear any hint or enable the register button.
        val strBuffer = StringBuffer(tempStr.replace(" ".toRegex(), ""))
        if (strBuffer.length >= 9) {
            strBuffer.insert(3, " ")
            strBuffer.insert(8, " ")
        } else if (strBuffer.length >= 4) {
            strBuffer.insert(3, " ")
        }

        // This touches the invitor field itself, not a button: the field stays enabled even when it
        // is cleared completely.
        mEtInvitorphone.isEnabled = true

        if (strBuffer.toString() != mEtInvitorphone.text.toString()) {
            mEtInvitorphone.setText(strBuffer.toString())
            mEtInvitorphone.setSelection(mEtInvitorphone.text.toString().length)
        }
    }

    /**
     * Shared by the SMS-code and registration requests. It is created lazily by showDialog and
     * closed by dissMissDialog.
     */
    internal var commonLoadingDialog: CommonLoadingDialog? = null

    private fun showDialog() {
        if (commonLoadingDialog == null) {
            commonLoadingDialog = CommonLoadingDialog(this)
            // Being non-cancelable keeps the user from dismissing the spinner while a request is
            // still pending. Only the result callbacks close it.
            commonLoadingDialog!!.setCancelable(false)
        }
        if (!commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.show()
        }
    }

    private fun countTime() {
        // interval(0, 1s).take(60) emits 0 through 59, one per second, starting at once. The
        // button therefore reads "60s" down to "1s" while disabled, and onComplete re-enables it
        // with the resend text. AutoDispose ends the countdown with the activity's lifecycle.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(o: Any) {
                        // Emissions arrive as Any, so they are cast to Number and passed to the
                        // Long overload below that does the work.
                        onNext((o as Number).toLong())
                    }

                    fun onNext(t: Long) {
                        mTvGetVerifyCode.isEnabled = false
                        mTvGetVerifyCode.text = (60 - t).toString() + "s"
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {
                        mTvGetVerifyCode.isEnabled = true
                        mTvGetVerifyCode.text =
                            getString(R.string.intelliedu_str_resendcode)
                    }
                })
    }

    override fun onsucess(obj: Any) {

        dissMissDialog()
        // The activity closes 200 ms later, which gives the toast a moment to appear first. obj
        // must be a String, because it is cast directly for the toast.
        val handler = Handler()
        handler.postDelayed({ finish() }, 200)
        ToastHelper.toastMultiShortCenter(obj as String)

        try {
            val properties = JSONObject()
            // Sends a REGISTER analytics event keyed by the spaceless phone and flushes at once. A
            // JSONException from building the properties is only printed, so the success flow goes
            // on anyway.
            properties.put("app_user_id", TextUtilsHelper.getStrWithoutSpace(mEtPhone))
            properties.put("event_relation_id", 0)//注册为0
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


    override fun onAccountFrozen() {
        // Defers to the default in PersonalContract.IPersonalView, named explicitly with
        // super<...>.
        super<PersonalContract.IPersonalView>.onAccountFrozen()
    }


    override fun getVerifyCodeSuccess(obj: String) {
        dissMissDialog()
        // The 60-second countdown starts only after the server accepts the request, not when the
        // button is tapped. A blank message is not toasted.
        countTime()
        if (!TextUtils.isEmpty(obj)) {
            ToastHelper.toastMultiShortCenter(obj)
        }
    }

    override fun getVerifyCodeFailed(code: Int, msg: String) {
        dissMissDialog()
        // Resets the button label so the user can ask again. The countdown is not started on
        // failure.
        mTvGetVerifyCode.text = getString(R.string.intelliedu_str_resendcode)

        // Code 10001 gets a two-button tips dialog: the right button closes both the dialog and
        // this activity, and the left one only closes the dialog. Any other code just shows msg as
        // a toast.
        if (code == 10001) {
            if (commonTipsDialog == null) {
                commonTipsDialog = CommonTipsDialog(this)
            }
            commonTipsDialog!!.showTips().setTitle("提示")
                    .setTipsContent("该手机号已经在“智能教育”注册，获取验证码失败")
                    .setLeftButtonVisiable(View.VISIBLE)
                    .setRightButtonVisiable(View.VISIBLE)
                    .setLeftButtonText("取消")
                    .setRightButtonText("去登录").setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onRightClick() {
                            commonTipsDialog!!.dismiss()
                            finish()
                        }

                        override fun onLeftClick() {
                            commonTipsDialog!!.dismiss()
                        }
                    })
        } else {
            ToastHelper.toastMultiShortCenter(msg)
        }
    }

    private fun dissMissDialog() {
        // Safe to call when no request ever showed the dialog: a null or hidden dialog is left
        // alone.
        if (commonLoadingDialog != null && commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.dismiss()
        }
    }

    companion object {
        private const val TAG = "RegisterActivity"
    }
}
