/*
 * Sets up a common screen for subclasses in onCreate: it scales density, sets the content either
 * straight from getLayoutId or stacked under a title bar, and makes the status bar translucent. It
 * then runs initData, optionally creates a loading dialog, runs initView and reports a page id.
 * onCreate reads the open hooks (hasTitle, getBackType, getTitleStr, needCommonLoading, getPageId)
 * at fixed points, so overrides should not depend on state that initData or initView sets later.
 * Title clicks go through one shared listener, and RxJava subscriptions collected in
 * mdisposableManager are disposed in onDestroy.
 */
package com.priderex.common.baseview.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.priderex.common.R
import com.priderex.common.Utils.DensityUtil
import com.priderex.common.Utils.StatusBarUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.http.BuryingPointHelper
import com.priderex.common.ui.CommonLoadingDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.disposables.CompositeDisposable

abstract class BaseNewActivity : AppCompatActivity() {
    private var contentViewGroup: View? = null
    /**
     * Shared by the back area and the right text: back finishes the activity, the right text runs
     * callBack only when one was registered, and every click is then handed to the Sensors Data
     * auto-track helper.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.ll_back -> finish()
                R.id.tv_complete -> if (callBack != null) {
                    callBack!!.onClick()
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }
    protected var loadingView: View? = null
    protected var titleView: View? = null
    var callBack: RightOnClickCallBack? = null

    interface RightOnClickCallBack {
        fun onClick()
    }


    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected abstract fun initData()
    var mCommonLoadingDialogRoot: CommonLoadingDialog? = null
        protected set

    open fun getTextDarkAble(): Boolean {
        return true

    }

    open fun getTitleBarColor(): Int {
        return R.color.common_color_tititlebg
    }

    /**
     * Finds tv_complete anywhere in the content, so without a title it works only if the subclass
     * layout has that id; passing false leaves the text's visibility as it was rather than hiding
     * it.
     */
    open fun setRightTxt(show: Boolean, string: String) {
        if (show) {
            val tv_complete: TextView = findViewById<View>(R.id.tv_complete) as TextView
            tv_complete.setVisibility(View.VISIBLE)
            tv_complete.setText(string)
        }
    }

    open fun addOnRightTextCallBack(faceCallBack: RightOnClickCallBack) {
        callBack = faceCallBack
    }

    /**
     * Read by dealTitle: BACKTYPE_BACK shows the back area, BACKTYPE_LOGIN shows the login button
     * instead, BACKTYPE_NULL hides both, and any other value leaves both as the title layout
     * inflates them.
     */
    open fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    open fun getTitleStr(): String {
        return this.getString(R.string.intelliedu_edu_deftitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DensityUtil.setCustomDensity(this, getApplication())

        beforeAddContentView()
        val mainView = LayoutInflater.from(this).inflate(getLayoutId(), null)

        if (!hasTitle()) {
            setContentView(getLayoutId())
        } else {
            addTitleView(mainView)
        }
        // Inflated with no parent and not attached; a subclass must add it to its own layout to
        // show it.
        loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)

        //自定义的时候状态栏颜色
        cancleStricMode()
        // These run after setContentView because setFitSystemWindow reads the first child of
        // android.R.id.content, which exists only once content is set.
        setHalfTransparent()
        setFitSystemWindow(true)
        // getTitleBarColor supplies a color resource id here, whereas getTitleBgColor returns a
        // resolved color.
        StatusBarUtil.setStatusBarMode(this, this.getTextDarkAble(), this.getTitleBarColor())

        // Created before initData and initView so both can add subscriptions to it.
        mdisposableManager = CompositeDisposable()
        initData()
        // The dialog is created after initData, so during initData mCommonLoadingDialogRoot is
        // still null even when needCommonLoading returns true.
        if (needCommonLoading()) {
            mCommonLoadingDialogRoot = CommonLoadingDialog(this)
        }
        //最后再调用
        initView()
        val pageId = getPageId()
        if (pageId != null) {
            //添加PageId
            BuryingPointHelper.updPageId(this, pageId)
        }
    }

    open fun getPageId(): String? {
        return null
    }

    override fun onDestroy() {
        // Safe call because onCreate may not have reached the assignment; disposing cancels every
        // subscription still in the container.
        mdisposableManager?.dispose()
        super.onDestroy()
    }

    private fun addTitleView(mainView: View) {
        titleView = LayoutInflater.from(this).inflate(R.layout.layout_include_title_new, null, false)
        titleView!!.setBackgroundColor(this.getTitleBgColor())
        val linearLayout = LinearLayout(this)
        linearLayout.setOrientation(LinearLayout.VERTICAL)
        linearLayout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // The title is fixed at 50.5 dp converted to pixels by UIUtils.dip2px, and the main view
        // below fills what remains of the vertical layout.
        val paramTitle = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 50.5))
        titleView!!.setLayoutParams(paramTitle)
        mainView.setLayoutParams(params)
        linearLayout.removeAllViews()
        linearLayout.addView(titleView)
        linearLayout.addView(mainView)
        setContentView(linearLayout)
        // Runs after setContentView because dealTitle finds tv_title through the activity rather
        // than through titleView.
        dealTitle(titleView!!)
    }

    open fun getTitleBgColor(): Int {
        return this.resources.getColor(R.color.common_color_tititlebg)
    }

    companion object {
        /**
         * BACKTYPE_LOGIN and BACKTYPE_NULL have private setters, so only the companion can
         * reassign them; BACKTYPE_BACK cannot change.
         */
        val BACKTYPE_BACK: Int = 0
        var BACKTYPE_LOGIN: Int = 1
            private set
        var BACKTYPE_NULL: Int = 2
            private set
    }

    internal var mdisposableManager: CompositeDisposable? = null

    open fun needCommonLoading(): Boolean {
        return false
    }

    protected fun beforeAddContentView() {

    }

    private fun cancleStricMode() {
        // From API 24 on it installs a VM policy built with no checks, replacing any policy set
        // earlier in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    private fun dealTitle(titleView: View) {
        // getBackType is called again in each branch, so an override should return the same value
        // each time.
        if (getBackType() == BACKTYPE_BACK) {
            titleView.findViewById<View>(R.id.ll_back).setVisibility(View.VISIBLE)
            titleView.findViewById<View>(R.id.btn_login_title).setVisibility(View.GONE)
        } else if (getBackType() == BACKTYPE_LOGIN) {
            titleView.findViewById<View>(R.id.ll_back).setVisibility(View.GONE)
            titleView.findViewById<View>(R.id.btn_login_title).setVisibility(View.VISIBLE)
        } else if (getBackType() == BACKTYPE_NULL) {
            titleView.findViewById<View>(R.id.ll_back).setVisibility(View.GONE)
            titleView.findViewById<View>(R.id.btn_login_title).setVisibility(View.GONE)
        }


        titleView.findViewById<View>(R.id.ll_back).setOnClickListener(clickListener)
        val tv_title = findViewById<View>(R.id.tv_title) as TextView
        tv_title.setText(getTitleStr())


        titleView.findViewById<View>(R.id.tv_complete).setOnClickListener(clickListener)


    }

    open fun hasTitle(): Boolean {
        return false
    }

    /**
     * On API 21 and up it clears the translucent flag and paints the status bar transparent so
     * full-screen content shows beneath it; on API 19 and 20 it can only add the translucent flag.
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

    protected fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.getWindow()
        val decor = window.getDecorView()
        // setSystemUiVisibility replaces the whole flag set, so the dark branch drops
        // LAYOUT_STABLE; LIGHT_STATUS_BAR asks for dark status bar icons.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    protected fun setFitSystemWindow(fitSystemWindow: Boolean) {
        // The child is looked up once and cached, so this needs content already set; with a title
        // it is the wrapping LinearLayout, otherwise the root of the subclass layout.
        if (contentViewGroup == null) {
            val parent = findViewById<View?>(android.R.id.content) as ViewGroup
            contentViewGroup = parent.getChildAt(0)
        }
        contentViewGroup!!.setFitsSystemWindows(fitSystemWindow)
    }

    protected fun setHalfTransparent() {
        // Unlike setStatusBarFullTransparent it keeps FLAG_TRANSLUCENT_STATUS on API 21 and up, so
        // the system still draws its own translucent background behind the status bar.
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
}
