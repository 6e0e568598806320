/*
 * Collects a new phone number and an SMS verification code, then asks the view model to replace
 * the signed-in user's phone number. initView binds the views and wires listeners that format the
 * number, request a code and submit the change. initListener observes the view model's R_code and
 * R_update_phone results. These results drive the 60-second resend countdown, the stored code and
 * the final navigation or error dialog. The code field is shared between the request, verify and
 * result paths, and it is reset whenever a new code is requested or an update result arrives.
 */
package com.solvoto.user.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ResponseBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.solvoto.user.R
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.vm.MyScoreViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Description:An activity to set a new phone number
 * 修改新手机号
 */
class ChangeNewPhoneActivity:BaseActivity() {

    /**
     * These views are bound in initView; as lateinit fields, touching them before initView runs
     * throws.
     */
    private lateinit var et_phone:EditText
    private lateinit var et_code:EditText
    private lateinit var img_clear_phone:ImageView
    private lateinit var tv_getverifycode:Button
    private lateinit var txt_error_phone_hint:TextView
    private lateinit var txt_error_code_hint:TextView
    private lateinit var btn_next:Button

    override fun getLayoutId(): Int {
       return R.layout.activity_new_phone
    }

    override fun initView() {
        et_phone = findViewById(R.id.et_phone)
        et_code = findViewById(R.id.et_code)
        img_clear_phone = findViewById(R.id.img_clear_phone)
        tv_getverifycode = findViewById(R.id.tv_getverifycode)
        txt_error_phone_hint = findViewById(R.id.txt_error_phone_hint)
        txt_error_code_hint = findViewById(R.id.txt_error_code_hint)
        btn_next = findViewById(R.id.btn_next)

        et_phone.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var tempStr = s.toString()
                txt_error_phone_hint.text = ""
                // Reformat the number as "xxx xxxx xxxx"
                val strBuffer = StringBuffer(tempStr.replace(" ",""))
                // Counts are taken on the digits after stripping spaces: 11 digits "13812345678"
                // gets spaces at 3 and then at 8 (3 digits + space + 4 digits), giving "138 1234
                // 5678"; 5 digits "13812" becomes "138 12"; 3 or fewer digits stay unspaced.
                if (strBuffer.length >=9){
                    strBuffer.insert(3," ")
                    strBuffer.insert(8," ")
                }else if (strBuffer.length>=4){
                    strBuffer.insert(3," ")
                }

                // Next is enabled for any non-empty text; full validity is checked only when it is
                // clicked.
                btn_next.setEnabled(et_phone.text.toString().length > 0)
                // setText fires afterTextChanged again, but that second pass rebuilds the same
                // string, so this inequality check stops the recursion; the cursor is moved to the
                // end because setText would otherwise reset it.
                if (strBuffer.toString() != et_phone.text.toString()){
                    et_phone.setText(strBuffer.toString())
                    et_phone.setSelection(et_phone.text.toString().length)
                }

            }
        })
        img_clear_phone.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                et_phone.text.clear()
            }
        })

        tv_getverifycode.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(et_phone))){
                    txt_error_phone_hint.text = "请输入正确的手机号"
                    return
                }else {
                    txt_error_phone_hint.text = ""
                    // The old code is dropped before a new request, so Next cannot pass with a
                    // stale code while the request is pending.
                    code = ""
                }

                showLoading(false,true)
                // The countdown and the stored code are handled by the R_code observer in
                // initListener.
                viewModel?.checkUserByPhone(2,TextUtilsHelper.getStrWithoutSpace(et_phone))
            }

        })

        btn_next.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(et_phone))){
                    txt_error_phone_hint.text = "请输入正确的手机号"
                    return
                }else txt_error_phone_hint.text = ""

                // An empty code means no successful code response has arrived since the last
                // request or update result.
                if (TextUtils.isEmpty(code)){
                    toast("请先获取验证码")
                    return
                }else txt_error_code_hint.text = ""

                // The typed code must exactly match the code stored from the R_code response; an
                // empty entry is rejected first.
                if (TextUtils.isEmpty(et_code.text.toString()) || et_code.text.toString() != code){
                    txt_error_code_hint.text = "请输入正确的验证码"
                    return
                }else txt_error_code_hint.text = ""

                showLoading(false,false)
                // Sends the typed code, the currently stored phone from UserInfoManager and the
                // new number with spaces removed.
                viewModel?.updatePhone(et_code.text.toString(), UserInfoManager.getIns().getUserInfo().phone,
                    TextUtilsHelper.getStrWithoutSpace(et_phone))
            }
        })
    }

    override fun initData() {
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "新手机号"
    }

    private fun  getViewModelOrNull() : MyScoreViewModel {
        return run{
            ViewModelProvider(this,MyInfoViewModelFactory()).get(MyScoreViewModel::class.java)
        }
    }

    /**
     * Created on first access through ViewModelProvider with MyInfoViewModelFactory. Both the
     * click listeners and the observers share this one instance.
     */
    private val viewModel by lazy {
        getViewModelOrNull()
    }

    /**
     * Holds the code taken from the last successful R_code response; an empty string means no
     * usable code.
     */
    private var code : String = ""

    override fun initListener() {

        viewModel?.R_code!!.observe(this, Observer<ResponseBean<String>> {
            // The countdown starts and loading ends before the result is checked, so the resend
            // button is locked for 60 seconds even on network errors or failure responses.
            countTime()
            finishLoading()
            if (it.code == -1){
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }

            if (it.code == 200) {
                // Only a 200 response stores a code; any other code except -1 shows the server
                // message and leaves code empty.
                code = it.data!!
            }else{
                toast(it.msg)
            }
        } )

        viewModel?.R_update_phone!!.observe(this,Observer<ResponseBean<Any>> {
            finishLoading()
            if (it.code == -1){
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }

            if (it.code == 200) {
                //修改成功
                ARouter.getInstance()
                    .build("/main/OperationSuccessActivity")
                    .withString("title","修改手机号")
                    .withInt("type",1)
                    .withString("successDetail","手机号修改成功！您可以用新手机号登陆")
                    .withString("Btn_title","我明白了")
                    .navigation()

                // The locally cached phone is updated only on success, after the success screen is
                // launched, and this screen then finishes.
                UserInfoManager.getIns().getUserInfo().phone = TextUtilsHelper.getStrWithoutSpace(et_phone)
                finish()
            }else{
                //修改失败
                val commonTipsDialog = CommonTipsDialog(this@ChangeNewPhoneActivity)
                // The left button is hidden, so in practice only the right button dismisses the
                // dialog.
                commonTipsDialog!!.showTips()
                    .setTitle("无法修改手机号")
                    .setTipsContent(it.msg)
                    .setLeftButtonVisiable(View.GONE)
                    .setRightButtonText("我明白了")
                    .setOnClickListener(object:CommonTipsDialog.TipsClickListener{
                        override fun onRightClick() {
                            commonTipsDialog.dismiss()
                        }

                        override fun onLeftClick() {
                            commonTipsDialog.dismiss()
                        }
                    })
            }

            // Any update result other than a network error (-1) clears the code, so another
            // attempt needs a freshly requested code.
            code = ""
        })
    }


    @SuppressLint("CheckResult")
    private fun countTime(){
        // interval(0, 1s) emits 0 immediately, then every second; take(60) stops after values 0 to
        // 59, so the label shows 60s down to 1s. AutoDispose ends the subscription with the
        // activity lifecycle.
        Observable.interval(0,1, TimeUnit.SECONDS)
            .take(60)
            .compose(RxSchedulersHelper.io_main())
            .`as`<ObservableSubscribeProxy<Long>>(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycle
                    )
                )
            )
            .subscribe(object: io.reactivex.Observer<Long>{
                // This runs after the 60th tick and unlocks the button with the resend label.
                override fun onComplete() {
                    tv_getverifycode.setEnabled(true)
                    tv_getverifycode.text = "重新发送"
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Long) {
                    tv_getverifycode.setEnabled(false)
                    // For example, tick t = 15 shows "45s".
                    tv_getverifycode.text = (60-t).toString() +"s"
                }

                override fun onError(e: Throwable) {
                }

            })
    }
}
