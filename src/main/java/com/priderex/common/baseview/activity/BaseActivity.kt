/*
 * Base screen that builds the page from a subclass layout, optionally wrapped under a shared title
 * bar, and drives the subclass through a fixed sequence of setup hooks in onCreate. The title
 * bar's buttons go to one click listener, which finishes the screen or calls the callbacks
 * registered through the addOn methods. onCreate also inflates detached empty, error and loading
 * views, sets up the status bar and window insets, and may create a shared loading dialog used by
 * showLoading and finishLoading. A broadcast receiver reacts to update-package download status,
 * and onActivityResult launches the APK installer when the user comes back from the
 * unknown-sources setting.
 */
package com.priderex.common.baseview.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.R
import com.priderex.common.Utils.DensityUtil
import com.priderex.common.Utils.DownLoaderNewManager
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

import java.io.File

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Called by the title click listener when ll_back_listener is tapped; it is set through
     * addOnLeftCallBack and must be set before that tap, because the listener dereferences it with
     * !!.
     */
    interface LeftOnBackCallBack {
        fun onLeft()
    }
    /**
     * The empty-state, network-error and loading views are inflated detached from any parent in
     * onCreate, so they are null before onCreate and a subclass must attach them to its own
     * containers itself.
     */
    protected var emptyView2: View?=null//空状态带文字
        get() = field
        set(emptyView) {
            field = emptyView
        }

    protected var emptyView3: View?=null//空状态带文字
        get() = field
        set(emptyView) {
            field = emptyView
        }

    protected var emptyView5: View?=null//空状态带文字
        get() = field
        set(emptyView) {
            field = emptyView
        }

    protected var netErrorView2: View?=null//网络出错状态
        get() = field
        set(netErrorView) {
            field = netErrorView
        }

    protected var loadingView : View ?= null//加载状态
        get() = field
        set(loadingView) {
            field = loadingView
        }

    /**
     * Read once in onCreate and passed to StatusBarUtil.setStatusBarMode along with
     * getTitleBarColor, so a different return value later has no effect on the status bar.
     */
    open fun getTextDarkAble():Boolean{
        return true
    }

    /**
     * Returns a color resource id, not a color int; getTitleBgColor resolves the same resource to
     * a color int for the title background.
     */
    open fun getTitleBarColor():Int{
        return R.color.common_color_tititlebg
    }


    protected var titleView : View ?= null//title
        get() = field
        set(titleView) {
            field = titleView
        }
    /**
     * Set by setFitSystemWindow on its first call to the first child of the window's content
     * frame, then reused on later calls.
     */
    private var contentViewGroup: View? = null

    protected val listBase = ArrayList<MultiItemEntity>()

    // 更新包下载状态广播
    private val receiver = object : BroadcastReceiver() {
        // The analytics push helper is notified first; then the "status" extra picks the branch,
        // and any other value, or a missing one, does nothing.
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            when (intent.getStringExtra("status")) {
                "progress" -> {
                    // A missing "progress" extra becomes 0; the value is applied only when the
                    // shared tips dialog exists and is showing.
                    val progress = intent.getIntExtra("progress", 0)
                    if (DownLoaderNewManager.commonTipsDialog != null) {
                        if (DownLoaderNewManager.commonTipsDialog!!.isShowing) {
                            DownLoaderNewManager.commonTipsDialog!!.setProgress(progress)
                        }
                    }
                }
                "complete" ->
                    if (this@BaseActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        // Runs only while this activity is resumed. If the stored preference is
                        // true and MainActivity is on top, the free-install dialog is toggled;
                        // otherwise, if MainActivity or SettingActivity is on top, the code below
                        // runs.
                        if (SpUtil.ins.getBoolContent("sp_downloadinfo_wifi_key")
                            && UIUtils.isActivityTop(
                                Class.forName("com.priderex.intelligence_education.ui.activity.MainActivity"),
                                context
                            )
                        ) {
                            DownLoaderNewManager.toggleFreeInstallDialog(this@BaseActivity)
                        } else if (UIUtils.isActivityTop(
                                Class.forName("com.priderex.intelligence_education.ui.activity.MainActivity"),
                                context
                            ) ||
                            UIUtils.isActivityTop(
                                Class.forName("com.priderex.intelligence_education.ui.activity.SettingActivity"),
                                context
                            )
                        ) {
                            // If the tips dialog is showing, it is filled to 100, its right button
                            // is relabelled, and confirming installs the APK at
                            // DownloaderService.apkLocalPath.
                            if (DownLoaderNewManager.commonTipsDialog != null) {
                                if (DownLoaderNewManager.commonTipsDialog!!.isShowing) {
                                    DownLoaderNewManager.commonTipsDialog!!.setProgress(100)
                                    DownLoaderNewManager.commonTipsDialog!!.setRightButtonText("免流量更新")
                                    DownLoaderNewManager.commonTipsDialog!!
                                        .setOnClickListener(object : DownLoadTipsDialog.TipsClickListener {
                                            override fun onCloseDialog() {

                                            }

                                            override fun onConfirm() {
                                                DownLoaderNewManager.installApp(
                                                    this@BaseActivity,
                                                    File(DownloaderService.apkLocalPath!!)
                                                )
                                            }
                                        })
                                }
                            }
                            // Reached whether or not the dialog was shown, and requires
                            // apkLocalPath to be non-null.
                            DownLoaderNewManager.installApp(
                                this@BaseActivity,
                                File(DownloaderService.apkLocalPath!!)
                            )
                        }
                    }
                "error" -> ToastHelper.toastMultiShortCenter("更新包下载错误，请检查网络")
            }
        }
    }


    companion object {
        /**
         * Values returned by getBackType and matched in dealTitle to choose which title-bar
         * buttons are visible.
         */
        val BACKTYPE_BACK = 0//显示返回键
        val BACKTYPE_LOGIN = 1//登录状态
        val BACKTYPE_NULL = 2//空（无返回键）
        val BACKTYPE_LISTENER = 3//自定义返回键

        /**
         * Held in the companion, so it outlives the instance; onCreate assigns it when this
         * activity is a SystemMaintenanceActivity.
         */
        var mSystemMaintenanceActivity: Activity? = null
    }


    /**
     * 右侧按钮点击的回调
     */
    interface RightOnClickCallBack {
        fun onClick()
    }
    /**
     * Title-bar callbacks: callBack serves tv_complete, while saveBack serves btn_OK, img_delete
     * and ll_share alike. The listener dereferences each one with !!, so each must be set before
     * its button can be tapped.
     */
    var callBack : RightOnClickCallBack?=null
    var saveBack : RightOnClickCallBack?=null
    var leftBack : LeftOnBackCallBack?=null

    // 通用加载loading对话框
    var mCommonLoadingDialogRoot: CommonLoadingDialog? = null
        protected set

    /**
     * Called right after the content view is set and before the state views are inflated, so views
     * from the layout and title can already be found here.
     */
    open fun dealRout(){

    }

    /**
     * 初始化View
     */
    open fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化监听
     */
    open fun initListener() {

    }

    /**
     * 初始化 ioc方式
     */
    open fun initPresent(){

    }

    /**
     * When non-null, onCreate passes it to BuryingPointHelper.updPageId as the last setup step.
     */
    open fun getPageId():String?{
        return null
    }

    /**
     * With a title, this layout is inflated and stacked under the title view; without one, it is
     * passed straight to setContentView.
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 初始化View
     */
    protected abstract fun initView()


    /**
     * Hook order matters: the content view is set before dealRout and setFitSystemWindow, initData
     * runs before initPresent, and the optional loading dialog exists before both initView
     * overloads and initListener run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this is SystemMaintenanceActivity) {
            mSystemMaintenanceActivity = this
        }
        // Applied before any layout is inflated, so every view inflated below uses the adjusted
        // density.
        DensityUtil.setCustomDensity(this, application)

        //在addcontentView之前加载的
        beforeAddContentView()

        //设置contentView

        var mainView = LayoutInflater.from(this).inflate(getLayoutId(), null)
        if (!hasTitle()) {
            setContentView(getLayoutId())
        } else {
            addTitleView(mainView)
        }
        dealRout()



        emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        emptyView3 = LayoutInflater.from(this).inflate(R.layout.layout_empty_2, null, false)
        emptyView5 = LayoutInflater.from(this).inflate(R.layout.layout_empty_5, null, false)
        // emptyView2 and emptyView3 get the full screen height, while emptyView5 gets a third of
        // it; for a screen height of 1920 px that is 1920 and 640 px.
        var paramsEmpty = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenHelper.getScreenHeight(this))
        var paramsEmpty3 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenHelper.getScreenHeight(this)/3)
        emptyView2!!.layoutParams = paramsEmpty
        emptyView3!!.layoutParams = paramsEmpty
        emptyView5!!.layoutParams = paramsEmpty3

        netErrorView2 = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null, false)

        loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)

        // Replaces the VM policy with one from an empty builder on API 24 and above, so no
        // VM-policy checks remain enabled from this point.
        cancleStricMode()

        //在initdata 之前加载的
        setHalfTransparent()

        // Must come after setContentView: it reads the content frame's first child, which is the
        // title container or the layout root.
        setFitSystemWindow(true)

        StatusBarUtil.setStatusBarMode(this, this.getTextDarkAble(), this.getTitleBarColor())

        initData()

        initPresent()


        // Only screens that return true get the dialog up front; showLoading creates it on demand
        // for all others.
        if (needCommonLoading()){
            mCommonLoadingDialogRoot = CommonLoadingDialog(this)

        }

        // The no-argument initView runs first, then the Bundle overload, so restored state reaches
        // only the second.
        initView()
        initView(savedInstanceState)
        initListener()

        Log.d("baseactivityname", "onCreate: " + this.javaClass.getSimpleName())

        if (getPageId()!=null){
            BuryingPointHelper.updPageId(this,getPageId())
        }
    }


    /**
     * 在页面内容上方添加标题view
     */
    private fun addTitleView(mainView: View) {
        // Builds a vertical LinearLayout holding the title view, then the page layout, and sets it
        // as the content view, so tv_title and the title buttons can be found with findViewById
        // afterwards.
        titleView =
                LayoutInflater.from(this).inflate(R.layout.layout_include_title_new, null, false)
        titleView!!.setBackgroundColor(getTitleBgColor())
        var container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        container.layoutParams = params
        val paramsMain = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The title height is fixed at 50.5 dp, converted to pixels for this device, and the page
        // layout sits below it.
        val paramsTitle = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            UIUtils.dip2px(this, 50.5)
        )
        titleView!!.layoutParams = paramsTitle
        mainView.layoutParams = paramsMain
        container.removeAllViews()
        container.addView(titleView!!)
        container.addView(mainView)
        setContentView(container)
        // Runs after setContentView because dealTitle also looks up tv_title through the activity.
        dealTitle(titleView!!)
    }

    open fun getTitleBgColor():Int{
        return resources.getColor(R.color.common_color_tititlebg)
    }

    /**
     * 是否需要通用loading
     */
    open fun needCommonLoading(): Boolean {
        return false
    }


    protected fun beforeAddContentView() {

    }

    private fun cancleStricMode(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }




    private fun dealTitle(titleView: View) {
        // Each back type shows or hides ll_back and btn_login_title; only BACKTYPE_LISTENER
        // touches ll_back_listener, so for the other types it keeps its layout visibility.
        if (getBackType() == BACKTYPE_BACK) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.VISIBLE
            titleView.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
        } else if (getBackType() == BACKTYPE_LOGIN) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView.findViewById<View>(R.id.btn_login_title).visibility = View.VISIBLE
        } else if (getBackType() == BACKTYPE_NULL) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
        } else if (getBackType() == BACKTYPE_LISTENER) {
            titleView.findViewById<View>(R.id.ll_back).visibility = View.GONE
            titleView.findViewById<View>(R.id.ll_back_listener).visibility = View.VISIBLE
            titleView.findViewById<View>(R.id.btn_login_title).visibility = View.VISIBLE
        }
        // The listeners are attached whatever the back type, so hidden buttons are wired too.
        titleView.findViewById<View>(R.id.ll_back).setOnClickListener(clickListener)
        titleView.findViewById<View>(R.id.ll_back_listener).setOnClickListener(clickListener)
        titleView.findViewById<View>(R.id.ll_more_operation).setOnClickListener(clickListener)
        titleView.findViewById<View>(R.id.ll_share).setOnClickListener(clickListener)
        titleView.findViewById<View>(R.id.tv_complete).setOnClickListener(clickListener)
        titleView.findViewById<View>(R.id.btn_OK).setOnClickListener(clickListener)
        titleView.findViewById<View>(R.id.img_delete).setOnClickListener(clickListener)

        findViewById<TextView>(R.id.tv_title).text = getTitleStr()
    }

    private val clickListener = object : android.view.View.OnClickListener{
        override fun onClick(v: android.view.View) {
            // ll_back finishes the screen, and the other ids are forwarded to the registered
            // callbacks; ll_more_operation has no branch and is only tracked.
            when (v.id) {
                R.id.ll_back -> finish()
                R.id.tv_complete -> callBack!!.onClick() //按钮显示，需要activity自己实现
                R.id.btn_OK ->  saveBack!!.onClick()
                R.id.img_delete ->  saveBack!!.onClick()

                R.id.ll_back_listener -> leftBack!!.onLeft()
                R.id.ll_share -> saveBack!!.onClick()
            }
            // Every click, whether handled above or not, is reported to the analytics click
            // tracker after the branch runs.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    open fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    open fun getTitleStr(): String {
        return getString(R.string.intelliedu_edu_deftitle)
    }

    open fun hasTitle(): Boolean {
        return false
    }

    open fun hasMoreOperation(): Boolean {
        return true
    }

    /**
     * Looks the view up through the activity, so the title bar must be present (hasTitle true) for
     * a usable result.
     */
    open fun MoreOperation(): LinearLayout {
        return findViewById<LinearLayout>(R.id.ll_more_operation)
    }

    /**
     * Ignored when there is no title, because tv_title exists only in the title layout.
     */
    open fun setTitle(title : String){
        if(hasTitle()) {
            findViewById<TextView>(R.id.tv_title).text = title
        }
    }

    /**
     * These setters only make a view visible when passed true; false leaves the current visibility
     * unchanged. Each one needs the title bar to be present.
     */
    open fun setMoreOperation(visiable : Boolean){
        if(visiable){
            findViewById<LinearLayout>(R.id.ll_more_operation).visibility = View.VISIBLE
        }
    }
    open fun setMoreShare(visiable: Boolean) {                           //b: true 显示，false 隐藏
        if (visiable) {
            findViewById<LinearLayout>(R.id.ll_share).visibility = View.VISIBLE
        }
    }

    open fun setRightTxt(visiable : Boolean,string: String) {                           //b: true 显示，false 隐藏
        if (visiable) {
            var tv_right = findViewById<TextView>(R.id.tv_complete)
            tv_right.visibility = View.VISIBLE
            tv_right.text = string
        }
    }

    open fun setSaveTxt(visiable : Boolean,string: String) {
        if (visiable) {
            var btn_save = findViewById<Button>(R.id.btn_OK)
            btn_save.visibility = View.VISIBLE
            btn_save.text = string
        }
    }
    open fun setDeleteImg(visiable : Boolean,image : Int) {  //设置删除按钮的图片
        if (visiable) {
            var btn_delete = findViewById<ImageView>(R.id.img_delete)
            btn_delete.visibility = View.VISIBLE
            btn_delete.setBackgroundResource(image)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 全透状态栏
     */
    protected open fun setStatusBarFullTransparent() {
        // From API 21, clears the translucent flag and draws a transparent status bar behind
        // full-screen layout; API 19–20 can only use the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            var window = getWindow()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            var decorView = window.getDecorView();
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 留出状态栏,在文字上方
     */
    protected fun setFitSystemWindow(fitSystemWindow: Boolean) {
        // If no content view has been set yet, getChildAt(0) returns null and the cast to View
        // fails.
        if (null == contentViewGroup) {
            contentViewGroup = (findViewById(android.R.id.content) as ViewGroup).getChildAt(0)
        }
        (contentViewGroup as View).fitsSystemWindows = fitSystemWindow
    }


    /**
     * 设置透明状态栏
     * 沉浸式状体栏
     */
    private fun setHalfTransparent() {
        // From API 21, lets content lay out under the status bar while keeping stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var window = getWindow();
            var decorView = window.getDecorView();
            var option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            decorView.systemUiVisibility = option;
        }
        // Added on every API level, including 21 and above, after the layout flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Forces the font scale back to 1.0, so a system setting of 1.3 still yields text at the
        // size declared in the layouts.
        if (null != resources && resources.configuration.fontScale != 1.0f) {
            val configuration = resources.configuration
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 10001, an OK result opens the downloaded APK through FileProvider with a
        // read grant in a new task; any other result only shows a toast.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                val apkUri: Uri = FileProvider.getUriForFile(this, Constant.FILEPROVIDERPATH, File(DownloaderService.apkLocalPath!!))
                val install = Intent(Intent.ACTION_VIEW)
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                this.startActivity(install)
            } else {
                ToastHelper.toastMultiShortCenter("未打开'安装未知来源'开关,无法安装,请打开后重试")
            }
        }
    }

    /**
     *通用loading
     */
    fun finishLoading() {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    fun showLoading( canceledOnTouchOutside: Boolean=true, cancelable: Boolean = true) {
        // The dialog is created lazily when needCommonLoading did not create it; both flags are
        // reapplied on every call, so each call sets them anew.
        if (mCommonLoadingDialogRoot == null) {
            mCommonLoadingDialogRoot = CommonLoadingDialog(this)
        }
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        mCommonLoadingDialogRoot!!.setCancelable(cancelable)

        UIUtils.showDialog(mCommonLoadingDialogRoot)
    }
    /**
     * 通用提示方式
     */
    fun toast(msg: String = "") {
        // With no argument, an empty string is passed to the toast helper.
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * Each adder replaces any earlier callback rather than adding to it.
     */
    open fun addOnFaceCallBack(faceCallBack: RightOnClickCallBack){
        this.callBack = faceCallBack
    }
    open fun addOnSaveCallBack(faceCallBack: RightOnClickCallBack){
        this.saveBack = faceCallBack
    }
    open fun addOnLeftCallBack(faceCallBack: LeftOnBackCallBack){
        this.leftBack = faceCallBack
    }

}
