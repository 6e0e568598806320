/*
 * Runs the launch screen and routes the user onward along one of two paths. If the launch intent
 * carries data with a "?", the decoded text after it is read as a JSON object. Type 1 with a
 * "resulturl" opens AuthenActivity, or LoginActivity first, for a result, and onActivityResult
 * closes the screen. Otherwise it starts PrepareDataService, asks for privacy consent on first
 * run, then shows a splash ad (fetchAd) or waits (countToMain) before opening the guide or main
 * screen. The flags isClicked, isAdDismiss and isLeftActivity are shared by the ad callbacks and
 * onResume/onPause to decide when to leave.
 */
package com.priderex.intelligence_education.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.anji.plus.ajpushlibrary.AppSpPushConfig
import com.anji.plus.ajpushlibrary.AppSpPushConstant
import com.anji.plus.ajpushlibrary.AppSpPushLog
import com.anji.plus.ajpushlibrary.http.AppSpPushRequestUrl
import com.norrinix.loader.ReaperAdSDK
import com.norrinix.loader.adspace.ReaperSplashAdSpace
import com.norrinix.loader.listener.SplashViewListener
import com.priderex.common.Utils.DeviceUtil
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.service.PrepareDataService
import com.priderex.common.ui.TipsWithHtmlDialog
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.intelligence_education.utils.DemoLog
import com.priderex.intelligence_education.utils.DeviceUtils
import com.priderex.common.Utils.LogUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.system.exitProcess

import org.json.JSONObject

class SplashActivity : AppCompatActivity() {

    /**
     * Ad container handed to the ad SDK; it is assigned in initData before any path can reach
     * fetchAd.
     */
    lateinit var mCtlAdcontainer: ConstraintLayout
    /**
     * Result link taken from the deep-link JSON and passed on as the "linkRrl" extra; kept in a
     * field so onActivityResult can reuse it after a login round trip.
     */
    var resulturl: String? = null
    /**
     * Always true, so getActivityHeight always subtracts the status bar height.
     */
    private val IS_SHOW_STATUS_BAR = true
    private var isFirstIntoMainActivity = true
    /**
     * Set when the ad is clicked, so that returning to this screen in onResume moves on to the
     * next screen.
     */
    private var isClicked = false
    /**
     * Set when the ad is dismissed; onResume uses it to navigate if the dismissal arrived while
     * the screen was paused.
     */
    private var isAdDismiss = false
    /**
     * True between onPause and onResume; a dismissal that arrives in that window is left for
     * onResume to handle.
     */
    private var isLeftActivity = false
    /**
     * Ad view height in pixels, computed once in initData and read by fetchAd on its worker
     * thread.
     */
    private var optimalHeightWithPX = 0
    /**
     * True only when initData opened AuthenActivity directly, so onActivityResult knows the
     * returning result is from authentication rather than from login.
     */
    private var isAuthLaunched = false

    private var mTvTitle1: TextView? = null
    private var mTvTitle2: TextView? = null
    private var mImgLogo: ImageView? = null
    private var mCommonTips: TipsWithHtmlDialog? = null


    val TAG = "wasonad"
    /**
     * Ad load timeout in milliseconds, passed unchanged to the ad space.
     */
    private val TIMEOUT = 5000L
    /**
     * Seconds after which the splash ad can be skipped.
     */
    private val SKIP_SECOND = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Runs before initData so that the login checks there already see the logged-out state
        // after a version change.
        judgeVersionForLoginStatus()
        initWindowFeature()
        initData()
        initView()
    }

    private fun judgeVersionForLoginStatus() {

        // Any difference between the installed version code and the stored "lastDeviceCode" clears
        // the login.
        if (DeviceUtil.getVersionCode(this) != SpUtil.getIns().getIntContent("lastDeviceCode")) {
            //clear login info
            UserInfoManager.getIns().logout()

            try {
                if (MyApplication.getInstance2() != null) {
                    // IM logout is attempted only when the IM application instance exists; any
                    // exception from it is ignored so the version check still finishes.
                    ImLoginHelper.doLogoutNoConfirm(IntellApplication.getApp(), true, null)
                }
            } catch (e: Exception) {

            }

            // Stores the current code so the logout happens once per version change, not on every
            // launch.
            SpUtil.getIns().putIntConent("lastDeviceCode", DeviceUtil.getVersionCode(this))
        }
    }

    private fun initWindowFeature() {
        // From Lollipop on, content is laid out under a transparent status bar. On KitKat the
        // translucent flag is used instead, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = getWindow().decorView
            var option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun initView() {
        mTvTitle1 = findViewById(R.id.tv_title1);
        mTvTitle2 = findViewById(R.id.tv_title2);
        mImgLogo = findViewById(R.id.img_logo)

        // The logo starts pushed down by density × 123.5 × 0.8 px and slides up to 0 while fading
        // in. For example, density 3.0 gives 3 × 123.5 × 0.8 = 296.4 px.
        val animatorY: ObjectAnimator =
            ObjectAnimator.ofFloat(
                mImgLogo,
                "TranslationY",
                (this.getResources().displayMetrics.density * 123.5 * 0.8).toFloat(),
                0f
            );
        val animatorAlpha: ObjectAnimator = ObjectAnimator.ofFloat(mImgLogo, "alpha", 0f, 1f);
        val animatorSet: AnimatorSet = AnimatorSet();
        animatorSet.playTogether(animatorY, animatorAlpha);
        // Both logo animations run together for 1000 ms.
        animatorSet.setDuration(1000).start();


        // The titles start half transparent and reach full opacity over the same 1000 ms as the
        // logo.
        val animatorTitleAlpha1: ObjectAnimator = ObjectAnimator.ofFloat(mTvTitle1, "alpha", 0.5f, 1f);
        val animatorTitleAlpha2: ObjectAnimator = ObjectAnimator.ofFloat(mTvTitle2,"alpha", 0.5f, 1f);
        val animatorSettitle = AnimatorSet();
        animatorSettitle.playTogether(animatorTitleAlpha1, animatorTitleAlpha2);
        animatorSettitle.setDuration(1000).start();
    }

    //获取状态栏高度
    private fun getStatusBarHeight(context: Context): Int {
        var result: Int = 0;
        val resources: Resources = context.getResources();
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        result = resources.getDimensionPixelSize(resourceId)
        return result;
    }

    //获取广告加载view的高度
    private fun getActivityHeight(): Int {
        // Ad area height is the screen height minus the status bar. For example, a 2340 px screen
        // with an 84 px bar gives 2256.
        var statusBarHeight: Int = getStatusBarHeight(this)
        var activityHeight: Int = ScreenHelper.getScreenHeight(this)
        if (IS_SHOW_STATUS_BAR) {

            activityHeight -= statusBarHeight
        }
        DemoLog.e(TAG, "resetLayoutSize statusBarHeight:" + statusBarHeight +
                ", activityHeight:" + activityHeight)
        return activityHeight;
    }


    /**
     * Returns the alphanumeric value of one query parameter, or null when there is no match.
     */
    private fun getParamByUrl(url: String, name: String): String? {
        // The appended "&" lets the last parameter match the pattern, which requires a closing
        // "&".
        var url = url + "&"
        // Matches "?" or "&", an optional "#", then name=value and a trailing "&". The value must
        // be letters and digits only, so any other character in it gives no match.
        val pattern: String = "(\\?|&){1}#{0,1}" + name + "=[a-zA-Z0-9]*(&{1})"
        val r: Pattern = Pattern.compile(pattern)
        val m: Matcher = r.matcher(url)
        var ret: String? = null;
        if (m.find()) {
            var str = m.group(0)
            // For "a?x=1&id=42" and name "id", the match is "&id=42&", the split gives "42&", and
            // removing "&" leaves "42". An empty value "id=&" gives "".
            ret = str.split("=")[1].replace("&", "");
        }
        return ret;
    }


    private fun initData() {


        // Computed here so fetchAd, which may start later from the dialog or from a permission
        // result, has the height ready.
        optimalHeightWithPX = getActivityHeight()
        mCtlAdcontainer = findViewById(R.id.ctl_adcontainer);

        Log.d("wasonurl","initData: "+intent.dataString);

        // The deep-link path is taken only when the raw data string has a "?" after its first
        // character; everything else is a normal launch.
        if (!TextUtils.isEmpty(intent.dataString) && intent.dataString!!.indexOf("?", 0) > 0) {

            var link = try {
                // A decoding failure yields an empty link, which closes the screen just below.
                URLDecoder.decode(intent.dataString, "utf-8")
            } catch (e: Exception) {
                ""
            }

            if (TextUtils.isEmpty(link)) {
                finish()
                return
            }

            if (link.indexOf("?", 0) > 0) {
                var paramindex = link.indexOf("?", 0)
                // Everything after the first "?" must be a JSON object, for example
                // ?{"type":1,"resulturl":"..."}; anything that fails to parse closes the screen.
                var paramJson = link.substring(paramindex + 1)
                var jsonOb = try {
                    JSONObject(paramJson)
                } catch (e: Exception) {
                    finish()
                    return
                }

                if (jsonOb.has("type")) {
                    var iType = jsonOb.getInt("type")
                    // Only type 1 with a "resulturl" key continues; every other shape closes the
                    // screen.
                    if (1 == iType) {
                        if (jsonOb.has("resulturl")) {
                            resulturl = jsonOb.getString("resulturl")

                            // A logged-in user goes straight to authentication; otherwise login
                            // comes first and onActivityResult opens authentication afterwards.
                            if (UserInfoManager.getIns().isLogin) {
                                var i = Intent(this, AuthenActivity::class.java)
                                i.putExtra("linkRrl", resulturl)
                                isAuthLaunched = true
                                startActivityForResult(i, AUTHREQUESTCODE)

                            } else {
                                var loginintent = Intent(this, LoginActivity::class.java)
                                loginintent.putExtra("loginStatus",111)
                                startActivityForResult(loginintent,AUTHREQUESTCODE)
                            }
                            // Returning here also skips the IM login at the end of initData, so
                            // deep-link launches never start it.
                            return


                        } else {
                            finish()
                            return
                        }

                    } else {
                        finish()
                        return

                    }


                } else {
                    finish()
                    return
                }


            } else {
                finish()
                return
            }


        } else {
            startPrepareData()
            // Reset on every normal launch, not only the first.
            SpUtil.getIns().putBoolContent("sp_downloadinfo_wifi_key", false)
            // Defaults to true, so the consent dialog appears on each launch until the user
            // agrees.
            if (SpUtil.getIns().getBoolContent("firstCheckPrivacy", true)) {
                var mTips = TipsWithHtmlDialog(this)
                mCommonTips = mTips
                mCommonTips!!.showTips()
                mCommonTips!!.setTitle("服务协议和隐私政策")
                mCommonTips!!.setLeftButtonText("不同意")
                mCommonTips!!.setRightButtonText("同意")
                // Touching outside cannot dismiss the dialog, and the empty onBackPressed keeps
                // the screen in place, so the user must choose a button.
                mCommonTips!!.setCanceledOnTouchOutside_(false)
                mCommonTips!!.setTipsContent(
                    "请您务必审慎阅读、充分理解《服务协议》和《隐私政策》" +
                            "各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们" +
                            "需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、" +
                            "变更、删除个人信息并管理您的授权。\n您可阅读<a href=\"" + IntelligenceEduUrlConstant.BASE_SERVER_URL_H5 + "\">《服务协议》</a>及" +
                            "<a href=\"" + IntelligenceEduUrlConstant.BASE_PRIVACY_URL_H5 + "\">《隐私政策》</a>了解详细信息。如您同意，请点击“同意”开始接受我们的服务。"

                )

                mCommonTips!!.setOnClickListener(object : TipsWithHtmlDialog.TipsClickListener {
                    override fun onLeftClick() {
                        mCommonTips!!.dismiss()
                        // Declining ends the whole process with status 0.
                        exitProcess(0)
                    }

                    override fun onRightClick() {
                        mCommonTips!!.dismiss()
                        // The consent flag is saved before the SDK is initialised, so later
                        // launches go straight to the branch below.
                        SpUtil.getIns().putBoolContent("firstCheckPrivacy", false)

                        // On the first-consent path, initSDK runs before any ad is requested.
                        IntellApplication.getApp().initSDK()
                        if (getAdFlag()) {
                            LogUtils.e("开始加载广告");
                            fetchAd()
                        } else {
                            LogUtils.e("开始加载启动页");
                            countToMain()
                        }


                    }
                })

                mCommonTips!!.setOnUrlClickListener(object : TipsWithHtmlDialog.OnUrlClickListener {
                    override fun onUrlClick(url: String, text: String) {

                        // Links in the dialog text open in WebInfoActivity, with the link text
                        // used as the page title.
                        val mIntent = Intent(this@SplashActivity, WebInfoActivity::class.java)
                        mIntent.putExtra("weburl", url)
                        mIntent.putExtra("title", text)
                        mIntent.putExtra("hasTitle", true)
                        startActivity(mIntent)
                    }
                })

            } else {
                // Consent was already given, so the screen goes directly to the ad or the
                // countdown.
                if (getAdFlag()) {
                    fetchAd()
                } else {
                    countToMain()
                }

            }

        }






        try {
            // IM login runs on every normal launch with a logged-in user, even while the consent
            // dialog is still shown; failures are only printed.
            if (UserInfoManager.getIns().isLogin) {
                ImLoginHelper.doLogin(
                    this,
                    SpUtil.getIns().getContent("loginImPhoneKey")
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }



    private fun getAdFlag(): Boolean {
        // Checks bit 0 of the stored flag. For example, 3 and 1 = 1 gives true, and 2 and 1 = 0
        // gives false.
        return SpUtil.getIns().getAdFlgIntContent() and 1 != 0
    }

    private fun startPrepareData() {
        val prepareDataServiceIntent = Intent()
        prepareDataServiceIntent.action = "com.priderex.intelligence_education.service.PrepareDataService"
        // Both an action and an explicit class are set; the explicit class decides which service
        // starts.
        prepareDataServiceIntent.setClass(this, PrepareDataService::class.java)
        startService(prepareDataServiceIntent)
    }


    companion object {
        private var PERMISSIONCODE = 1

        /**
         * Readable from outside but only settable here; it tags both the login and authentication
         * requests.
         */
        var AUTHREQUESTCODE = 2
            private set
    }


    /**
     * Waits count seconds and then leaves the splash screen. Callers use the default 2 for a
     * normal wait and 0 to leave at once after a skip or dismissal.
     */
    fun countToMain(count: Long = 2) {
        // take(1) limits the interval to a single emission after the initial delay, and then
        // onComplete runs.
        Observable.interval(count, 0, TimeUnit.SECONDS)
            .take(1)
            .compose(RxSchedulersHelper.io_main<Long>())
            .`as`(
                AutoDispose.autoDisposable<Long>(
                    AndroidLifecycleScopeProvider.from(this.lifecycle)
                )
            )
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Long) {
                    Log.d("onNext", t.toString())
                }

                override fun onError(e: Throwable) {
                    (e as java.lang.Throwable).printStackTrace();
                }

                override fun onComplete() {
                    // The first completion ever clears the flag and shows the guide; every later
                    // one opens the main screen.
                    if (SpUtil.getIns().getBoolContent("firstTimeUseApp", true)) {
                        SpUtil.getIns().putBoolContent("firstTimeUseApp", false);
                        startActivity(Intent(this@SplashActivity, GuideActivity::class.java));
                    } else {
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java));
                    }


                    // 初始化 AppSp 推送配置
                    initConfiguration()
                    debugConfiguration()
                    // Turns off the transition animation so the next screen replaces the splash
                    // without one.
                    overridePendingTransition(0, 0);
                    finish();
                }

            })
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only PERMISSIONCODE results move on. Each permission is logged with its grant code (0
        // granted, -1 denied), and the ad or countdown starts whatever the grants were.
        if (requestCode == PERMISSIONCODE) {
            for (i in permissions.indices) {
                Log.d("PermissionsResult", permissions[i] + "  " + grantResults[i])
            }
            if (getAdFlag()) {
                fetchAd()
            } else {
                countToMain()
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code and data are not read; the branch depends only on isAuthLaunched and the
        // current login state.
        if(requestCode==AUTHREQUESTCODE){

            if (isAuthLaunched) {
                // Authentication was started directly, so its return ends the splash screen.
                finish()
            } else if (UserInfoManager.getIns().isLogin) {
                // Back from login and now logged in: authentication is opened with the saved link,
                // and the splash screen closes.
                var i = Intent(this, AuthenActivity::class.java)
                i.putExtra("linkRrl", resulturl)

                startActivityForResult(i, AUTHREQUESTCODE)

                finish()
            } else {
                // Back from login still logged out: a "not logged in" toast is shown and the
                // screen closes.
                Toast.makeText(this,"未登录",Toast.LENGTH_SHORT).show()
                finish()
            }

        }


    }

    /**
     * Left empty, so the back key does nothing while the splash screen is showing.
     */
    override fun onBackPressed() {

    }

    /**
     * Loads the splash ad on a new background thread. The listener callbacks either navigate
     * through countToMain or set the flags that onResume reads.
     */
    fun fetchAd() {
        object : Thread() {
            override fun run() {
                var splashadinit = ReaperAdSDK.isInited()
                // sdk 未初始化的兼容处理
                if (!splashadinit) {
                    DemoLog.e(TAG, "ReaperAdSDK is not init")
                    runOnUiThread { countToMain() }
                    return
                }

                // 上报场景PV（广告请求）
                ReaperAdSDK.getLoadManager().reportPV("2599");

                // The same ad space id is used for the PV report above and for this ad request.
                var adSpace = ReaperSplashAdSpace("2599");
                // Size comes from the status-bar-adjusted height and the full screen width.
                adSpace.adViewHeight = optimalHeightWithPX
                adSpace.adViewWidth = ScreenHelper.getScreenWidth(this@SplashActivity)//设置开屏广告容器的宽度
                adSpace.skipTime = SKIP_SECOND//开屏广告可跳过时间，秒，如：5代表5s
                adSpace.timeout = TIMEOUT

                // 调试属性开启时设置浮层icon
                if ("true" == DeviceUtils.getProperty("debug.reaper.float_icon_enable","")) {
                    adSpace.floatIconRes = R.drawable.ksad_app_score_yellow
                }
                // 加载广告
                ReaperAdSDK.getLoadManager().loadSplashAd(adSpace,
                    this@SplashActivity,
                    (mCtlAdcontainer) as ViewGroup,
                    object : SplashViewListener {
                        override fun onSplashAdClick() {
                            DemoLog.i(TAG, "onSplashAdClick. 点击广告")
                            // Clicking usually leaves this screen; the flag makes onResume
                            // navigate on return.
                            isClicked = true
                        }

                        override fun onJumpClicked() {
                            DemoLog.i(TAG, "onJumpClicked")
                            // Skip leaves at once with no delay.
                            countToMain(0)
                        }

                        override fun onSplashAdDismiss() {
                            DemoLog.i(TAG, "onSplashAdDismiss. 点击跳过或展示时间到. 跳转到应用主界面")
                            isAdDismiss = true
                            // While paused, for example on an ad landing page, navigation is left
                            // to onResume, which sees isAdDismiss.
                            if (isLeftActivity) {
                                DemoLog.i(TAG, "onSplashAdDismiss. 广告被点击跳转到其它界面或按HOME键压入后台时，忽略此回调")
                                return;
                            }
                            countToMain(0)

                        }

                        override fun onSplashAdFailed(error: String) {
                            DemoLog.i(TAG, "onSplashAdFailed. 广告请求失败. 跳转到应用主界面. reason:" + error)
                            // A failed ad falls back to the normal 2-second wait.
                            countToMain()
                        }

                        override fun onSplashAdPresent() {
                            DemoLog.i(TAG, "onSplashAdPresent. 广告成功展示")
                        }

                        override fun onSplashAdShow() {
                            DemoLog.i(TAG, "onSplashAdShow. 广告在界面曝光")
                        }

                        override fun onAdInfo(adInfo: JSONObject) {
                            DemoLog.i(TAG, "onAdInfo. adInfo: " + adInfo.toString())
                        }
                    })
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Returning after an ad click or a dismissal leaves at once.
        if (isClicked || isAdDismiss) {
            DemoLog.i(TAG, "onResume. 返回到开屏界面. 跳转到应用主界面")
            countToMain(0)
        }
        // Cleared after the check, so later dismissals navigate directly from their callback.
        isLeftActivity = false;
    }

    override fun onPause() {
        super.onPause()
        DemoLog.i(TAG, "onPause. 开屏界面跳转落地页或者拉起应用")
        // Marks the screen as left, so onSplashAdDismiss defers to onResume.
        isLeftActivity = true;
    }

    private fun initConfiguration() {
        try {
            // Reads the manifest meta-data into the shared push constants; the host is also copied
            // into the request URL holder.
            val appInfo = IntellApplication.getApp().getPackageManager().getApplicationInfo(
                IntellApplication.getApp().getPackageName(), PackageManager.GET_META_DATA
            )
            AppSpPushConstant.packageName = IntellApplication.getApp().getPackageName()
            AppSpPushConstant.appspHost = getMetaInfoByKey(appInfo, "appspHost")
            AppSpPushRequestUrl.Host = AppSpPushConstant.appspHost
            AppSpPushConstant.appspAppKey = getMetaInfoByKey(appInfo, "appspAppKey")
            AppSpPushConstant.appspSecretKey = getMetaInfoByKey(appInfo, "appspSecretKey")
            AppSpPushConstant.oppoAppKey = getMetaInfoByKey(appInfo, "oppoAppKey")
            AppSpPushConstant.oppoAppSecret = getMetaInfoByKey(appInfo, "oppoAppSecret")
            AppSpPushConstant.xmAppId = getMetaInfoByKey(appInfo, "xmAppId")
            AppSpPushConstant.xmAppKey = getMetaInfoByKey(appInfo, "xmAppKey")
        } catch (e: java.lang.Exception) {
        }
        AppSpPushConfig.getInstance().init(
            IntellApplication.getApp(),
            AppSpPushConstant.appspAppKey,
            AppSpPushConstant.appspSecretKey,
            AppSpPushRequestUrl.Host + "/sp/push/init"
        )
    }

    private fun getMetaInfoByKey(appInfo: ApplicationInfo, key: String): String {
        val obj = appInfo.metaData.get(key)
        // Non-string meta-data, such as an integer, is turned into text, and characters up to a
        // space are trimmed from both ends; a missing key gives "".
        return if (null != obj) obj.toString().trim { it <= ' ' } else ""
    }

    private fun debugConfiguration() {
        //调试时打印sp推信息（密钥不打印明文）
        AppSpPushLog.d(" AppSpPushRequestUrl.Host " + AppSpPushRequestUrl.Host)
        AppSpPushLog.d(" AppSpPushConstant.packageName " + AppSpPushConstant.packageName)
        AppSpPushLog.d(" AppSpPushConstant.appspAppKey " + AppSpPushConstant.appspAppKey)
        // Secrets print as "******" when set and as an empty string when unset, so their values
        // never reach the log.
        AppSpPushLog.d(" AppSpPushConstant.appspSecretKey " + (if (TextUtils.isEmpty(AppSpPushConstant.appspSecretKey)) "" else "******"))
        AppSpPushLog.d(" AppSpPushConstant.oppoAppKey " + AppSpPushConstant.oppoAppKey)
        AppSpPushLog.d(" AppSpPushConstant.oppoAppSecret " + (if (TextUtils.isEmpty(AppSpPushConstant.oppoAppSecret)) "" else "******"))
        AppSpPushLog.d(" AppSpPushConstant.xmAppId " + AppSpPushConstant.xmAppId)
        AppSpPushLog.d(" AppSpPushConstant.xmAppKey " + AppSpPushConstant.xmAppKey)
    }

}
