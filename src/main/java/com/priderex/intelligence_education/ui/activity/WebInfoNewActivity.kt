/*
 * Shows a web page passed in the launching intent inside a JavaScript-enabled WebView, with an
 * optional title bar. initData copies the intent extras into the fields and initView reads them,
 * so initData must run first. Pages shown here can call shareButton on the jsBridge object to open
 * the share panel.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.uihelper.ShareUINewHelper
import kotlinx.android.synthetic.main.activity_webinfo_new.*

class WebInfoNewActivity : BaseNewActivity() {
    var wvUrl: String? = null
    var title: String? = null
    var hasTitle: Boolean = true
    var tvTitle: TextView? = null

    override fun initView() {
        // A null or empty URL skips all WebView setup, so nothing is loaded and no jsBridge object
        // is added.
        if (TextUtils.isEmpty(wvUrl) == false) {
            val webSettings = wv_webview.settings
            //让webview支持js
            webSettings.javaScriptEnabled = true
            wv_webview.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Loading each link in this same view and returning true keeps navigation
                    // inside the activity.
                    view!!.loadUrl(url)
                    return true
                }
            }
            wv_webview.loadUrl(wvUrl)
            wv_webview.addJavascriptInterface(JsInterface(), "jsBridge")
        }
        if (hasTitle) {
            tvTitle = findViewById(com.youth.banner.R.id.tv_title)
            if (!TextUtils.isEmpty(title)) {
                tvTitle!!.text = title
            }
        } else {
            // When the intent sets hasTitle to false, the whole title view is hidden.
            titleView!!.visibility = View.GONE
        }
    }

    override fun initData() {
        wvUrl = intent.getStringExtra("weburl")
        title = intent.getStringExtra("title")
        // A missing extra defaults to true, so the title is shown.
        hasTitle = intent.getBooleanExtra("hasTitle", true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webinfo_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "推广邀请"
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleBarColor(): Int {
        return R.color.common_color_tititlebg
    }

   inner class JsInterface {
       @JavascriptInterface
       fun shareButton() {
           // WebView calls interface methods off the main thread, so the share panel is built and
           // shown on the UI thread.
           runOnUiThread {
               val mShareUIHelper = ShareUINewHelper()
               mShareUIHelper.showPan(this@WebInfoNewActivity)
           }
       }
   }
}
