/*
 * Base class for screens built on a ViewBinding. onCreate finds the subclass's binding class by
 * reflection, calls its static inflate(LayoutInflater), and installs the root either alone or
 * below an inflated title bar, depending on hasTitle(). It then prepares shared empty, error and
 * loading views and applies status-bar and window flags. Next it runs the subclass hooks in a
 * fixed order: initData, initPresent, initView(), initView(Bundle), initListener. A non-exported
 * receiver registered in onCreate and unregistered in onDestroy follows the downloader's
 * broadcasts, updating the shared update dialog held by DownLoaderNewManager and starting the
 * install.
 */
package com.priderex.common.baseview.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.R
import com.priderex.common.Utils.DensityUtil
import com.priderex.common.Utils.DownLoaderNewManager
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.StatusBarUtil
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.views.DownLoadTipsDialog
import com.priderex.common.constant.Constant
import com.priderex.common.http.BuryingPointHelper
import com.priderex.common.service.DownloaderService
import com.priderex.common.ui.CommonLoadingDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import androidx.lifecycle.Lifecycle
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * The subclass's direct superclass must be parameterized with the binding class as its first type
 * argument, because onCreate casts javaClass.genericSuperclass to ParameterizedType and takes
 * argument 0 as a Class.
 */
abstract class Base2Activity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned only inside onCreate, so reading it earlier throws the lateinit access exception.
     */
    lateinit var viewBinding: T
        protected set
    /**
     * These views are inflated in onCreate with no parent, so subclasses can attach them wherever
     * they need; both empty views get a fixed height equal to the screen height in pixels.
     */
    protected var emptyView2: View? = null
    protected var emptyView3: View? = null
    protected var netErrorView2: View? = null
    protected var loadingView: View? = null
    protected val listBase = ArrayList<MultiItemEntity>()

    /**
     * Resolved on first access through the activity's own view tree, so it only finds the title
     * after setContentView; dealTitle reads it right after the title container is installed.
     */
    val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Created eagerly in onCreate when needCommonLoading() is true, otherwise on the first
     * showLoading call.
     */
    protected var mCommonLoadingDialogRoot //公共loading
            : CommonLoadingDialog? = null

    /**
     * Passed together with getTitleBarColor() to StatusBarUtil.setStatusBarMode near the end of
     * onCreate; the default is true.
     */
    open fun getTextDarkAble(): Boolean {
        return true
    }

    /**
     * Returns a color resource id, unlike getTitleBgColor, which returns a resolved color int.
     */
    open fun getTitleBarColor(): Int {
        return R.color.common_color_tititlebg
    }

    //根视图
    private var contentViewGroup: View? = null

    /**
     * 返回按钮
     */
    open fun getBackType(): Int {
        // Compared in dealTitle against the companion constants; the default shows the back button
        // and hides the login button.
        return BACKTYPE_BACK
    }

    open fun getTitleStr(): String {
        return getString(R.string.intelliedu_edu_deftitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //所有activity适配，通过重写Density实现。
        DensityUtil.setCustomDensity(this, application)
        beforeAddContentView()
        //这里，通过反射，遍历到子类定义的泛型T来获取viewbinding实例
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        var mainView: View? = null
        try {
            val m = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            viewBinding = m.invoke(null, layoutInflater) as T
            mainView = viewBinding.root
        } catch (e: java.lang.NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // The content view must be set here, before setFitSystemWindow, because that method reads
        // the first child of the content frame.
        if (!hasTitle()) {
            setContentView(mainView!!)
        } else {
            addTitleView(mainView!!)
        }
        // Runs after the content view is set but before the shared views are inflated and before
        // any init hook.
        dealRout()
        //两种空布局
        emptyView2 =
            LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        emptyView3 =
            LayoutInflater.from(this).inflate(R.layout.layout_empty_2, null, false)
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(this))
        emptyView2!!.layoutParams = params
        emptyView3!!.layoutParams = params
        netErrorView2 =
            LayoutInflater.from(this).inflate(R.layout.layout_net_error, null, false)
        loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)
        // Order matters: the translucent status flag and layout flags are applied first, then
        // fitsSystemWindows pads the content root, and only then does StatusBarUtil set the text
        // mode and color.
        cancleStricMode()
        setHalfTransparent()
        setFitSystemWindow(true)
        StatusBarUtil.setStatusBarMode(this, getTextDarkAble(), getTitleBarColor())
        initData()
        initPresent()
        if (needCommonLoading()) {
            mCommonLoadingDialogRoot = CommonLoadingDialog(this)
        }
        initView()
        initView(savedInstanceState)
        initListener()
        Log.d("baseactivityname", "onCreate: " + javaClass.getSimpleName())
        // A non-null page id is forwarded to the analytics helper; getPageId is called twice, so
        // an override should return the same value each time.
        if (getPageId() != null) {
            //更新埋点界面Id
            BuryingPointHelper.updPageId(this, getPageId())
        }
        // Every live instance registers its own receiver, so activities further back in the stack
        // also get each broadcast. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
        // app.
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter(DownloaderService.BROADCASTRECEIVERACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    protected abstract fun initData()
    protected abstract fun initView()

    open fun dealRout() {

    }

    /**
     * 监听下载的动作
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Dispatches on the "status" string extra; any other value, including null, is
            // ignored.
            when (intent.getStringExtra("status")) {
                "progress" -> {
                    // Defaults to 0 when the extra is absent and only updates the shared dialog
                    // while it is showing.
                    val progress = intent.getIntExtra("progress", 0)
                    if (DownLoaderNewManager.commonTipsDialog != null && DownLoaderNewManager.commonTipsDialog!!.isShowing) {
                        DownLoaderNewManager.commonTipsDialog!!.setProgress(progress)
                    }
                }
                "complete" -> if (this@Base2Activity.lifecycle.currentState === Lifecycle.State.RESUMED) {
                    // When the stored boolean is true and the top activity is the main screen
                    // class, the free-install dialog is shown instead of installing directly.
                    val isFree = SpUtil.getIns().getBoolContent("sp_downloadinfo_wifi_key")
                    if (isFree && UIUtils.isActivityTop(Class.forName("com.priderex.intelligence_education.ui.activity.MainActivity"), context)) {
                        DownLoaderNewManager.toggleFreeInstallDialog(this@Base2Activity)
                    } else if (UIUtils.isActivityTop(Class.forName("com.priderex.intelligence_education.ui.activity.MainActivity"), context)
                        || UIUtils.isActivityTop(Class.forName("com.priderex.intelligence_education.ui.activity.SettingActivity"), context)
                    ) {
                        // If the shared dialog is showing, it is moved to 100 and its confirm
                        // button is pointed at the install. installApp below is then called in any
                        // case, so the install starts at once and the confirm button can start it
                        // again.
                        if (DownLoaderNewManager.commonTipsDialog != null) {
                            if (DownLoaderNewManager.commonTipsDialog!!.isShowing) {
                                DownLoaderNewManager.commonTipsDialog!!.setProgress(100)
                                DownLoaderNewManager.commonTipsDialog!!
                                    .setRightButtonText("免流量更新")
                                DownLoaderNewManager.commonTipsDialog!!.setOnClickListener(object :
                                    DownLoadTipsDialog.TipsClickListener {
                                    override fun onCloseDialog() {
                                    }

                                    override fun onConfirm() {
                                        DownLoaderNewManager.installApp(this@Base2Activity,File(DownloaderService.apkLocalPath))
                                    }
                                })
                            }
                        }
                        DownLoaderNewManager.installApp(
                            this@Base2Activity,
                            File(DownloaderService.apkLocalPath)
                        )
                    }
                }
                "error" -> ToastHelper.toastMultiShortCenter("更新包下载错误，请检查网络")
            }
        }
    }

    /**
     * initListener is the last hook in onCreate, after both initView variants; initPresent runs
     * between initData and loading-dialog creation.
     */
    open fun initListener() {}
    open fun initPresent() {}

    /**
     * 各个子类覆写这个就可以处理布局
     * initView中只做一些ui
     */
    open fun initView(savedInstanceState: Bundle?) {}

    open fun getPageId(): String? {
        return null
    }

    /**
     * Wraps the main view in a vertical LinearLayout under a title bar 50.5 dp high, converted
     * with dip2px. Because the title is measured first, the MATCH_PARENT main view gets the
     * remaining height.
     */
    private fun addTitleView(mainView: View) {
        titleView = LayoutInflater.from(this)
            .inflate(R.layout.layout_include_title_new, null, false)
        titleView!!.setBackgroundColor(getTitleBgColor()) //设置标题栏背景颜色
        val llContainer = LinearLayout(this)
        llContainer.orientation = LinearLayout.VERTICAL
        val llContainParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        llContainer.layoutParams = llContainParams
        val mainViewParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val titleParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 50.5))
        titleView!!.layoutParams = titleParams
        mainView.layoutParams = mainViewParams
        llContainer.removeAllViews()
        llContainer.addView(titleView) //添加到整个布局的顶部
        llContainer.addView(mainView)
        setContentView(llContainer)
        // Must come after setContentView, because dealTitle reaches tvTitle through the activity's
        // findViewById.
        dealTitle(titleView!!)
    }

    open fun getTitleBgColor(): Int {
        return resources.getColor(R.color.common_color_tititlebg)
    }

    /**
     * 是否需要loading框
     */
    open fun needCommonLoading(): Boolean {
        return false
    }

    /**
     * Stays null unless hasTitle() returns true.
     */
    protected var titleView //头部title根布局
            : View? = null

    //设置内容视图之前调用
    protected fun beforeAddContentView() {}

    //7.0及以上重置VmPolicy
    private fun cancleStricMode() {
        // On API 24 and above, the VM policy is replaced with one built from an empty builder,
        // which turns off every VM-policy check set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    private fun dealTitle(titleView: View) {
        // Handles only the three companion values; any other value leaves both buttons as the
        // layout declares them.
        if (getBackType() == BACKTYPE_BACK) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.VISIBLE
            titleView.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
        } else if (getBackType() == BACKTYPE_LOGIN) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView.findViewById<View>(R.id.btn_login_title).visibility = View.VISIBLE
        } else if (getBackType() == BACKTYPE_NULL) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
        }
        // The listener is attached even when ll_back is hidden.
        titleView.findViewById<View>(R.id.ll_back)
            .setOnClickListener(clickListener)
        tvTitle.text = getTitleStr()
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only ll_back finishes the activity, but every click is reported to the analytics
            // click tracker afterwards.
            if (v!!.id == R.id.ll_back) {
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    open fun hasTitle(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(receiver)
    }

    protected fun setStatusBarFullTransparent() {
        // On API 21 and above, content is laid out behind a status bar drawn transparent; on 19
        // and 20 it falls back to the translucent flag; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    protected fun setActivityFullScreen() {
        LogUtils.e("chenjianshi")
        // Uses a strict comparison, so API 21 itself takes the translucent-flag branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    protected fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.window
        val decor = window.decorView
        if (dark) {
            // Assigning systemUiVisibility replaces all earlier flags, so with dark true
            // LAYOUT_STABLE is dropped and the light-status-bar flag asks for dark icons.
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    protected fun setFitSystemWindow(fitSystemWindow: Boolean) {
        // The child is looked up only once; later calls reuse it even if the content view was
        // replaced.
        if (contentViewGroup == null) {
            val contentFrameLayout = findViewById<View>(android.R.id.content) as ViewGroup
            contentViewGroup = contentFrameLayout.getChildAt(0)
        }
        contentViewGroup!!.fitsSystemWindows = fitSystemWindow
    }

    private fun setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
        }
        // The translucent status flag is added on every API level, while the layout flags are set
        // only from API 21.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //允许安装未知应用
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // The downloaded APK path is turned into a content URI through FileProvider with
                // Constant.FILEPROVIDERPATH as authority. The installer intent is given read
                // permission for it and the new-task flag.
                val apkUri = FileProvider.getUriForFile(this, Constant.FILEPROVIDERPATH, File(DownloaderService.apkLocalPath))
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

    fun finishLoading() {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    /**
     *
     * @param canceledOnTouchOutside 设置是否可以通过点击dialog外部取消
     * @param cancelable 设置是否可以通过返回键取消
     */
    fun showLoading(canceledOnTouchOutside: Boolean = true, cancelable: Boolean = true) {
        if (mCommonLoadingDialogRoot == null) {
            mCommonLoadingDialogRoot = CommonLoadingDialog(this)
        }
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        mCommonLoadingDialogRoot!!.setCancelable(cancelable)
        UIUtils.showDialog(mCommonLoadingDialogRoot)
    }

    fun toast(msg: String = "") {
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * BACKTYPE values 0, 1 and 2 are the values dealTitle compares against; the two var constants
     * can be read, but set only inside the companion. mSystemMaintenanceActivity is a single
     * static slot shared by all instances.
     */
    companion object {
        val BACKTYPE_BACK = 0x0000
        var BACKTYPE_LOGIN = 0x0001
            private set
        var BACKTYPE_NULL = 0x0002
            private set
        var mSystemMaintenanceActivity: Activity? = null
    }


}
