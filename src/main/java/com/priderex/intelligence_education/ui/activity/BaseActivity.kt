/*
 * Provides a shared base for activities. onCreate builds the content view, optionally wrapping the
 * subclass layout under a title bar, prepares reusable empty, network-error and loading views, and
 * styles the status bar. It then calls the subclass hooks initData and initView in that order.
 * Subclasses supply getLayoutId and may override hasTitle, getBackType, getTitleStr, the colour
 * hooks and needCommonLoading to shape that setup. While the activity is resumed, a receiver
 * reacts to download-service broadcasts, and onActivityResult starts the same APK install after
 * request 10001.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import androidx.core.content.FileProvider
import androidx.appcompat.app.AppCompatActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.DensityUtil
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.service.DownloaderService
import com.priderex.intelligence_education.utils.DownLoaderNewManager
import com.priderex.common.Utils.StatusBarUtil
import com.priderex.intelligence_education.utils.ToastHelper

import io.reactivex.disposables.CompositeDisposable

import java.io.File

/**
 *
 * @Description:基类
 *
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate without a parent. Both empty views get MATCH_PARENT width and full
     * screen height, so a container can show one in place of content.
     */
    protected var emptyView2: View? = null
    protected var emptyView3: View? = null
    protected var netErrorView2: View? = null
    protected var loadingView: View? = null
    protected var titleView: View? = null
    /**
     * Shared item list for subclass adapters; this class only creates it and never fills it.
     */
    protected val listBase = ArrayList<MultiItemEntity>()
    /**
     * Created in onCreate only when needCommonLoading returns true, so it stays null otherwise and
     * callers must check it.
     */
    protected var mCommonLoadingDialogRoot: CommonLoadingDialog? = null
    /**
     * Created in onCreate before initData, so subscriptions added from initData or initView are
     * collected and then cleared in onDestroy.
     */
    internal var mdisposableManager: CompositeDisposable? = null

    /**
     * Passed to StatusBarUtil as the dark-text flag, together with the resource id from
     * getTitleBarColor.
     */
    open fun getTextDarkAble(): Boolean {
        return true
    }

    open fun getTitleBarColor(): Int {
        return com.priderex.intelligence_education.R.color.common_color_tititlebg
    }

    /**
     * Chooses which title-bar button dealTitle shows. Any value other than the BACKTYPE constants
     * leaves both buttons as the layout inflates them.
     */
    open fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    open fun getTitleStr(): String {
        return getString(com.priderex.intelligence_education.R.string.intelliedu_edu_deftitle)
    }

    /**
     * Order matters here. Density is set before any inflation so every view uses it, and the
     * content view exists before setFitSystemWindow reads the content frame's first child. The
     * loading dialog is created after initData but before initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DensityUtil.setCustomDensity(this, application)
        beforeAddContentView()
        val mainView = LayoutInflater.from(this).inflate(getLayoutId(), null)

        // Without a title, the layout is set directly by id. With a title, the inflated mainView
        // is placed under the title bar by addTitleView.
        if (!hasTitle()) setContentView(getLayoutId()) else {

            addTitleView(mainView)
        }
        emptyView2 = LayoutInflater.from(this).inflate(com.priderex.intelligence_education.R.layout.layout_empty, null, false)
        emptyView3 = LayoutInflater.from(this).inflate(com.priderex.intelligence_education.R.layout.layout_empty_2, null, false)
        // -1 is MATCH_PARENT. The height is the full screen height in pixels from ScreenHelper.
        val paramsEmpty = LinearLayout.LayoutParams(-1,
                ScreenHelper.getScreenHeight(this))
        emptyView2!!.setLayoutParams(paramsEmpty)
        emptyView3!!.setLayoutParams(paramsEmpty)
        netErrorView2 = LayoutInflater.from(this).inflate(com.priderex.intelligence_education.R.layout.layout_net_error, null, false)
        loadingView = LayoutInflater.from(this).inflate(com.priderex.intelligence_education.R.layout.layout_loading, null, false)
        //7.0及以上重置VmPolicy
        cancleStricMode()
        // Lays content out under a translucent status bar. setFitSystemWindow(true) then pads the
        // root child back below it, and StatusBarUtil applies colour and text mode last.
        setHalfTransparent()
        setFitSystemWindow(true)
        StatusBarUtil.setStatusBarMode(this, getTextDarkAble(), getTitleBarColor())
        mdisposableManager = CompositeDisposable()

        initData()
        if (needCommonLoading()) {
            mCommonLoadingDialogRoot = CommonLoadingDialog(this)
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and unregistered on every pause, so the receiver only reacts
        // in the foreground. The calls must stay paired, since unregistering an unregistered
        // receiver throws IllegalArgumentException.
        registerReceiver(receiver,
                IntentFilter(DownloaderService.BROADCASTRECEIVERACTION))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(receiver)
    }

    /**
     * Stacks the title bar at a fixed 50.5dp height above the subclass view, which fills the rest.
     * For example, at density 2.0, dip2px gives 101 px.
     */
    private fun addTitleView(mainView: View) {
        titleView = LayoutInflater.from(this).inflate(com.priderex.intelligence_education.R.layout.layout_include_title_new, null,
                false)
        titleView!!.setBackgroundColor(getTitleBgColor())
        val linearLayoutContainer = LinearLayout(this)
        linearLayoutContainer.setOrientation(LinearLayout.VERTICAL)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayoutContainer.setLayoutParams(params)
        val paramsMain = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val paramsTitle = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 50.5).toInt())
        titleView!!.setLayoutParams(paramsTitle)
        mainView.setLayoutParams(paramsMain)
        linearLayoutContainer.removeAllViews()
        linearLayoutContainer.addView(titleView)
        linearLayoutContainer.addView(mainView)
        setContentView(linearLayoutContainer)

        // Runs after setContentView because dealTitle finds the title text through the activity
        // rather than through titleView.
        dealTitle(titleView!!)
    }

    /**
     * Resolves the colour resource to an ARGB value, whereas getTitleBarColor returns the resource
     * id itself.
     */
    open fun getTitleBgColor(): Int {
        return resources.getColor(com.priderex.intelligence_education.R.color.common_color_tititlebg)
    }

    open fun needCommonLoading(): Boolean {
        return false
    }

    /**
     * Called after the density setup and before inflation. It is protected but not open, so
     * subclasses cannot override it.
     */
    protected fun beforeAddContentView() {

    }

    /**
     * The builder has no detect calls, so on Android 7.0 and later the installed VmPolicy reports
     * nothing. Older versions keep their current policy.
     */
    private fun cancleStricMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initData()
    protected abstract fun initView()

    /**
     * Only the ll_back id finishes the activity; other ids are ignored.
     */
    private val clickListener = View.OnClickListener { v ->
        val i = v.id
        if (i == R.id.ll_back) {//返回
            finish()
        }
    }

    private fun dealTitle(titleView: View) {
        if (getBackType() == BACKTYPE_BACK) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.VISIBLE
            titleView.findViewById<View>(com.priderex.intelligence_education.R.id.btn_login_title).visibility = View.GONE
        } else if (getBackType() == BACKTYPE_LOGIN) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView.findViewById<View>(com.priderex.intelligence_education.R.id.btn_login_title).visibility = View.VISIBLE
        } else if (getBackType() == BACKTYPE_NULL) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView.findViewById<View>(com.priderex.intelligence_education.R.id.btn_login_title).visibility = View.GONE
        }

        titleView.findViewById<View>(R.id.ll_back).setOnClickListener(clickListener)

        // Looked up through the activity, so the first tv_title anywhere in the content view
        // receives getTitleStr.
        val tv_title: TextView = findViewById(com.youth.banner.R.id.tv_title)
        tv_title.setText(getTitleStr())
    }

    open fun hasTitle(): Boolean {
        return false
    }

    /**
     * clear disposes every held subscription but keeps the container reusable. The isDisposed
     * check skips a container that was already disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mdisposableManager != null) {
            if (!mdisposableManager!!.isDisposed) {
                mdisposableManager!!.clear()
            }
        }
    }

    /**
     * On 5.0 and later, content is laid out under a fully transparent, window-drawn status bar. On
     * 4.4 only the translucent flag is available.
     */
    protected fun setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Caches the content frame's first child on the first call. This must run after
     * setContentView, otherwise getChildAt(0) returns null and the !! throws.
     */
    protected fun setFitSystemWindow(fitSystemWindow: Boolean) {
        if (contentViewGroup == null) {
            contentViewGroup = (findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup).getChildAt(0)
        }
        contentViewGroup!!.fitsSystemWindows = fitSystemWindow
    }

    /**
     * Unlike setStatusBarFullTransparent, this keeps FLAG_TRANSLUCENT_STATUS, so the system draws
     * a semi-transparent bar over content laid out beneath it.
     */
    protected fun setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    private var contentViewGroup: View? = null

    private val receiver = object : BroadcastReceiver() {

        // A status of "error" with a non-empty msg shows a toast. A status of "complete" passes
        // the APK at DownloaderService.apkLocalPath to installApp. Any other status, including
        // null, does nothing.
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            intent.getBooleanExtra("isForce", false)
            val msg = intent.getStringExtra("msg")
            when (status) {
                "error" -> if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.toastMultiShortCenter(msg)
                }
                "complete" -> DownLoaderNewManager.installApp(this@BaseActivity, File(DownloaderService.apkLocalPath))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK, the APK is exposed through the FileProvider authority with read permission
        // and opened with the package-archive MIME type, so the system installer handles it. Any
        // other result only shows a toast.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                val apkUri = FileProvider.getUriForFile(this,
                        "com.priderex.intelligence_education.provider", File(DownloaderService.apkLocalPath))
                val install = Intent(Intent.ACTION_VIEW)
                install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                startActivity(install)
            } else {
                ToastHelper.toastMultiShortCenter("未打开'安装未知来源'开关,无法安装,请打开后重试")

            }
        }

    }

    /**
     * Values compared in dealTitle: 0 shows only the back button, 1 only the login button, and 2
     * neither.
     */
    companion object {
        val BACKTYPE_BACK = 0
        val BACKTYPE_LOGIN = 1
        val BACKTYPE_NULL = 2
    }
}
