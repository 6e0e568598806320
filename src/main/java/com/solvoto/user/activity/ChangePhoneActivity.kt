/*
 * Checks the user's current phone number by SMS code before letting them go on to change it. A
 * text watcher groups the digits in the phone field as they are typed. The send-code button only
 * makes a request when the entered number, without spaces, passes checkPhone and equals the
 * logged-in user's phone. The R_code observer then stores the returned code and starts a 60-second
 * countdown. Next checks the typed code against that stored value before opening
 * ChangeNewPhoneActivity. The `code` field is the shared state between the request, the observer
 * and the Next button.
 */
package com.solvoto.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.ResponseBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.solvoto.user.R
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.vm.MyScoreViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ChangePhoneActivity : BaseActivity(){
    private var et_phone : EditText?=null
    private var et_code : EditText?=null
    private var img_clear_phone : ImageView?=null
    private var tv_getverifycode : Button?=null
    private var txt_error_phone_hint : TextView?=null
    private var txt_error_code_hint : TextView?=null
    private var btn_next : Button?=null
    /**
     * Holds the code from the last successful response. It is empty until one arrives, and Next
     * refuses to go on while it is empty.
     */
    private var code : String = ""

    /**
     * The view model is created on first access, so it is built only after the activity exists and
     * can act as the ViewModelStoreOwner.
     */
    private val viewModel: MyScoreViewModel by lazy {
        ViewModelProvider(this, MyInfoViewModelFactory())[MyScoreViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    override fun initData() {
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "修改手机号"
    }

    override fun initView() {
        et_phone = findViewById(R.id.et_phone)
        et_code = findViewById(R.id.et_code)
        img_clear_phone = findViewById(R.id.img_clear_phone)
        tv_getverifycode = findViewById(R.id.tv_getverifycode)
        txt_error_phone_hint = findViewById(R.id.txt_error_phone_hint)
        txt_error_code_hint = findViewById(R.id.txt_error_code_hint)
        btn_next = findViewById(R.id.btn_next)

        et_phone!!.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val tempStr = s.toString()
                txt_error_phone_hint!!.text = ""
                // group the digits as "xxx xxxx xxxx"
                val strBuffer = StringBuffer(tempStr.replace(" ", ""))
                // Example: "13812345678" gets a space at 3, giving "138 12345678", then a space at
                // 8, giving "138 1234 5678". A 5-digit entry "13812" becomes "138 12", and fewer
                // than 4 digits stay unspaced.
                if (strBuffer.length >= 9) {
                    strBuffer.insert(3, " ")
                    strBuffer.insert(8, " ")
                } else if (strBuffer.length >= 4) {
                    strBuffer.insert(3, " ")
                }

                // This enables Next for any non-empty text; the real checks only happen when Next
                // is clicked.
                btn_next!!.isEnabled = et_phone!!.text.toString().isNotEmpty()

                // only rewrite the field when the formatted text differs, to stop the watcher recursing
                if (strBuffer.toString() != et_phone!!.text.toString()) {
                    et_phone!!.setText(strBuffer.toString())
                    // setText puts the cursor back at the start, so this moves it to the end to
                    // let typing continue, even when the edit was in the middle.
                    et_phone!!.setSelection(et_phone!!.text.toString().length)
                }
            }
        })

        img_clear_phone!!.setOnClickListener {
            et_phone!!.text.clear()
        }

        tv_getverifycode!!.setOnClickListener {
            if (TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(et_phone!!))
                && UserInfoManager.getIns().userInfo.phone.equals(TextUtilsHelper.getStrWithoutSpace(et_phone!!))){
                txt_error_phone_hint!!.text = ""
                // This clears any earlier code, so an old code cannot pass Next while the new
                // request is still pending.
                code = ""
                showLoading(false,true)
                viewModel.checkUserByPhone(2,TextUtilsHelper.getStrWithoutSpace(et_phone!!))
            }else {
                txt_error_phone_hint!!.text = "请输入正确的手机号"
            }
        }

        btn_next!!.setOnClickListener {
            // The phone check is repeated here, so editing the number after a code was sent causes
            // Next to be rejected.
            if (TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(et_phone!!))
                && UserInfoManager.getIns().userInfo.phone.equals(TextUtilsHelper.getStrWithoutSpace(et_phone!!))){
                txt_error_phone_hint!!.text = ""

                if (TextUtils.isEmpty(code)){
                    toast("请先获取验证码")
                    return@setOnClickListener
                }

                txt_error_code_hint!!.text = ""
                // This is an exact string compare against the code the server returned, with no
                // trimming.
                if (et_code!!.text.toString().isNullOrEmpty() || et_code!!.text.toString() != code) {
                    txt_error_code_hint!!.text = "请输入正确的验证码"
                    return@setOnClickListener
                }

                txt_error_code_hint!!.text = ""
                startActivity(Intent(this,ChangeNewPhoneActivity::class.java))
            }else {
                txt_error_phone_hint!!.text = "请输入正确的手机号"
            }
        }
    }

    override fun initListener() {
        // Every response, including failures, starts the countdown and hides the loading view that
        // showLoading opened. A code of -1 means a network error, 200 stores the code, and any
        // other code shows the server message.
        viewModel.R_code.observe(this, Observer<ResponseBean<String>> {
            countTime()
            finishLoading()
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200){
                code = it.data!!
                return@Observer
            }
            toast(it.msg)
        })
    }

    @SuppressLint("CheckResult")
    private fun countTime() {
        // The interval fires at once and then every second, and take(60) gives t = 0..59.
        // AutoDispose ends the subscription with the activity lifecycle, so no updates reach the
        // views after that.
        Observable.interval(0,1,TimeUnit.SECONDS)
            .take(60)
            .compose(RxSchedulersHelper.io_main())
            .`as`(AutoDispose.autoDisposable<Long>(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(object :io.reactivex.Observer<Long>{
                override fun onComplete() {
                    // This runs only after all 60 ticks, and turns the button back on with a
                    // resend label.
                    tv_getverifycode!!.isEnabled = true
                    tv_getverifycode!!.text = "重新发送"
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Long) {
                    tv_getverifycode!!.isEnabled = false
                    // With t running 0 to 59, the label counts down from 60s to 1s, and each tick
                    // keeps the button disabled.
                    tv_getverifycode!!.text = "${60 - t}s"
                }

                override fun onError(e: Throwable) {

                }
            })
    }
}
