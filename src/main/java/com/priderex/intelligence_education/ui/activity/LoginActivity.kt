/*
 * A login screen that signs a user in by phone number with a password or an SMS code, by a WeChat
 * authorization, or through a one-key authorization page. Every path first requires the agreement
 * checkbox, then hands the input to the PersonalPresent built in initData; the answer returns
 * through the ILoginV5CallBack, IVerifyCodeCallBack and ICheckYunCallBack methods. The WeChat path
 * answers through the broadcast caught by LoginWXReceiver, which also calls the presenter. All
 * paths share one loading dialog. Each success path stores the token and user JSON, logs the user
 * into the analytics SDK and closes the screen, either setting result 2 or starting the IM login
 * first.
 */
package com.priderex.intelligence_education.ui.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.Gson
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.Utils.wechat.WRKShareUtil
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.IntelligenceEduHostConstant
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.dialog.CommonAccountFrozenDialog
import com.priderex.intelligence_education.utils.ConfigUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.UserBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * The activity implements its own TextWatcher, which is attached only to the phone field, so the
 * text-change overrides near the end of the class format that field.
 */
class LoginActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.ILoginV5CallBack
    , TextWatcher, PersonalContract.IVerifyCodeCallBack, PersonalContract.ICheckYunCallBack {

    // Read from the "loginStatus" extra in initData and 0 when absent. The values 110 and 111
    // change which header links show, and whether a successful login sets result 2 or starts the
    // IM login.
    private var loginStatus = 0
    private var commonTipsDialog: CommonTipsDialog? = null
    private lateinit var mEtPhone: EditText
    private lateinit var mEtPassword: EditText
    private lateinit var mBtnLogin: TextView
    private lateinit var mPwdStatus: ImageView
    private lateinit var mImgLoginYun: ImageView
    private lateinit var mImgLoginWX: ImageView
    private lateinit var mLlInputCode: LinearLayout
    private lateinit var mLlInputPassword: LinearLayout
    private lateinit var mEtCode: EditText
    private lateinit var mBtnGetCode: Button
    // Tracks the state of the eye toggle. changePwdStatus reads it to pick the icon and the
    // transformation, then flips it.
    private var isOpen = false
    private var commonLoadingDialog: CommonLoadingDialog? = null
    // 2 selects password login and 1 selects code login. The two mode switches in initListener set
    // it, and doLogin branches on it.
    private var loginWay = 2
    private lateinit var mTxtErrorPhoneHint: TextView
    private lateinit var mTxtErrorCodeHint: TextView
    private lateinit var mTxtErrorPasswordHint: TextView
    private lateinit var mSelectLoginCode: TextView
    private lateinit var mSelectLoginPassword: TextView
    private var loginFromYZB = false
    private var loginFromWX = false
    private lateinit var mCheckBox: CheckBox
    private lateinit var mWXapi: IWXAPI

    // Registered in initView and unregistered in onDestroy only when non-null, so the two calls
    // stay paired.
    private var WXloginReceiver: LoginWXReceiver? = null
    private var intentFilter: IntentFilter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_login)
    }

    override fun getPageId(): String {
        return "0.0"
    }


    // Binds the views, wires the WeChat callback receiver and the phone formatter, and uses
    // loginStatus to decide whether the register and find-password links show.
    override fun initView() {
        findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        findViewById<View>(R.id.ll_back).setOnClickListener {
            // Leaving through the title-bar back button reports SplashActivity.AUTHREQUESTCODE as
            // the result code to the caller.
            setResult(SplashActivity.AUTHREQUESTCODE)

            finish()
        }
        findViewById<TextView>(R.id.tv_complete).text = "注册"

        mEtPhone = findViewById(R.id.et_phone)
        mEtPassword = findViewById(R.id.et_password)
        mBtnLogin = findViewById(R.id.btn_login)
        mPwdStatus = findViewById(R.id.img_pwdstatus)
        mImgLoginYun = findViewById(R.id.img_login_yunzhangben)
        mImgLoginWX = findViewById(R.id.img_login_weixin)
        mLlInputCode = findViewById(R.id.ll_input_code)
        mEtCode = findViewById(R.id.et_vefifycode)
        mBtnGetCode = findViewById(R.id.tv_getverifycode)
        mLlInputPassword = findViewById(R.id.ll_input_password)

        mTxtErrorPhoneHint = findViewById(R.id.txt_error_phone_hint)
        mTxtErrorCodeHint = findViewById(R.id.txt_error_code_hint)
        mTxtErrorPasswordHint = findViewById(R.id.txt_error_password_hint)
        mSelectLoginCode = findViewById(R.id.tv_login_code)
        mSelectLoginPassword = findViewById(R.id.tv_login_password)
        mCheckBox = findViewById(R.id.checkbox)

        // The receiver listens only for the action named by WRKShareUtil's appReceiver and is
        // registered as not exported, so only broadcasts from within the app reach it.
        mWXapi = WRKShareUtil.getInstance().getWxApi(this)
        WXloginReceiver = LoginWXReceiver()
        intentFilter = IntentFilter()
        intentFilter!!.addAction(WRKShareUtil.getInstance().appReceiver)
        ContextCompat.registerReceiver(this, WXloginReceiver, intentFilter!!, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Each edit of the phone field runs afterTextChanged, which re-spaces the number and
        // enables or disables the login button.
        mEtPhone.addTextChangedListener(this)

        // When loginStatus is 110, both header links are hidden. When it is 111, the visibility
        // set earlier is kept. Any other value shows both links.
        if (loginStatus == 110) {
            findViewById<TextView>(R.id.tv_complete).visibility = View.GONE
            findViewById<View>(R.id.tv_getpwd).visibility = View.GONE
        } else if (loginStatus != 111) {

            findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_getpwd).visibility = View.VISIBLE
        }

    }

    override fun initListener() {
        // The password field starts masked, which matches isOpen being false, so the first eye tap
        // reveals the text.
        mEtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        mPwdStatus.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                //改变密码的状态
                changePwdStatus()

            }

        })
        mBtnLogin.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                //登录【开启定位】
                checkLocalAddress()


            }

        })

        //注册
        findViewById<View>(R.id.tv_complete).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {

                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            }

        })


        mBtnGetCode.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                //验证手机号码格式
                getLocalVerifyCode()

            }

        })
        // Switches to code mode. Both inputs and their error hints are cleared, and isOpen is
        // forced to true before changePwdStatus so the password ends up masked again with isOpen
        // false.
        mSelectLoginCode.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                mEtCode.text.clear()
                mEtPassword.text.clear()
                isOpen = true
                changePwdStatus()
                mTxtErrorPasswordHint.text = ""
                mTxtErrorCodeHint.text = ""
                loginWay = 1
                mSelectLoginCode.visibility = View.GONE
                mSelectLoginPassword.visibility = View.VISIBLE
                mLlInputCode.visibility = View.VISIBLE
                mLlInputPassword.visibility = View.GONE
            }

        })

        // Mirror of the code-mode switch: clears both inputs and hints, re-masks the password and
        // sets loginWay to 2 before swapping which input row and which switch link are visible.
        mSelectLoginPassword.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                mEtCode.text.clear()
                mEtPassword.text.clear()
                isOpen = true
                changePwdStatus()
                mTxtErrorPasswordHint.text = ""
                mTxtErrorCodeHint.text = ""
                loginWay = 2
                mSelectLoginCode.visibility = View.VISIBLE
                mSelectLoginPassword.visibility = View.GONE
                mLlInputCode.visibility = View.GONE
                mLlInputPassword.visibility = View.VISIBLE
            }


        })
        findViewById<View>(R.id.tv_getpwd).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {

                startActivity(Intent(this@LoginActivity, FoundPwdActivity::class.java))
            }

        })
        // The service-agreement and privacy links open the same WebInfoActivity and differ only in
        // URL, title and pageId extras.
        findViewById<View>(R.id.txt_user_service).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                val mIntent = Intent(this@LoginActivity, WebInfoActivity::class.java)
                mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_SERVER_URL_H5)
                mIntent.putExtra("title", "服务协议")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId", "4.0.2")
                startActivity(mIntent)
            }

        })
        findViewById<View>(R.id.txt_privacy_agree).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                val mIntent = Intent(this@LoginActivity, WebInfoActivity::class.java)
                mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_PRIVACY_URL_H5)
                mIntent.putExtra("title", "隐私政策")
                mIntent.putExtra("hasTitle", true)
                mIntent.putExtra("hasGetIt", true)
                mIntent.putExtra("pageId", "4.0.1")
                startActivity(mIntent)

            }

        })
        //微信登录
        mImgLoginWX.setOnClickListener {
            doLoginFromWX()
        }
        //云账本登录
        mImgLoginYun.setOnClickListener {

            doLoginFromYZB()

        }

    }


    override fun initData() {
        // The presenter must exist before any login or code request, because those methods
        // dereference basePresent with the not-null assertion.
        basePresent = PersonalPresent(this)
        loginStatus = intent.getIntExtra("loginStatus", 0)

    }

    /**
     * 检查定位权限，已授权则直接登录，否则先申请权限
     */
    fun checkLocalAddress() {

        // If fine location is not granted, login is deferred to onRequestPermissionsResult under
        // request code 20001. Otherwise doLogin runs at once with the current loginWay.
        val permissions = ArrayList<String>()

        /*
         * 定位权限
         * */
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 20001)
        } else {
            doLogin(loginWay)
        }

    }

    // For request 20001, doLogin runs whatever grantResults holds, so a denial still continues to
    // login.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtils.e("request-->${requestCode}")
        if (requestCode == 20001)
            doLogin(loginWay)
    }


    // Types 1 and 2 validate the phone, then the password or code for the current loginWay, then
    // the checkbox, and send the login request. Types 3 and 4 run the same steps as doLoginFromWX
    // and doLoginFromYZB.
    private fun doLogin(type: Int) {
        when (type) {
            1, 2 -> {
                // The phone check uses the field text with the formatting spaces stripped, so "123
                // 4567 8901" is checked as "12345678901".
                if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
                    mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
                    return
                } else {
                    mTxtErrorPasswordHint.text = ""
                }

                // This branches on the field loginWay, not the type parameter. Only the input
                // visible in the current mode is validated.
                if (loginWay == 2) {
                    val password = mEtPassword.text.toString()
                    if (TextUtils.isEmpty(password)) {
                        //密码不能为空
                        mTxtErrorPasswordHint.text = "密码不能为空"

                        return
                    } else {
                        mTxtErrorPasswordHint.text = ""

                    }
                } else if (loginWay == 1) {
                    // Code mode validates the typed code with TextUtilsHelper.checkCode and shows
                    // the verify-code error hint when it fails.
                    if (!TextUtilsHelper.checkCode(mEtCode.text.toString())) {
                        mTxtErrorCodeHint.text = getString(R.string.intelliedu_str_tips_verifycodeerror)
                        return
                    } else {
                        mTxtErrorCodeHint.text = ""
                    }
                }
                // The agreement checkbox is checked after field validation, so input errors are
                // reported before the agreement toast.
                if (!mCheckBox.isChecked) {
                    ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
                    return
                }
                //loading...
                if (commonLoadingDialog == null) {
                    // The dialog is created once and reused. Whichever of doLogin (cancelable) or
                    // showDialog (not cancelable) creates it first fixes its cancelable setting
                    // for the rest of the activity.
                    commonLoadingDialog = CommonLoadingDialog(this)
                    commonLoadingDialog!!.setCancelable(true)
                }

                if (commonLoadingDialog != null && !commonLoadingDialog!!.isShowing) {
                    commonLoadingDialog!!.show()
                }

                // Both the code and the password text are sent along with the stripped phone and
                // loginWay. The mode switches clear both fields, so the input for the inactive
                // mode is normally empty.
                basePresent!!.loginV5(
                    mEtCode.text.toString(), mEtPassword.text.toString(), TextUtilsHelper.getStrWithoutSpace(
                        mEtPhone
                    ), "", loginWay, this
                )
            }
            // Same steps as doLoginFromWX. The authorization result does not return here; it
            // arrives later in LoginWXReceiver.
            3 -> {
                if (!mCheckBox.isChecked) {
                    ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
                    return
                }


                //微信登录
                if (!WRKShareUtil.getInstance().isWeiXinAppInstall(this)) {
                    return
                }
                // Requests the "snsapi_userinfo" scope from WeChat. The state string is returned
                // with the authorization.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                mWXapi.sendReq(req)
                return
            }
            // Same flow as doLoginFromYZB: apply the custom auth-page theme, then open the one-key
            // authorization page.
            4 -> {
                if (!mCheckBox.isChecked) {
                    ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
                    return
                }


                //自定义view配置
                OneKeyLoginManager.getInstance()
                    .setAuthThemeConfig(ConfigUtils.getCConfig(IntellApplication.getApp()), null)



                //闪验----授权登录，主要是拉去授权界面
                OneKeyLoginManager.getInstance().openLoginAuth(true, { code, result ->
                    try {
                        // This first listener reports whether the authorization page opened. Code
                        // 1000 makes the custom privacy layout visible; any other code toasts the
                        // "innerDesc" field of the result JSON.
                        com.priderex.common.Utils.LogUtils.e("OpenLoginAuthListener--》code->$code   result->$result")
                        if (code != 1000) {
                            val `object` = JSONObject(result)

                            val innerdesc = `object`.optString("innerDesc")
                            ToastHelper.toastMultiShortCenter(innerdesc)
                        } else {
                            ConfigUtils.setPrivacyLayoutVisible()
                        }
                    } catch (e: Exception) {
                        LogUtils.e("拉取授权页失败" + e.toString())
                        e.printStackTrace()
                    }
                }) { code, result ->
                    try {
                        // In this second listener, code 1000 carries a "token" that is sent to
                        // checkYun with the env_prd app id and key, and the reply comes back
                        // through the YunCheck callbacks.
                        LogUtils.e("OneKeyLoginListener-->code:$code")
                        if (code == 1000) {
                            val json = JSONObject(result)
                            val token = json.optString("token")
                            showDialog()
                            basePresent!!.checkYun(
                                IntelligenceEduHostConstant.getShanAppId("env_prd"),
                                IntelligenceEduHostConstant.getShanAppKey("env_prd"), token, this
                            )
                        } else if (code == 1011) {
                            val `object` = JSONObject(result)

                            val innerdesc = `object`.optString("innerDesc")
                            ToastHelper.toastMultiShortCenter(innerdesc)
                        } else {
                            OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                            val `object` = JSONObject(result)

                            val innerdesc = `object`.optString("innerDesc")
                            ToastHelper.toastMultiShortCenter(innerdesc)
                        }
                    } catch (e: Exception) {
                        LogUtils.e("闪验授权  点击返回键 出错" + e.toString())
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // The agreement checkbox must be checked before the one-key SDK is configured or opened. A
    // successful token exchange then continues in YunCheckOnSucess or YunCheckOnAccountFrozen.
    private fun doLoginFromYZB() {

        if (!mCheckBox.isChecked) {
            ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
            return
        }

        //自定义view配置
        OneKeyLoginManager.getInstance()
            .setAuthThemeConfig(ConfigUtils.getCConfig(IntellApplication.getApp()), null)



        //闪验----授权登录，主要是拉去授权界面
        OneKeyLoginManager.getInstance().openLoginAuth(true, { code, result ->
            try {
                // Any exception from parsing the result JSON is caught and logged, so a malformed
                // result from the SDK does not crash the activity.
                com.priderex.common.Utils.LogUtils.e("OpenLoginAuthListener--》code->$code   result->$result")
                if (code != 1000) {
                    val `object` = JSONObject(result)

                    val innerdesc = `object`.optString("innerDesc")
                    ToastHelper.toastMultiShortCenter(innerdesc)
                } else {
                    ConfigUtils.setPrivacyLayoutVisible()
                }
            } catch (e: Exception) {
                LogUtils.e("拉取授权页失败" + e.toString())
                e.printStackTrace()
            }
        }) { code, result ->
            try {
                LogUtils.e("OneKeyLoginListener-->code:$code")
                if (code == 1000) {
                    val json = JSONObject(result)
                    val token = json.optString("token")
                    showDialog()
                    basePresent!!.checkYun(
                        IntelligenceEduHostConstant.getShanAppId("env_prd"),
                        IntelligenceEduHostConstant.getShanAppKey("env_prd"), token, this
                    )
                } else if (code == 1011) {
                    val `object` = JSONObject(result)

                    val innerdesc = `object`.optString("innerDesc")
                    ToastHelper.toastMultiShortCenter(innerdesc)
                } else {
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                    val `object` = JSONObject(result)

                    val innerdesc = `object`.optString("innerDesc")
                    ToastHelper.toastMultiShortCenter(innerdesc)
                }
            } catch (e: Exception) {
                LogUtils.e("闪验授权  点击返回键 出错" + e.toString())
                e.printStackTrace()
            }
        }
    }

    // Returns silently when WRKShareUtil reports that WeChat is not installed. Otherwise the auth
    // request is sent, and the code returns in LoginWXReceiver.
    private fun doLoginFromWX() {

        if (!mCheckBox.isChecked) {
            ToastHelper.toastMultiShortCenter("请勾选“我已阅读并同意《服务协议与隐私政策》“")
            return
        }


        //微信登录
        if (!WRKShareUtil.getInstance().isWeiXinAppInstall(this)) {
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        mWXapi.sendReq(req)
    }

    // Only the phone is validated here. On success the loading dialog shows and a code of type 1
    // is requested, with the outcome delivered to getVerifyCodeSuccess or getVerifyCodeFailed.
    private fun getLocalVerifyCode() {
        if (!TextUtilsHelper.checkPhone(TextUtilsHelper.getStrWithoutSpace(mEtPhone))) {
            mTxtErrorPhoneHint.text = getString(R.string.intelliedu_str_tips_phoneerror)
            return
        } else {
            mTxtErrorPhoneHint.text = ""
        }
        showDialog()
        basePresent!!.getVerifyCodeV5(TextUtilsHelper.getStrWithoutSpace(mEtPhone), 1, this)
    }

    // Shows the shared loading dialog once, skipping show when it is already visible, so repeated
    // calls do not stack dialogs.
    private fun showDialog() {
        if (commonLoadingDialog == null) {
            commonLoadingDialog = CommonLoadingDialog(this)
            commonLoadingDialog!!.setCancelable(false)
        }

        if (commonLoadingDialog != null && !commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.show()
        }
    }

    // If isOpen is true, the field is masked and the closed-eye icon is set; if false, the text is
    // revealed. The flag is then inverted and the cursor moved to the end, because changing the
    // transformation would otherwise reset it.
    private fun changePwdStatus() {
        //切换密码可视化
        mPwdStatus.setImageResource(if (isOpen) R.mipmap.icon_closeeye else R.mipmap.icon_openeye)
        mEtPassword.transformationMethod =
            if (isOpen) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        isOpen = !isOpen
        mEtPassword.setSelection(mEtPassword.text.length)
    }

    private fun dissMissDialog() {
        if (commonLoadingDialog != null && commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.dismiss()
        }
    }

    // Emits 60 ticks one second apart starting immediately. The subscription is disposed through
    // AutoDispose on the activity lifecycle, so the button is not touched after teardown.
    private fun countTime() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .compose(RxSchedulersHelper.io_main())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(object : Observer<Any> {
                override fun onNext(t: Any) {
                    mBtnGetCode.isEnabled = false
                    // The ticks run from 0 to 59, so the label counts "60s" down to "1s".
                    // onComplete then re-enables the button with the resend text.
                    mBtnGetCode.text = "${(60 - t as Long)}s"
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    mBtnGetCode.isEnabled = true
                    mBtnGetCode.text = getString(R.string.intelliedu_str_resendcode)
                }

            })

    }

    // The countdown starts only after the server accepts the code request, and the server message
    // is toasted when it is non-empty.
    override fun getVerifyCodeSuccess(msg: String) {
        dissMissDialog()
        //开启倒计时
        countTime()
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.toastMultiShortCenter(msg)
        }
    }

    override fun getVerifyCodeFailed(code: Int, msg: String) {

        dissMissDialog()
        // Restores the resend label, because the countdown never started for this request.
        mBtnGetCode.text = getString(R.string.intelliedu_str_resendcode)

        // For failure code 10002, a two-button tips dialog offers to open RegisterActivity. Any
        // other code just toasts the server message.
        if (code == 10002) {

            if (commonTipsDialog == null) {
                commonTipsDialog = CommonTipsDialog(this)
            }
            commonTipsDialog!!.showTips().setTitle("提示").setTipsContent("该手机号尚未在“智能教育”注册，获取验证码失败")
                .setLeftButtonVisiable(View.VISIBLE)
                .setRightButtonVisiable(View.VISIBLE).setLeftButtonText("取消").setRightButtonText("注册")
                .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onRightClick() {
                        commonTipsDialog!!.dismiss()
                        startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
                    }

                    override fun onLeftClick() {
                        commonTipsDialog!!.dismiss()
                    }
                })
        } else {
            ToastHelper.toastMultiShortCenter(msg)
        }

    }

    // Success path of the one-key token check. The result is cast to UserBean, and this phone
    // number comes from the server reply rather than from the phone field.
    override fun YunCheckOnSucess(obj: Any) {
        dissMissDialog()
        val userBean = obj as UserBean

        //登录业务
        SpUtil.getIns().putContent("loginImPhoneKey", userBean.phoneNumber)

        // The token and the Gson-serialized UserBean are saved through UserInfoManager, and the
        // user id is sent to the analytics SDK as the login id.
        UserInfoManager.getIns().putToken(userBean.token)
        UserInfoManager.getIns().putUserInfo(Gson().toJson(userBean))
        SensorsDataAPI.sharedInstance().login(userBean.userId.toString())
        //登录账户成功

        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_login_success))
        if (commonLoadingDialog != null && commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.dismiss()
        }

        // A system-maintenance activity recorded on BaseActivity is finished and its reference
        // cleared, so it is not left under the next screen.
        BaseActivity.mSystemMaintenanceActivity?.let {
            it.finish()
            BaseActivity.mSystemMaintenanceActivity = null
        }
        // With loginStatus 111, the caller receives result 2 and the IM login is skipped.
        // Otherwise doLoginIm reads the phone stored above, so the store must happen before this
        // call.
        if (loginStatus == 111) {
            setResult(2);
        } else {
            this.doLoginIm()
        }
        finish()
    }

    // Type 1 opens BindingPwdActivity with the third-party key and phone. Type 2 opens
    // BindingPhonePwdActivity without the phone. Both pass loginStatus on and close this screen;
    // any other type only dismisses the dialog.
    override fun YunCheckOnAccountFrozen(obj: Any, type: Int) {
        dissMissDialog()
        val result = obj as UserBean
        if (type == 1) {
            val mIntent = Intent(this, BindingPwdActivity::class.java)
            mIntent.putExtra("thirdPrimarykey", result.thirdPrimarykey)
            mIntent.putExtra("phoneNumber", result.phoneNumber)
            mIntent.putExtra("loginStatus", loginStatus)
            startActivity(mIntent)
            finish()
        } else if (type == 2) {
            val mIntent = Intent(this, BindingPhonePwdActivity::class.java)
            mIntent.putExtra("thirdPrimarykey", result.thirdPrimarykey)
            mIntent.putExtra("loginStatus", loginStatus)
            startActivity(mIntent)
            finish()
        }

    }

    override fun YunCheckOnfailed(msg: String) {
        dissMissDialog()
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun YunCheckOnFailedByNum() {
    }

    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {

    }

    // Success path of the phone login. It repeats the one-key success steps but stores the phone
    // typed into the field, stripped of spaces, as the IM login key.
    override fun LoginonSucess(token: Any) {

        val userBean = token as UserBean
        //登录业务
         SpUtil.getIns().putContent("loginImPhoneKey", TextUtilsHelper.getStrWithoutSpace(mEtPhone))

        UserInfoManager.getIns().putToken(userBean.token)
        UserInfoManager.getIns().putUserInfo(Gson().toJson(userBean))
        SensorsDataAPI.sharedInstance().login(userBean.userId.toString())
        //登录账户成功

        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_login_success))
        if (commonLoadingDialog != null && commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.dismiss()
        }

        BaseActivity.mSystemMaintenanceActivity?.let {
            it.finish()
            BaseActivity.mSystemMaintenanceActivity = null
        }

        if (loginStatus == 111) {
            setResult(2);
        } else {
            this.doLoginIm()
        }
        finish()
    }

    // Dismisses the loading dialog and shows the frozen-account dialog. It is a local instance, so
    // the commonTipsDialog field is not reused here.
    override fun LoginonAccountFrozen() {
        UIUtils.dissMissDialog(commonLoadingDialog)
       val  commonTipsDialog  = CommonAccountFrozenDialog(this)
        commonTipsDialog!!.showTips()


    }

    override fun Loginonfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        if (commonLoadingDialog != null && commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.dismiss()
        }

    }

    // A one-button tips dialog is shown for this case, reusing the commonTipsDialog field. Both
    // listener buttons only dismiss it.
    override fun LoginonFailedByNum() {
        //密码错误次数过多，需要10分钟后进行登录
        if (commonLoadingDialog != null && commonLoadingDialog!!.isShowing) {
            commonLoadingDialog!!.dismiss()
        }

        if (commonTipsDialog == null) {
            commonTipsDialog = CommonTipsDialog(this)
        }
        commonTipsDialog!!.showTips().setTitle("提示").setTipsContent("密码错误次数太多，请十分钟后重新登录")
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonVisiable(View.VISIBLE).setRightButtonText("确定")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    commonTipsDialog!!.dismiss()
                }

                override fun onLeftClick() {
                    commonTipsDialog!!.dismiss()
                }
            })
    }

    /**
     * 开始登录IM
     */
    private fun doLoginIm() {
        // A new MyApplication instance is built and initialized with the real application before
        // ImLoginHelper logs in with the phone saved under "loginImPhoneKey".
        val myApplication = MyApplication()
        myApplication.init(application, myApplication)
        ImLoginHelper.doLogin(this, SpUtil.getIns().getContent("loginImPhoneKey"))
    }

    // Re-spaces the phone as groups of 3, 4 and 4. For example, "12345678901" becomes "123 4567
    // 8901" (space at 3, then at 8), and "12345" becomes "123 45".
    override fun afterTextChanged(s: Editable?) {
        val tempStr = s.toString()
        LogUtils.d(tempStr)
        // Existing spaces are removed first, so the insert positions always count from clean
        // digits.
        val strBuffer: StringBuffer = StringBuffer(tempStr.replace(" ", ""))
        if (strBuffer.length >= 9) {
            strBuffer.insert(3, " ")
            strBuffer.insert(8, " ")
        } else if (strBuffer.length >= 4) {
            strBuffer.insert(3, " ")
        }

        // The login button is enabled only while the phone field has any text.
        findViewById<Button>(R.id.btn_login).isEnabled = findViewById<EditText>(R.id.et_phone).text.toString().length > 0

        // Text is replaced only when it differs. The setText call triggers this method again, but
        // the second pass produces the same string and stops, so there is no loop.
        if (strBuffer.toString() != findViewById<EditText>(R.id.et_phone).text.toString()) {
            findViewById<EditText>(R.id.et_phone).setText(strBuffer.toString())
            findViewById<EditText>(R.id.et_phone).setSelection(findViewById<EditText>(R.id.et_phone).text.toString().length)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        LogUtils.d("beforeTextChanged:" + s)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // When loginStatus equals SplashActivity.AUTHREQUESTCODE, result 2 is set and the default back
    // handling is skipped. Any other status goes back normally.
    override fun onBackPressed() {
        if (loginStatus == SplashActivity.AUTHREQUESTCODE) {
            setResult(2);
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // Unregisters the WeChat receiver registered in initView.
        if (null != WXloginReceiver) unregisterReceiver(WXloginReceiver)
        
    }

    // Inner class, so it can show the activity's loading dialog and pass the activity to the
    // presenter as the callback for the WeChat user lookup.
    inner class LoginWXReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Only the app's own WeChat action is handled. Its "code" extra is sent to WXUserInfo
            // with 0 as the second argument.
            if (intent!!.action!! == WRKShareUtil.getInstance().appReceiver) {
                val code = intent.getStringExtra("code")
                LogUtils.e("获取到code")

                showDialog()
                basePresent!!.WXUserInfo(code, 0, this@LoginActivity)

            }
        }
    }
}
