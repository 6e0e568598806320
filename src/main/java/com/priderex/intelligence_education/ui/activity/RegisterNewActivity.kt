/*
 * Runs a registration screen that collects a phone number, SMS code, password with confirmation
 * and an optional inviter phone, then checks them and sends them to the presenter. The verify-code
 * button opens a confirmation dialog first, and only then asks the presenter for a code. Before
 * each request a non-cancelable loading dialog is shown, and the view callbacks below dismiss it.
 * A successful code request starts a 60-second countdown on that button. Register ends the screen
 * shortly after the presenter reports success.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.ui.dialog.CommonVerifyCodeDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Acts as both the general personal view and the verify-code callback, so one presenter reports
 * register and code results back here.
 */
class RegisterNewActivity : BaseNewActivity(), PersonalContract.IPersonalView, PersonalContract.IVerifyCodeCallBack {

    /**
     * Created in initData. The click handlers dereference it with !!, so initData must have run
     * before any button is tapped.
     */
    var personalPresent: PersonalContract.IPersonalPresent? = null
    private var mEtPhone: EditText? = null
    private var mEtVefifyCode: EditText? = null
    private var mEtPassword: EditText? = null
    private var mEtConfirmPwd: EditText? = null
    private var mEtInvitorphone: EditText? = null
    private var mBtnRegister: Button? = null
    private var mTvGetVerifyCode: Button? = null
    private var mImgCode: ImageView? = null
    private var mEtImgCode: EditText? = null
    /**
     * Created the first time it is needed and then reused, so at most one loading dialog exists
     * per screen.
     */
    internal var commonLoadingDialog: CommonLoadingDialog? = null


    override fun initView() {
        mEtInvitorphone = findViewById<EditText>(R.id.et_invitorphone)
        mTvGetVerifyCode = findViewById<Button>(R.id.tv_getverifycode)
        mEtPhone = findViewById<EditText>(cn.com.zalbenex.priderex.R.id.et_phone)
        // Reformats the optional inviter phone exactly as the main phone field below, without
        // touching the register button.
        mEtInvitorphone!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val tempStr = editable.toString()
                LogUtils.d(tempStr)
                // Groups the digits as "xxx xxxx xxxx"
                val strBuffer = StringBuffer(tempStr.replace(" ", ""))
                // Spaces are stripped first and then inserted at 3 and 8. For example
                // "12345678901" becomes "123 45678901" and then "123 4567 8901". A 9-digit
                // "123456789" becomes "123 4567 89", and "12345" becomes "123 45".
                if (strBuffer.length >= 9) {
                    strBuffer.insert(3, " ")
                    strBuffer.insert(8, " ")
                } else if (strBuffer.length >= 4) {
                    strBuffer.insert(3, " ")
                }
                mEtInvitorphone!!.isEnabled = true
                // setText fires this watcher again. On that pass the formatted text already
                // matches, so the comparison stops the recursion. The caret is then moved to the
                // end.
                if(strBuffer.toString() != mEtInvitorphone!!.text.toString()){
                    mEtInvitorphone!!.setText(strBuffer.toString())
                    mEtInvitorphone!!.setSelection(mEtInvitorphone!!.text.toString().length)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        mEtPhone!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val tempStr = editable.toString()
                LogUtils.d(tempStr)
                // Groups the digits as "xxx xxxx xxxx"
                val strBuffer = StringBuffer(tempStr.replace(" ", ""))
                if (strBuffer.length >= 9) {
                    strBuffer.insert(3, " ")
                    strBuffer.insert(8, " ")
                } else if (strBuffer.length >= 4) {
                    strBuffer.insert(3, " ")
                }
                // Register stays disabled while the phone field is empty. The check reads the
                // field's current text, spaces included.
                mBtnRegister!!.isEnabled = mEtPhone!!.text.toString().length > 0
                if(strBuffer.toString() != mEtPhone!!.text.toString()){
                    mEtPhone!!.setText(strBuffer.toString())
                    mEtPhone!!.setSelection(mEtPhone!!.text.toString().length)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        mEtVefifyCode = findViewById<EditText>(R.id.et_vefifycode)
        mEtConfirmPwd = findViewById<EditText>(R.id.et_confirmpwd)
        mEtPassword = findViewById<EditText>(R.id.et_password)
        mEtImgCode = findViewById<EditText>(R.id.et_imgcode)
        findViewById<View>(R.id.tv_protocal).setOnClickListener {
            val intent = Intent(this@RegisterNewActivity, WebInfoNewActivity::class.java)
            intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_URL_H5 + "contract.html")
            intent.putExtra("title", "公告")
            intent.putExtra("hasTitle", false)

            startActivity(intent)

        }
        mBtnRegister = findViewById<Button>(R.id.btn_register)
        mImgCode = findViewById<ImageView>(R.id.img_imgcode)
        // Checks run in order, and the first failure shows its toast and aborts. Both password
        // checks share one message. The inviter phone is only validated when something was typed.
        mBtnRegister!!.setOnClickListener {
            if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone!!))) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_phoneerror))
                return@setOnClickListener
            }
            if (!TextUtilsHelper.checkCode(mEtVefifyCode!!.text.toString())) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_verifycodeerror))
                return@setOnClickListener
            }
            if (!TextUtilsHelper.checkPwd(mEtPassword!!.text.toString())) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_pwderror))
                return@setOnClickListener
            }
            if (!TextUtilsHelper.isLetterDigit(mEtPassword!!.text.toString())) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_pwderror))
                return@setOnClickListener
            }
            if (mEtPassword!!.text.toString() != mEtConfirmPwd!!.text.toString()) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_pwdconfirmerror))
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(mEtInvitorphone!!.text.toString())){
                if(!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtInvitorphone!!))){
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_introducerphoneerror))
                    return@setOnClickListener
                }

            }

            // The loading dialog stays up until onsucess or onfailed dismisses it.
            showDialog()
            // Spaces added by the formatters are removed before the numbers are sent.
            personalPresent!!.register(TextUtilsHelper.getStrWithoutSpace(mEtPhone!!), mEtPassword!!.text.toString(), mEtVefifyCode!!.text.toString(), TextUtilsHelper.getStrWithoutSpace(mEtInvitorphone))
        }
        mTvGetVerifyCode!!.setOnClickListener {
            // A valid phone is required before the confirmation dialog appears. A new dialog is
            // built on every tap.
            if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone!!))) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_phoneerror))
                return@setOnClickListener
            }
            val commonVerifyCodeDialog = CommonVerifyCodeDialog(this@RegisterNewActivity)
            commonVerifyCodeDialog.showTips()
            commonVerifyCodeDialog.setOnClickListener(object : CommonVerifyCodeDialog.TipsClickListener{
                // The code is requested only after the dialog reports success. On failure nothing
                // happens and no loading dialog is shown.
                override fun onSuccess() {
                    showDialog()
                    personalPresent!!.getVerifyCode(TextUtilsHelper.getStrWithoutSpace(mEtPhone!!), this@RegisterNewActivity)
                }

                override fun onFail() {
                }

            })
        }
    }

     /**
      * Marked non-cancelable so the user cannot dismiss it during a request. The isShowing check
      * keeps repeated calls from stacking.
      */
     fun showDialog() {
        if (commonLoadingDialog == null) {
            commonLoadingDialog = CommonLoadingDialog(this)
            commonLoadingDialog!!.setCancelable(false)
        }
        if (!commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.show()
        }
    }

    /**
     * interval starts at 0 and take(60) stops after ticks 0 to 59, so the label counts from "60s"
     * down to "1s". onComplete then re-enables the button with the resend text. Ticks are
     * delivered on the main thread because they update the view.
     */
    private fun countTime() {
        Observable.interval(0, 1, TimeUnit.SECONDS).take(60).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {
                    // The Any item is cast to Number and handed to the Long overload below, which
                    // holds the real tick logic.
                    override fun onNext(o: Any) {
                        this.onNext((o as Number).toLong())
                    }

                    fun onNext(t: Long) {
                        mTvGetVerifyCode!!.isEnabled = false
                        mTvGetVerifyCode!!.setText((60 - t).toString() + "s")
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registered with mdisposableManager so that manager can cancel the
                        // countdown.
                        mdisposableManager!!.add(d)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        mTvGetVerifyCode!!.isEnabled = true
                        mTvGetVerifyCode!!.setText(getString(R.string.intelliedu_str_resendcode))
                    }
                })
    }

    override fun initData() {
        personalPresent = PersonalPresent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_new
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_register)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    /**
     * The toast is shown right away, and finish is delayed by 200 ms. The result is cast to
     * String, so the presenter must pass a message string.
     */
    override fun onsucess(obj: Any) {
        dissMissDialog()
        val handler = Handler()
        handler.postDelayed({ finish() }, 200)
        ToastHelper.toastMultiShortCenter(obj as String)
    }

    override fun onfailed(msg: String) {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * The countdown starts only after the server accepts the request, and an empty message gives
     * no toast.
     */
    override fun getVerifyCodeSuccess(obj: String) {
        dissMissDialog()
        countTime()
        if (!TextUtils.isEmpty(obj)) {
            ToastHelper.toastMultiShortCenter(obj)
        }
    }

    /**
     * Only the label is reset to the resend text. The enabled state is left as it was, so the user
     * can ask again.
     */
    override fun getVerifyCodeFailed(code: Int, msg: String) {
        dissMissDialog()
        mTvGetVerifyCode!!.setText(getString(R.string.intelliedu_str_resendcode))
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * Null-safe, so callbacks can call it even if no request ever showed the dialog.
     */
    private fun dissMissDialog() {
        if (commonLoadingDialog != null) {
            if (commonLoadingDialog!!.isShowing) {
                commonLoadingDialog!!.dismiss()
            }
        }
    }

    companion object {
        private val TAG = "RegisterActivity"
    }
}
