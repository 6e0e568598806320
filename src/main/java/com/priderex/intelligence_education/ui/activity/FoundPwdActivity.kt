/*
 * Runs the password-recovery screen. The user types a phone number, which is regrouped with spaces
 * as they type, requests a verification code, then enters a new password twice and submits. The
 * commit and get-code clicks validate input, show the shared loading dialog and call the presenter
 * that initData assigns to basePresent. The presenter's callbacks close that dialog, and a
 * successful code request starts a 60-second countdown on the get-code button.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Implementing IVerifyCodeCallBack lets the get-code click pass this activity to getVerifyCodeV5,
 * which then reports back through getVerifyCodeSuccess or getVerifyCodeFailed.
 */
class FoundPwdActivity: Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.IVerifyCodeCallBack{
    private lateinit var mBtnCommit: Button
    private lateinit var mEtConfirmPwd: EditText
    private lateinit var mEtPassword: EditText
    private lateinit var mEtVefifyCode: EditText
    private lateinit var mEtPhone: EditText
    private lateinit var mTvGetVerifyCode: Button
    private lateinit var mPwdStatus: ImageView
    private lateinit var mTxtErrorPhoneHint: TextView
    private lateinit var mTxtErrorCodeHint: TextView
    private lateinit var mTxtErrorPasswordHint1: TextView
    private lateinit var mTxtErrorPasswordHint2: TextView
    /**
     * Both flows share this dialog: the commit click builds a new one each time, while showDialog
     * reuses it once it exists, and dissMissDialog closes whichever one it holds.
     */
    internal var commonLoadingDialog: CommonLoadingDialog? = null
    companion object {
        private const val TAG = "FoundPwdActivity"
    }

    override fun initView() {
        mTvGetVerifyCode = findViewById(R.id.tv_getverifycode)
        mEtPhone = findViewById(cn.com.zalbenex.priderex.R.id.et_phone)
        mEtVefifyCode = findViewById(R.id.et_vefifycode)
        mEtConfirmPwd = findViewById(R.id.et_confirmpwd)
        mEtPassword = findViewById(R.id.et_password)
        mPwdStatus = findViewById(R.id.img_pwdstatus)
        mBtnCommit = findViewById(cn.com.zalbenex.priderex.R.id.btn_commit)
        mTxtErrorPhoneHint = findViewById(R.id.txt_error_phone_hint)
        mTxtErrorCodeHint = findViewById(R.id.txt_error_code_hint)
        mTxtErrorPasswordHint1 = findViewById(R.id.txt_error_password_hint_1)
        mTxtErrorPasswordHint2 = findViewById(R.id.txt_error_password_hint_2)
        // Both password fields reject emoji and stop at 20 characters, so the later checks never
        // see longer input.
        mEtPassword.filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        mEtConfirmPwd.filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))

        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val tempStr = s.toString()
                LogUtils.d(tempStr)
                mTxtErrorPhoneHint.text = ""
                // Group the digits as "xxx xxxx xxxx"
                val strBuffer = StringBuffer(tempStr.replace(" ",""))
                // Spaces are removed first and then put back at fixed positions. For example,
                // "13812345678" becomes "138 12345678" after the insert at 3, then "138 1234 5678"
                // after the insert at 8. Five digits, "13812", get only the first space: "138 12".
                // Eight digits get one space and nine or more get two.
                if (strBuffer.length >= 9) {
                    strBuffer.insert(3, " ")
                    strBuffer.insert(8, " ")
                } else if(strBuffer.length >= 4) {
                    strBuffer.insert(3, " ")
                }

                // The commit button is only enabled while the phone field is non-empty. The digit
                // format is checked later, on click.
                mBtnCommit.isEnabled = mEtPhone.text.toString().isNotEmpty()
                // setText fires afterTextChanged again, and the second pass produces the same
                // string, so this comparison ends the loop. The cursor is then moved to the end so
                // typing continues after the inserted spaces.
                if(strBuffer.toString() != mEtPhone.text.toString()) {
                    mEtPhone.setText(strBuffer.toString())
                    mEtPhone.setSelection(mEtPhone.text.toString().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The checks run in order: phone, code, password rules, then confirmation. The first
        // failure shows its hint and returns, so hints for fields further down keep their old text
        // until the earlier checks pass.
        mBtnCommit.setOnClickListener {
            if(!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
                mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
                return@setOnClickListener
            }
            mTxtErrorPhoneHint.text = ""

            if(!TextUtilsHelper.checkCode(mEtVefifyCode.text.toString())) {
                mTxtErrorCodeHint.text = getString(R.string.intelliedu_str_tips_verifycodeerror)
                return@setOnClickListener
            }
            mTxtErrorCodeHint.text = ""


            if(!TextUtilsHelper.checkPwd(mEtPassword.text.toString())) {
                mTxtErrorPasswordHint1.text = getString(R.string.intelliedu_str_tips_pwderror)
                return@setOnClickListener
            }
            mTxtErrorPasswordHint1.text = ""
            // A password must pass both checkPwd and isLetterDigit, and either failure shows the
            // same hint.
            if(!(TextUtilsHelper.isLetterDigit(mEtPassword.text.toString()))) {
                mTxtErrorPasswordHint1.text = getString(R.string.intelliedu_str_tips_pwderror)
                return@setOnClickListener
            }
            mTxtErrorPasswordHint1.text = ""

            if(mEtPassword.text.toString() != mEtConfirmPwd.text.toString()) {
                mTxtErrorPasswordHint2.text = getString(R.string.intelliedu_str_tips_pwdconfirmerror)
                return@setOnClickListener
            }
            mTxtErrorPasswordHint2.text = ""

            // Unlike showDialog, this replaces any earlier dialog with a new, non-cancelable one.
            // The code and password are sent as typed, and the phone is sent with its spaces
            // removed.
            commonLoadingDialog = CommonLoadingDialog(this)
            commonLoadingDialog!!.setCancelable(false)
            commonLoadingDialog!!.show()

            basePresent!!.foundPwdV5(mEtVefifyCode.text.toString(), mEtPassword.text.toString(), TextUtilsHelper.getStrWithoutSpace(mEtPhone))
        }

        mTvGetVerifyCode.setOnClickListener {
            if(!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
                mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
                return@setOnClickListener
            }
            mTxtErrorPhoneHint.text = ""
            showDialog()
            // The phone is validated first so a code is never requested for a number that fails
            // checkPhone.
            basePresent!!.getVerifyCodeV5(TextUtilsHelper.getStrWithoutSpace(mEtPhone), 2,this)
        }

        mPwdStatus.setOnClickListener(object : OnDelayClickListener(0){
            override fun onMultiClick(v: View) {
                changePwdStatus()
            }

        })

    }

    private var isOpen = false

    /**
     * isOpen starts false, so the first tap shows the password in plain text with the open-eye
     * icon, and the next tap hides it again. The cursor is put back at the end after the
     * transformation changes.
     */
    private fun changePwdStatus() {
        mPwdStatus.setImageResource(if(isOpen) R.mipmap.icon_closeeye else R.mipmap.icon_openeye)
        mEtPassword.transformationMethod = if(isOpen) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        isOpen = !isOpen
        mEtPassword.setSelection(mEtPassword.text.length)
    }

    private fun countTime() {
        // interval emits 0 through 59, the first one at once and then one per second, so the
        // button reads "60s" down to "1s". onComplete then re-enables it and shows the resend
        // text. AutoDispose ends the subscription with the lifecycle, so the views are not touched
        // after the activity is gone.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .compose(RxSchedulersHelper.io_main())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(aLong: Long) {
                    mTvGetVerifyCode.isEnabled = false
                    mTvGetVerifyCode.text = "${60 - aLong}s"
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    mTvGetVerifyCode.isEnabled = true
                    mTvGetVerifyCode.text = getString(R.string.intelliedu_str_resendcode)
                }

            })
    }

    override fun initData() {
        basePresent = PersonalPresent(this)
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_foundpwd_new
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return  getString(R.string.intelliedu_str_foundpwd)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * After a successful recovery the dialog is closed and the activity finishes, returning to the
     * previous screen.
     */
    override fun onsucess(obj: Any) {
        ToastHelper.toastMultiShortCenter("密码找回成功")
        dissMissDialog()
        finish()
    }

    /**
     * On failure the screen stays open with the inputs kept, so the user can correct them and
     * submit again.
     */
    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        dissMissDialog()
    }

    override fun getVerifyCodeSuccess(msg: String) {
        ToastHelper.toastMultiShortCenter("发送验证码成功")
        dissMissDialog()
        // The countdown starts only once a code has actually been sent, so a failed request leaves
        // the button clickable.
        countTime()
    }

    override fun getVerifyCodeFailed(code: Int, msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        dissMissDialog()
        // No countdown is started here, so the button remains enabled and shows the resend text.
        mTvGetVerifyCode.text = getString(R.string.intelliedu_str_resendcode)
    }
    private fun dissMissDialog() {
        // If the dialog was never created this does nothing, and a dialog that is not showing is
        // left alone.
        commonLoadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    private fun showDialog() {
        // Creates the dialog only on first use and skips show when it is already visible, so
        // repeated code requests never stack dialogs.
        if (commonLoadingDialog == null) {
            commonLoadingDialog =
                CommonLoadingDialog(this)
            commonLoadingDialog!!.setCancelable(false)
        }
        if (!commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.show()
        }
    }

    override fun getPageId(): String {
        return "0.2"
    }
}
