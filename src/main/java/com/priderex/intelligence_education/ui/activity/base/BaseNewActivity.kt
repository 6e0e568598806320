/*
 * Base activity that builds the window for its subclasses: onCreate inflates the subclass layout,
 * optionally stacks it under a title bar, makes the status bar translucent with content drawn
 * beneath it, then calls initData and initView in that order. Subclasses steer this setup through
 * open hooks such as hasTitle, getBackType, getTitleStr, the colour getters and needCommonLoading.
 * onCreate reads most of these hooks before initData runs, so their answers cannot depend on
 * anything initData sets. A CompositeDisposable lives from onCreate until onDestroy clears it.
 * Extension properties at the end give list screens built directly on this base a shared item list
 * and a full-screen empty view.
 */
package com.priderex.intelligence_education.ui.activity.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity

import cn.com.zalbenex.priderex.R

import com.priderex.common.Utils.UIUtils
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.Utils.DensityUtil
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.StatusBarUtil

import io.reactivex.disposables.CompositeDisposable

abstract class BaseNewActivity : AppCompatActivity() {
    protected var mCommonLoadingDialogRoot: CommonLoadingDialog? = null
    /**
     * Created in onCreate before initData, so subclasses can add subscriptions from initData
     * onward; onDestroy clears it.
     */
    internal var mdisposableManager: CompositeDisposable? = null
    /**
     * Cached root of the activity's content, filled on the first setFitSystemWindow call.
     */
    private var contentViewGroup: View? = null


    protected var loadingView: View? = null
    open fun getTextDarkAble(): Boolean {
        return true
    }

    /**
     * Returns a colour resource id, not a resolved colour; StatusBarUtil receives this id, whereas
     * getTitleBgColor returns a colour value.
     */
    open fun getTitleBarColor(): Int {
        return R.color.common_color_tititlebg
    }


    open fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    open fun getTitleStr(): String {
        return getString(R.string.intelliedu_edu_deftitle)
    }


    protected abstract fun getLayoutId(): Int

    protected abstract fun initData()
    protected abstract fun initView()

    protected var titleView: View? = null

    /**
     * Order matters: setFitSystemWindow needs setContentView to have run first, and the loading
     * dialog exists only after initData, so only initView and later code can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DensityUtil.setCustomDensity(this, this.application)
        beforeAddContentView()
        // This inflated view is used only in the titled branch; the untitled branch inflates the
        // layout again through setContentView.
        var mainView = LayoutInflater.from(this).inflate(getLayoutId(), null)
        if (!hasTitle()) {
            setContentView(getLayoutId())
        } else {
            addTitleView(mainView)
        }
        loadingView =  LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)
        // On API 24 and above this installs a VM policy built with no detections, which replaces
        // any VM policy set earlier.
        cancleStricMode()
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

    /**
     * Wraps the title and the subclass view in a vertical LinearLayout. The title is fixed at 50.5
     * dp and the main view is added after it with MATCH_PARENT height.
     */
    private fun addTitleView(mainView: View) {
        titleView = LayoutInflater.from(this).inflate(R.layout.layout_include_title_new, null, false)
        titleView!!.setBackgroundColor(getTitleBgColor())
        var linearLayoutContainer = LinearLayout(this)
        linearLayoutContainer.orientation = LinearLayout.VERTICAL
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        linearLayoutContainer.layoutParams = params

        var paramsMain = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        var paramsTitle = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 50.5))
        titleView!!.layoutParams = paramsTitle
        mainView!!.layoutParams = paramsMain
        linearLayoutContainer.removeAllViews()
        linearLayoutContainer.addView(titleView)
        linearLayoutContainer.addView(mainView)
        setContentView(linearLayoutContainer)
        // Runs after setContentView because dealTitle finds tv_title through the activity's own
        // findViewById, which only sees attached views.
        dealTitle(titleView!!)
    }

    open fun getTitleBgColor() : Int{
        return resources.getColor(R.color.common_color_tititlebg)
    }

    open fun needCommonLoading(): Boolean{
        return false
    }

    /**
     * Called in onCreate before any content view exists; as written it does nothing and is not
     * open to overriding.
     */
    protected fun beforeAddContentView() {

    }

    private fun cancleStricMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    companion object {

        /**
         * Compared in dealTitle; getBackType returns BACKTYPE_BACK unless overridden.
         */
        val BACKTYPE_BACK = 0//回退
        val BACKTYPE_LOGIN = 1//登陆
        val BACKTYPE_NULL = 2//都不显示
    }


    /**
     * Only ll_back is handled, and it closes the activity; clicks on any other view are ignored.
     */
    private var clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Example: getBackType() == BACKTYPE_LOGIN shows btn_login_title and hides ll_back. Any value
     * outside the three constants leaves both views as the layout defines them.
     */
    private fun dealTitle(titleView: View) {
        if (getBackType() == BACKTYPE_BACK) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.VISIBLE
            titleView!!.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
        } else if (getBackType() == BACKTYPE_LOGIN) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView!!.findViewById<View>(R.id.btn_login_title).visibility = View.VISIBLE
        } else if (getBackType() == BACKTYPE_NULL) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView!!.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
        }
        // The back listener is attached even when ll_back is hidden; btn_login_title gets no
        // listener here.
        titleView.findViewById<View>(R.id.ll_back).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tv_title).text = getTitleStr()
    }

    open fun hasTitle(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mdisposableManager != null) {
            // clear() disposes the held subscriptions but leaves the container usable; isDisposed
            // stays false unless dispose() was called.
            if (!mdisposableManager!!.isDisposed) {
                mdisposableManager!!.clear()
            }
        }

    }


    /**
     * On API 21 and above this replaces the translucent-status flag with a fully transparent
     * status bar and lets content lay out beneath it. Between 19 and 20 it can only request the
     * translucent flag.
     */
    protected fun setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            val window = window
            //添加Flag把状态栏设为可绘制模式
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Precondition: setContentView has already run, because child 0 of android.R.id.content is the
     * root it set. That child is cached once, so a later setContentView would not be picked up.
     */
    protected fun setFitSystemWindow(fitSystemWindow: Boolean) {
        if (contentViewGroup == null) {
            contentViewGroup = findViewById<View>(android.R.id.content) as ViewGroup
            contentViewGroup = (contentViewGroup as ViewGroup).getChildAt(0)
        }
        contentViewGroup!!.fitsSystemWindows = fitSystemWindow
    }

    /**
     * Lays content out behind the status bar and requests the translucent-status flag, so the bar
     * shows over the top of the layout.
     */
    protected fun setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    // The items of a list screen built straight on this base, and the empty view it shows when they are
    // none (full-screen, as ListBaseActivity sizes its own); read through listBase/emptyView2 below.
    internal val newListBase = ArrayList<MultiItemEntity>()
    /**
     * Inflated lazily on first access and sized to the full screen height.
     */
    internal val newEmptyView2: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(this@BaseNewActivity))
        }
    }
}

// Extensions, not members: ListBaseActivity declares its own typed listBase and emptyView2 on this base.
@get:JvmName("listBaseOf") val BaseNewActivity.listBase get() = newListBase
/**
 * The property getters carry JvmName because a plain getter would compile to the same JVM
 * signature as getListBase(), and the two would clash.
 */
fun BaseNewActivity.getListBase() = newListBase
/**
 * Inside ListBaseActivity, its member emptyView2 takes precedence over this extension, because
 * member properties win over extensions.
 */
@get:JvmName("emptyView2Of") val BaseNewActivity.emptyView2 get() = newEmptyView2
fun BaseNewActivity.getEmptyView2() = newEmptyView2
