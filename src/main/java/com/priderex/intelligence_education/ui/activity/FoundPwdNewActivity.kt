/*
 * Password-recovery screen: a phone field that regroups its digits as the user types, a button
 * that requests a reset code, and a commit button that submits the new password. Both buttons
 * check their input locally first, then show a non-cancelable loading dialog and call
 * personalPresent. The presenter's result arrives through the callbacks further down, and each one
 * closes the dialog. A successful code request starts a 60-second countdown on the code button.
 * Both click handlers dereference personalPresent with !!, so initData must have run before any
 * click.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class FoundPwdNewActivity : BaseNewActivity(), PersonalContract.IVerifyCodeCallBack{


    private var mEtPhone : EditText? = null

    private var mTvGetVerifyCode : Button? = null

    private var mBtnCommit : Button? = null

    private var mEtVefifyCode : EditText? = null

    private var mEtPassword : EditText? = null

    private var mEtConfirmPwd : EditText? = null

    private var personalPresent : PersonalContract.IPersonalPresent? = null

    /**
     * Shared by both flows. showDialog creates it only when it is null, the commit handler always
     * replaces it with a new instance, and dissMissDialog closes whichever one is current.
     */
    internal var commonLoadingDialog:CommonLoadingDialog?= null

    override fun initView() {
        mTvGetVerifyCode = findViewById(R.id.tv_getverifycode)
        mEtPhone = findViewById(cn.com.zalbenex.priderex.R.id.et_phone)

        mEtVefifyCode = findViewById(R.id.et_vefifycode)
        mEtConfirmPwd = findViewById(R.id.et_confirmpwd)
        mEtPassword = findViewById(R.id.et_password)

        mBtnCommit = findViewById(cn.com.zalbenex.priderex.R.id.btn_commit)

        // 手机号按 3-4-4 格式插入空格
        mEtPhone!!.addTextChangedListener(object: TextWatcher {
            // Strips all spaces and reinserts them in 3-4-4 groups. For example, "13812345678"
            // becomes "138 1234 5678", and "13812" becomes "138 12". The second insert goes at
            // index 8 because the first space moves the later digits right by one.
            override fun afterTextChanged(editable: Editable?) {
                val tempStr : String = editable.toString()
                LogUtils.d(tempStr)
                var strBuffer : StringBuffer = StringBuffer( tempStr.replace(" ","") )
                if(strBuffer.length >= 9){
                    strBuffer.insert(3," ")
                    strBuffer.insert(8," ")
                }else if(strBuffer.length >= 4){
                    strBuffer.insert(3," ")
                }
                // Reads the field's text before any reformatting, so the commit button is enabled
                // whenever the field holds any character at all.
                mBtnCommit!!.setEnabled( mEtPhone!!.text.toString().length > 0 )
                // setText fires this listener again. On that pass the rebuilt string equals the
                // field's text, so this check stops the recursion.
                if(strBuffer.toString() != mEtPhone!!.text.toString()) {
                    mEtPhone!!.setText(strBuffer.toString())
                    // Moves the cursor back to the end, because setText resets the selection.
                    mEtPhone!!.setSelection(mEtPhone!!.text.toString().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Checks run in order and only the first failure is shown: phone, code, password format,
        // letters-and-digits rule, then confirmation match.
        mBtnCommit!!.setOnClickListener{
            //找回密码
            if( !TextUtilsHelper.checkPhone( TextUtilsHelper.getStrWithoutSpace(mEtPhone!!) ) ){
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_phoneerror) )
            }else if( !TextUtilsHelper.checkCode(mEtVefifyCode!!.text.toString()) ){
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_verifycodeerror))
            }else if( !TextUtilsHelper.checkPwd(mEtPassword!!.text.toString()) ){
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_pwdformaterror))
            }else if( !TextUtilsHelper.isLetterDigit(mEtPassword!!.text.toString()) ){
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_pwdformaterror))
            }else if( mEtPassword!!.text.toString() != mEtConfirmPwd!!.text.toString() ){
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_pwdconfirmerror))
            }else{
                commonLoadingDialog = CommonLoadingDialog(this)
                commonLoadingDialog!!.setCancelable(false)
                commonLoadingDialog!!.show()
                // Argument order is verification code, password, phone with spaces removed, and
                // confirmation password.
                personalPresent!!.foundPwd(mEtVefifyCode!!.text.toString(),mEtPassword!!.text.toString(),
                        TextUtilsHelper.getStrWithoutSpace(mEtPhone),mEtConfirmPwd!!.text.toString())
            }
        }

        //获取验证码重置登陆密码
        mTvGetVerifyCode!!.setOnClickListener{
            // The phone is validated with its display spaces removed. Requesting a code needs only
            // this check.
            if( !TextUtilsHelper.checkPhone( TextUtilsHelper.getStrWithoutSpace(mEtPhone!!) ) ){
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_tips_phoneerror) )
            }else{
                showDialog()
                personalPresent!!.getVerifyCodeReset(TextUtilsHelper.getStrWithoutSpace(mEtPhone),this)
            }
        }
    }

    /**
     * interval(0, 1, SECONDS) emits 0, 1, 2 and so on, with the first value arriving at once.
     * take(60) stops after 59, so the label runs from "60s" down to "1s". onComplete then
     * re-enables the button with the resend text.
     */
    private fun countTime(){
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onNext(aLong: Long) {
                        mTvGetVerifyCode!!.setEnabled(false)
                        mTvGetVerifyCode!!.setText("${60 - aLong}s")
                    }
                    // The subscription is registered with mdisposableManager so it can be disposed
                    // alongside the screen's other subscriptions.
                    override fun onSubscribe(d: Disposable) {
                        mdisposableManager!!.add(d)
                    }
                    override fun onError(e: Throwable) {

                    }
                    override fun onComplete() {
                        mTvGetVerifyCode!!.setEnabled(true)
                        mTvGetVerifyCode!!.setText( getString(R.string.intelliedu_str_resendcode) )
                    }
                } )
    }

    /**
     * Creates the presenter with this activity as its view. The click handlers depend on it being
     * set.
     */
    override fun initData() {
        personalPresent = PersonalPresent(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_foundpwd_new

    override fun getBackType(): Int = BACKTYPE_BACK

    override fun getTitleStr(): String = getString(R.string.intelliedu_str_foundpwd)

    override fun hasTitle(): Boolean = true

    /**
     * Recovery succeeded: closes the dialog and finishes the screen.
     */
    override fun onsucess(obj: Any) {
        ToastHelper.toastMultiShortCenter("密码找回成功")
        dissMissDialog()
        finish()
    }

    /**
     * Shows the presenter's message and leaves the form as it is so the user can retry.
     */
    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        dissMissDialog()
    }

    /**
     * The countdown starts only after the server confirms the code was sent.
     */
    override fun getVerifyCodeSuccess(msg: String) {
        ToastHelper.toastMultiShortCenter("发送验证码成功")
        dissMissDialog()
        countTime()
    }

    /**
     * No countdown starts, so the button stays enabled. Its label is set to the resend text.
     */
    override fun getVerifyCodeFailed(code: Int, msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        dissMissDialog()
        mTvGetVerifyCode!!.setText( getString(R.string.intelliedu_str_resendcode) )
    }

    /**
     * Works when no dialog was ever created and when it is already closed.
     */
    private fun dissMissDialog() {
        if(null != commonLoadingDialog){
            if(commonLoadingDialog!!.isShowing){
                commonLoadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Reuses the existing dialog when there is one and avoids calling show on a dialog that is
     * already visible.
     */
    private fun showDialog() {
        if(commonLoadingDialog == null){
            commonLoadingDialog = CommonLoadingDialog(this@FoundPwdNewActivity)
            commonLoadingDialog!!.setCancelable(false)
        }
        if(!commonLoadingDialog!!.isShowing){
            commonLoadingDialog!!.show()
        }
    }

    companion object {
        private val TAG = "FoundPwdActivity"
    }
}
