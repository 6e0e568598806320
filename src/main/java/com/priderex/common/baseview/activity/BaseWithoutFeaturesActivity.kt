/*
 * Sets up a full-screen page with no title bar: onCreate makes the subclass layout the content
 * directly, turns the status bar fully transparent, runs initData then initView, and hides the
 * navigation bar last. Empty, network-error and loading views are inflated detached for subclasses
 * to attach. showLoading creates a loading dialog lazily and finishLoading dismisses it. The
 * activity is its own click listener, so subclasses can pass it to views and get back-to-finish
 * handling with click tracking; RxJava subscriptions in mdisposableManager are disposed in
 * onDestroy.
 */
package com.priderex.common.baseview.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.priderex.common.R
import com.priderex.common.Utils.DensityUtil
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.StatusBarUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.ui.CommonLoadingDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.disposables.CompositeDisposable

abstract class BaseWithoutFeaturesActivity : AppCompatActivity(), View.OnClickListener {

    private var contentViewGroup: View? = null
    protected var emptyView2: View? = null
    protected var netErrorView2: View? = null
    protected var loadingView: View? = null
    protected var mCommonLoadingDialogRoot: CommonLoadingDialog? = null
    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected abstract fun initData()

    /**
     * Fixed values and not open, so subclasses cannot change the back type, title text or title
     * presence here.
     */
    fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    fun getTitleStr(): String {
        return this.getString(R.string.intelliedu_edu_deftitle)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        mdisposableManager?.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DensityUtil.setCustomDensity(this, getApplication())
        beforeAddContentView()
        setContentView(getLayoutId())
        // These three are inflated with no parent and not attached here; a subclass adds whichever
        // it needs to its layout.
        emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        netErrorView2 = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null, false)
        loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)
        cancleStricMode()
        // Runs after setContentView because setFitSystemWindow caches the first child of
        // android.R.id.content, which is the root of the getLayoutId layout.
        setStatusBarFullTransparent()
        setFitSystemWindow(true)
        // The same StatusBarUtil call the title-bar base makes with getTextDarkAble, here with
        // false and a black color resource fixed.
        StatusBarUtil.setStatusBarMode(this, false, R.color.intelliedu_color_black)

        // Created before initData and initView so both can add subscriptions.
        mdisposableManager = CompositeDisposable()
        initData()
        dealTitle()
        //最后再调用
        initView()

        // Called last, after initView has set up its views.
        ScreenHelper.hideNavBar(getWindow())
    }

    companion object {
        val BACKTYPE_BACK: Int = 0
        var BACKTYPE_LOGIN: Int = 1
            private set
        var BACKTYPE_NULL: Int = 2
            private set
    }
    internal var mdisposableManager: CompositeDisposable? = null

    fun hasTitle(): Boolean {
        return false
    }

    protected fun beforeAddContentView() {

    }

    /**
     * From API 24 on it installs a VM policy built with no checks, replacing any set earlier in
     * the process.
     */
    private fun cancleStricMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    private fun dealTitle() {
    }


    /**
     * Only ll_back is handled; any other view given this listener is just tracked.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.ll_back) finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * On API 21 and up it clears the translucent flag, lets content lay out under the status bar
     * and paints the bar transparent; on API 19 and 20 it falls back to the translucent flag.
     */
    protected fun setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.getDecorView()
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.setSystemUiVisibility(option)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }


    protected fun setFitSystemWindow(fitSystemWindow: Boolean) {
        if (contentViewGroup == null) {
            val parent = findViewById<View?>(android.R.id.content) as ViewGroup
            contentViewGroup = parent.getChildAt(0)
        }
        contentViewGroup!!.setFitsSystemWindows(fitSystemWindow)
    }

    /**
     * onCreate calls setStatusBarFullTransparent instead; this one keeps FLAG_TRANSLUCENT_STATUS
     * on API 21 and up rather than setting a transparent color.
     */
    protected fun setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            val decorView = window.getDecorView()
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.setSystemUiVisibility(option)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }


    fun finishLoading() {
        // Passes the field as it stands, which is null until showLoading has run once.
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }


    /**
     * Creates the dialog on the first call and reuses it after that; both flags are reapplied on
     * every call, so showLoading(false, false) followed by showLoading() makes the same dialog
     * cancelable again.
     */
    fun showLoading(canceledOnTouchOutside: Boolean = true, cancelable: Boolean = true) {
        if (mCommonLoadingDialogRoot == null)
            this.mCommonLoadingDialogRoot = CommonLoadingDialog(this)
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        mCommonLoadingDialogRoot!!.setCancelable(cancelable)
        UIUtils.showDialog(mCommonLoadingDialogRoot)
    }

}
