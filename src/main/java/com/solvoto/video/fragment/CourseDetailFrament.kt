/*
 * Shows a course's HTML introduction in a WebView built inside a scroll container, and sends the
 * course's other details to subscribers over EventBus. dealView waits for the first value of the
 * activity's shared LiveData, then 200 ms later creates and sets up the WebView and loads any
 * intro already stored. It also starts the view model's fetch. initListener handles the fetch
 * result, rewrites the intro and loads it if the WebView exists. Because both paths read the intro
 * field, the page shows whichever step finishes last.
 */
package com.solvoto.video.fragment

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.priderex.common.Utils.WebviewSelfScrollStyle
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.solvoto.video.R
import com.solvoto.video.activity.GaoCourseDetailsActivity
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.vm.GaoCourseDetailVM
import org.greenrobot.eventbus.EventBus

class CourseDetailFrament: BaseNewFragment(){
    var TAG = "Maric"
    var FRAGMENT = "CourseDetailFrament-->"
    var webView: WebviewSelfScrollStyle? = null
    /**
     * Makes only the first LiveData value create the WebView; later values do nothing.
     */
    var isFirstLoad = true
    var intro = ""
    companion object{
        /**
         * Sent as bundleType in the posted Bundle, so subscribers can tell which kind of bundle
         * arrived.
         */
        val RENDERPAGE = 0
        val UPDTITLE = 1
        val PLAYVIDEO = 2
    }

    override fun getLayoutId(): Int = R.layout.fragment_coursedetail

    override fun dealData() {

    }

    /**
     * Created on first use, which may be in initListener or dealView.
     */
    private val viewModel by lazy {
        ViewModelProvider(this,VideoVMFactory()).get(GaoCourseDetailVM::class.java)
    }

    override fun dealView() {
        Log.e(TAG,FRAGMENT+"dealView")
        // The !! throws if the activity's static liveData is still null when this runs.
        GaoCourseDetailsActivity.liveData!!.observe(this, Observer {
            if (isFirstLoad){
                isFirstLoad = false
                // 延迟创建WebView并挂到页面上
                Handler().postDelayed(Runnable {
                    // The task does nothing if the fragment's view is gone when it runs.
                    val root = view ?: return@Runnable
                    webView = WebviewSelfScrollStyle(context)
                    root.findViewById<NestedScrollView>(R.id.nsv_root).addView(webView!!)
                    initWebViewSettings()
                            webView!!.setWebViewClient(InnerWebViewClient())
                    // With the WebView's own scrolling flags off, only the surrounding
                    // NestedScrollView shows scrolling.
                    webView!!.isScrollContainer = false
                    webView!!.isVerticalScrollBarEnabled = false
                    webView!!.isHorizontalScrollBarEnabled = false
                    // intro is still empty if the fetch result has not arrived; initListener loads
                    // it later in that case.
                    if (!TextUtils.isEmpty(intro)) {
                        webView!!.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null)
                    }
                },200L)

            }

        })
            // The fetch starts on every dealView call, whether or not the LiveData has emitted.
            viewModel.getGaoCourseDetails()
    }

    override fun initListener() {
        Log.e(TAG,FRAGMENT+"initListener")
        viewModel.R.observe(this, Observer {
            // On any code other than 200, the message is toasted and intro, the WebView and
            // subscribers are left unchanged.
            if (it.code!=200){
                toast(it.msg)
                return@Observer
            }
            Log.e(TAG,FRAGMENT+"viewModel.R")
            intro = it.data!!.intro
            // Only exact text matches change: "display:inline-block" becomes "display:block", and
            // "max-width:50%" becomes "max-width:100%".
            intro = intro.replace("inline-block","block")
            intro = intro.replace("max-width:50%","max-width:100%")
            if (webView != null) {
                webView!!.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null)
            }
            val bundle: Bundle = Bundle()
            if (it.data!!.coverList.isNotEmpty()){
                bundle.putString("cover",it.data!!.coverList[0])

            }
            bundle.putString("courseTitle",it.data!!.title)
            bundle.putString("author",it.data!!.author)
            // The Bundle gets the raw intro from the result, not the rewritten copy.
            bundle.putString("intro",it.data!!.intro)
            bundle.putString("remark",it.data!!.remark)
            bundle.putInt("bundleType",RENDERPAGE)
              bundle.putString("price",it.data!!.price.toString() )
            bundle.putString("peopleCount","已被学习${it.data!!.coursePeopleCount}次")
             // The text puts a line break before totalPay divided by ten.
             bundle.putString("buyCount","累计购买\n${it.data!!.totalPay/10}节课")
            // Delivered to every EventBus subscriber registered for Bundle events.
            EventBus.getDefault().post(bundle)

        })
    }

    fun initWebViewSettings() {
        // webSettings and settings refer to the same settings object; both are used below.
        val webSettings = webView!!.settings
        val settings: com.tencent.smtt.sdk.WebSettings = this.webView!!.settings
        // 开启JavaScript支持
        settings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        //用于设置用户缩放是否打开
        webSettings.setSupportZoom(false)

        //如果是lollipop,需要设置这个
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(2)
        }
    }

    open inner class InnerWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Each navigation link is loaded in this same WebView, and returning true stops the
            // default handling.
            view!!.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?, bundle: Bundle?):WebResourceResponse? {
            // Returning null lets every request load normally.
            return null
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }


        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Log.d("wasonwebview", "onReceivedError: ")
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            Log.d("wasonwebview", "onReceivedHttpError: ")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling means a page with a certificate error never loads.
            handler!!.cancel()
            Log.d("wasonwebview", "onReceivedSslError: ")
        }

    }
}
