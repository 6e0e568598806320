/*
 * Hosts an H5 page in a Tencent X5 WebView, optionally speeding loads through a VasSonic session,
 * and links the page to native sharing, navigation and photo picking. Intent extras read in
 * initData set the URL, title, page id and display flags; initView needs wvUrl to be non-empty
 * before it builds the Sonic session, attaches the clients, loads the page and registers the
 * jsBridge interface. While a page loads, the Sonic client may serve its resources, and a shared
 * loading dialog is shown on page start and hidden on finish or on any error. A file chooser
 * request opens a photo pan; the chosen or captured image comes back through onActivityResult, is
 * compressed to Base64 and handed to the page by a javascript: URL. Back navigation walks the
 * WebView history before leaving, and onDestroy tears down both the WebView and the Sonic session.
 */
package com.priderex.intelligence_education.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.TextView
import com.google.gson.Gson
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.ShareUINewHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.OfflinePkgSessionConnection
import com.priderex.intelligence_education.utils.SonicRuntimeImpl
import com.priderex.intelligence_education.utils.SonicSessionClientImpl
import com.priderex.intelligence_education.utils.ToastHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.tencent.sonic.sdk.SonicSessionConnection
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor

class WebInfoActivity : BaseActivity() {
    var tvTitle: TextView? = null
    var wv_webview_new: WebView? = null
    var wvUrl: String? = null
    var mPageId: String? = null
    var mTvComplete: TextView? = null
    var mTvGetIt: TextView? = null
    var mMytitle: String? = null
    /**
     * Compared with RIGHT_RULE_CASE; when they are equal, page titles replace the header text and
     * tv_complete becomes a button that opens the case page.
     */
    var mRightRule = 0
    /**
     * Read from the hasTitle extra, default true; when false, initTitle hides the title bar and
     * tvTitle is never looked up.
     */
    var hasTitle = true
    @get:JvmName("getWebUserId") var userId = -1 // (the platform's hidden Context.getUserId() has the plain getter's JVM signature)
    /**
     * Filled, together with userId, only when the activity extra is true; both are then appended
     * to wvUrl as query parameters.
     */
    var token = ""
    var IsActivity = false
    var txt_get_it: TextView? = null
    /**
     * Created in initData; showPhotoPan and onActivityResult both read it, and a lateinit property
     * throws if it is read before assignment.
     */
    private lateinit var mPhotoHelper: PhotoHelper

    companion object {
        val RIGHT_RULE_CASE = 100
        val MODE_DEFAULT = 0
        /**
         * Declared var, unlike the other modes; preloadInitVasSonic installs the cache and
         * connection interceptors only while mode differs from it.
         */
        var MODE_SONIC_WITH_OFFLINE_CACHE = 2 //with SonicSdk offline cache
    }

    /**
     * Applied to txt_get_it by initGetIt after every finished page load.
     */
    var hasGetIt = false
    /**
     * Non-null only after createSession succeeds; onPageFinished and shouldInterceptRequest skip
     * Sonic while it is null, and onDestroy destroys it and clears it.
     */
    private var sonicSession: SonicSession? = null
    private var sonicSessionClient: SonicSessionClientImpl? = null
    /**
     * Never reassigned in this class, so preloadInitVasSonic always takes its session branch.
     */
    private var mode = MODE_DEFAULT

    override fun initView() {
        mTvGetIt = findViewById(R.id.txt_get_it)
        wv_webview_new = findViewById(R.id.wv_webview_new)
        txt_get_it = findViewById(R.id.txt_get_it)
        // When wvUrl is null or empty, all web setup is skipped: no session, no clients, no load
        // and no jsBridge.
        wvUrl?.run {
            if (!TextUtils.isEmpty(this)) {
                // Runs before the clients are attached, so sonicSession already exists when
                // shouldInterceptRequest and onPageFinished first read it.
                preloadInitVasSonic()
                wv_webview_new!!.run {
                    webViewClient = InnerWebViewClient()
                }
                initWebViewSettings()
                wv_webview_new!!.run {
                    webChromeClient = object : WebChromeClient() {
                        override fun onShowFileChooser(
                            webView: WebView?,
                            uploadMsg: ValueCallback<Array<Uri?>?>,
                            fileChooserParams: FileChooserParams?
                        ): Boolean {
                            //调用系统相册
                            LogUtils.d("onShowFileChooser")
                            // uploadMsg is never invoked; the picked image reaches the page
                            // through onActivityResult and comPressBase64ToH5 instead.
                            showPhotoPan()
                            return false
                        }

                        override fun onReceivedTitle(view: WebView?, title: String?) {
                            super.onReceivedTitle(view, title)
                            // Outside the case rule, the title that initTitle took from the intent
                            // stays unchanged.
                            if (mRightRule == RIGHT_RULE_CASE) {
                                title?.run {
                                    if (!TextUtils.isEmpty(this)) {
                                        tvTitle!!.setText(this)
                                        // Each new title rechecks history: tv_complete is visible
                                        // only while the WebView has nothing to go back to.
                                        if (wv_webview_new!!.canGoBack()) {
                                            mTvComplete!!.setVisibility(View.GONE)
                                        } else {
                                            mTvComplete!!.setVisibility(View.VISIBLE)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When the activity extra was set, wvUrl already carries the userId and token
                    // query at this point.
                    loadUrl(wvUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(this, wvUrl)
                    // Exposes JsInterface to page scripts as window.jsBridge.
                    addJavascriptInterface(JsInterface(), "jsBridge")
                }
            }
        }
        initTitle()
        findViewById<View>(R.id.ll_back).run {
            setOnClickListener {
                // Same rule as onBackPressed: step back through page history first, and close only
                // when there is none.
                if (wv_webview_new!!.canGoBack()) {
                    wv_webview_new!!.goBack()
                } else {
                    finish()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // Same view as mTvGetIt and txt_get_it; tapping it always closes the activity.
        findViewById<View>(R.id.txt_get_it).run {
            setOnClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // Assigned only here; dealRightShowRule and onReceivedTitle both dereference it.
        mTvComplete = findViewById(R.id.tv_complete)
        dealRightShowRule()
    }

    private fun preloadInitVasSonic() {
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        //init sonic engine if necessary, or maybe u can trigger it at Application
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(SonicRuntimeImpl(application), SonicConfig.Builder().build())
        }

        // if it's sonic mode , startup sonic session at first time
        if (MODE_DEFAULT == mode) { // sonic mode
            val sessionConfigBuilder = SonicSessionConfig.Builder()
            sessionConfigBuilder.setSupportLocalServer(true)

            // unless it's offline cache mode, intercept the session cache and connection
            if (MODE_SONIC_WITH_OFFLINE_CACHE != mode) {
                // getCacheData returning null gives Sonic no cached HTML for the session, and the
                // connection interceptor routes the session's request through
                // OfflinePkgSessionConnection.
                sessionConfigBuilder.setCacheInterceptor(object :
                    com.tencent.sonic.sdk.SonicCacheInterceptor(null) {
                    override fun getCacheData(session: SonicSession): String? {
                        return null
                    }
                })
                sessionConfigBuilder.setConnectionInterceptor(object :
                    SonicSessionConnectionInterceptor() {
                    override fun getConnection(
                        session: SonicSession,
                        intent: Intent
                    ): SonicSessionConnection? {
                        return OfflinePkgSessionConnection(
                            this@WebInfoActivity,
                            session,
                            intent
                        )
                    }
                })
            }

            // create sonic session and run sonic flow
            sonicSession =
                SonicEngine.getInstance().createSession(wvUrl!!, sessionConfigBuilder.build())
            // On success a new SonicSessionClientImpl is bound to the session; the WebView client
            // later asks it for resources and reports page completion to it.
            if (null != sonicSession) {
                sonicSession?.run {
                    sonicSessionClient = SonicSessionClientImpl()
                    sonicSessionClient?.run { bindClient(this) }
                }
            } else {
                // A failed creation is only logged; the page still loads, just without Sonic.
                Log.d("sonic", "$mMytitle,$wvUrl:create sonic session fail!")
            }
        }

    }

    private fun dealRightShowRule() {
        if (mRightRule == RIGHT_RULE_CASE) {
            mTvComplete!!.run {
                visibility = View.VISIBLE
                text = "案例说明"
                setOnClickListener {
                    // Loads the #/case route of the H5 base in the same WebView, so the back
                    // button returns to the previous page.
                    val moreNoticeUrl = IntelligenceEduUrlConstant.BASE_URL_H5 + "#/case"
                    wv_webview_new!!.run { loadUrl(moreNoticeUrl) }
                    SensorsDataAutoTrackHelper.loadUrl2(wv_webview_new, moreNoticeUrl)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    private fun initWebViewSettings() {
        val webSetting = wv_webview_new!!.settings
        // JavaScript is required for jsBridge and for the getPhotoImgFile call; DOM storage
        // enables localStorage for the page.
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.setSupportZoom(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, an HTTPS page may load some HTTP content.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    override fun initData() {
        wvUrl = intent.getStringExtra("weburl")
        mMytitle = intent.getStringExtra("title")
        mPageId = intent.getStringExtra("pageId")
        // Defaults to 0, which matches no rule, so dealRightShowRule then does nothing.
        mRightRule = intent.getIntExtra("rightShowRule", 0)
        hasTitle = intent.getBooleanExtra("hasTitle", true)
        hasGetIt = intent.getBooleanExtra("hasGetIt", false)
        IsActivity = intent.getBooleanExtra("activity", false)
        if (IsActivity) {
            userId = intent.getIntExtra("userId", -1)
            // The token extra is required whenever activity is true; a missing one throws here.
            token = intent.getStringExtra("token")!!
            wvUrl += "?userId=" + userId + "&token=" + token
        }
        mPhotoHelper = PhotoHelper()
    }

    private fun showPhotoPan() {
        mPhotoHelper!!.showPanDialog(this)
    }


    inner class JsInterface {

        /**
         * Page scripts call this on a thread that is not the UI thread, so the share pan is posted
         * through runOnUiThread.
         */
        @JavascriptInterface
        fun shareButton() {
            //调用分享
            runOnUiThread {
                val mShareUIHelper = ShareUINewHelper()
                mShareUIHelper.showPan(
                    this@WebInfoActivity,
                    IntelligenceEduUrlConstant.BASE_URL_H5 + "#/download",
                    "智能教育APP",
                    "公共网络十大创新方向之一",
                    ""
                )
            }
        }

        @JavascriptInterface
        fun goIdentifyHomePage() {
            // CLEAR_TOP removes activities above an existing IdentifyHomeActivity instance, and
            // this page then finishes itself.
            val intent = Intent(this@WebInfoActivity, IdentifyHomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webinfo_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleBarColor(): Int {
        return R.color.common_color_tititlebg
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Returns the pageId extra, which is null when the caller sent none.
     */
    override fun getPageId(): String? {
        return mPageId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled gallery pick arrives with null data and is ignored by these checks.
            PhotoHelper.PHOTO_PICKED_WITH_DATA -> data?.run {
                if (data.data != null) {
                    var actualImageFile = getLocalImgPathFromProvider(data)
                    if (TextUtils.isEmpty(actualImageFile)) {
                        return
                    }
                    val imgFormat = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG");

                    // Takes the text after the last dot: /sdcard/a.b/photo.JPG gives JPG; a path
                    // with no dot gives the whole path, because lastIndexOf returns -1 and -1 + 1
                    // is 0.
                    var extParam = actualImageFile!!.substring(actualImageFile.lastIndexOf(".") + 1,
                        actualImageFile.length);
                    // The match is case-sensitive against the listed spellings, so Jpg or webp
                    // fall through to the toast.
                    if (imgFormat.contains(extParam))
                    {
                        try {
                            comPressBase64ToH5(actualImageFile!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else
                    {
                        var tips = getString(R.string.intelliedu_str_photo_tips)
                        ToastHelper.toastMultiShortCenter(tips)
                    }
                }
            }
            PhotoHelper.CAMERA_WITH_DATA -> {
                // A cancelled capture leaves nothing to send.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                try {
                    // The camera result is read from the path of mPhotoHelper.tempuri, not from
                    // the result intent; a null anywhere in that chain is caught below along with
                    // compression errors.
                    comPressBase64ToH5(mPhotoHelper!!.tempuri!!.path!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * 通过uri获取文件的绝对路径
     */
    @SuppressLint("Range")
    private fun getLocalImgPathFromProvider(intent: Intent): String? {
        // Returns null when the query yields no cursor, no rows or no _data column; otherwise
        // returns the first row's file path.
        val uri = intent.data
        var imagePath: String? = null
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        // The caller checked intent.data for null before calling, so this assertion holds.
        val cursor = contentResolver.query(uri!!, filePathColumn, null, null, null) ?: return null
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            if (columnIndex >= 0) imagePath = cursor.getString(columnIndex)
        }
        cursor.close()
        Log.d("图片格式", "onActivityResult: $imagePath")
        return imagePath
    }


    private fun comPressBase64ToH5(filePath: String) {
        // Only onSuccess or onError closes the dialog opened here.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.bitmapToBase64(
            filePath,
            object : BitmapUtils.CompressToBase64CallBack {
                override fun onError(e: Throwable?) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

                override fun onStart(base64File: String?) {}

                override fun onSuccess(s: String?) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    // The Base64 text is placed inside a single-quoted JavaScript string and is
                    // always labelled image/jpeg, whatever the source format was.
                    val reqUrl = "javascript:getPhotoImgFile('data:image/jpeg;base64,$s')"
                    wv_webview_new!!.loadUrl(reqUrl)
                    SensorsDataAutoTrackHelper.loadUrl2(wv_webview_new, reqUrl)
                }
            })
    }

    private fun initTitle() {
        if (hasTitle) {
            // The title id comes from another module's R class.
            tvTitle = findViewById(cn.dalrizo.live.R.id.tv_title)
            if (!TextUtils.isEmpty(mMytitle)) {
                tvTitle!!.text = mMytitle
            }
        } else {
            titleView!!.visibility = View.GONE
        }
    }

    open inner class InnerWebViewClient : WebViewClient() {
        /**
         * Every navigation stays in this WebView; returning true after loadUrl tells the WebView
         * the load was handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view!!.loadUrl(url)
            Log.d("wasonwebview", "shouldOverrideUrlLoading: $url")
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.e("onPageStarted $url $favicon")
            // Each page start shows the shared dialog; the finish and error callbacks below all
            // dismiss it.
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Gson serialises the request and error objects only for this log line.
            LogUtils.e("onReceivedError ${Gson().toJson(request)} ${Gson().toJson(error)}")
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.e("onPageFinished: $url")
            // The client is given wvUrl, not the finished url, so later in-page loads still report
            // the starting URL.
            if (null != sonicSession) {
                val impl = sonicSession!!.sessionClient
                if (impl != null) {
                    impl.pageFinish(wvUrl)
                }
            }
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            // Applied again after every finished load, including error pages.
            initGetIt()
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            LogUtils.e("onReceivedError: $errorCode  $description  $failingUrl")
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            LogUtils.e("onReceivedHttpError: ${Gson().toJson(request)} ${Gson().toJson(errorResponse)}")
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling means pages with certificate errors are never shown.
            handler!!.cancel()
            LogUtils.e("onReceivedSslError: ${Gson().toJson(handler)}  ${Gson().toJson(error)}")
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
            extraData: Bundle?
        ): WebResourceResponse? {
            // With no session, or when the client returns no platform WebResourceResponse,
            // returning null lets X5 fetch the resource itself.
            if (null != sonicSession) {
                val resp = if(sonicSessionClient != null) sonicSessionClient!!.requestResource(
                    request?.url?.toString()
                ) else null
                if (resp is android.webkit.WebResourceResponse) {
                    // Sonic returns an android.webkit response, which is rewrapped as the X5 type
                    // this WebViewClient must return.
                    return WebResourceResponse(resp.mimeType, resp.encoding, resp.data)
                }
            }
            return null
        }
    }

    private fun initGetIt() {
        if (hasGetIt) {
            mTvGetIt!!.visibility = View.VISIBLE
        } else {
            mTvGetIt!!.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // The WebView is cleared and destroyed before the Sonic session, and super.onDestroy runs
        // last.
        wv_webview_new!!.run {
            clearCache(true);
            clearFormData();
            clearHistory();
            destroy();
        }
        if (null != sonicSession) {
            sonicSession!!.destroy();
            sonicSession = null;
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Page history is consumed before the activity's own back handling closes it.
        if (wv_webview_new!!.canGoBack()) {
            wv_webview_new!!.goBack()
        } else {
            super.onBackPressed()
        }
    }


}
