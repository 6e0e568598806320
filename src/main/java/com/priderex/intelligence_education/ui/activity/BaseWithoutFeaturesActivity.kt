/*
 * Base activity that builds each screen in a fixed order. onCreate inflates the subclass layout
 * from getLayoutId, prepares detached empty, network-error and loading views, and makes the status
 * bar transparent. It then creates an RxJava CompositeDisposable, sets up the title bar, calls
 * initData before initView, and finally hides the navigation bar. Subclasses supply the layout and
 * the two init hooks, and the disposable container is cleared in onDestroy. The title bar's back
 * view is wired to this activity's onClick, which finishes the screen.
 */
package com.priderex.intelligence_education.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.priderex.common.Utils.DensityUtil
import com.priderex.intelligence_education.R
import com.priderex.common.Utils.StatusBarUtil
import io.reactivex.disposables.CompositeDisposable

abstract class BaseWithoutFeaturesActivity :AppCompatActivity(), View.OnClickListener{
    /**
     * Only the title bar's back view is handled: it closes the activity, and every other id is
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id){
            cn.com.zalbenex.priderex.R.id.ll_back ->{
                finish()
            }else ->{
                //nothing to do
            }
        }
    }

    /**
     * Back-type codes read by dealTitle: 0 shows the back view, 1 shows the login button instead,
     * and 2 hides both.
     */
    companion object {
      public  val BACKTYPE_BACK = 0
      public  var BACKTYPE_LOGIN = 1
        var BACKTYPE_NULL = 2
    }
    /**
     * First child of the window content frame, looked up once in setFitSystemWindow and reused
     * after that.
     */
    private var contentViewGroup: View? = null

    /**
     * These placeholder views are inflated with no parent in onCreate, so they stay off screen
     * until a subclass attaches them.
     */
    protected var emptyView2: View? = null

    protected var loadingView: View? = null
    protected var netErrorView2: View? = null

    /**
     * Holds Rx subscriptions for the activity's lifetime. It is null before onCreate creates it
     * and is cleared in onDestroy.
     */
    internal var mdisposableManager: CompositeDisposable? = null
    protected abstract fun initData()
    protected fun beforeAddContentView(){

    }
    protected abstract  fun initView()
    fun getBackType():Int {
        return BACKTYPE_BACK
    }

    /**
     * On API 24 and above, this replaces the process VM policy with one built from an empty
     * builder, so no VM-level StrictMode checks stay active.
     */
    private fun cancleStricMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    protected abstract fun getLayoutId(): Int

    fun getTitleStr(): String {
        return  getString(R.string.intelliedu_edu_deftitle)
    }

    /**
     * Returns early when the layout has no title bar. Because hasTitle returns false in this
     * class, the bar is hidden and the button, click and text setup below is skipped.
     */
    private fun dealTitle() {
        val titleView = findViewById<View>(R.id.layout_title_act)
                ?: return
        titleView.visibility = if (hasTitle()) View.VISIBLE else View.GONE
        if (hasTitle()) {
            // Chooses which title control is visible from getBackType. Its value here is
            // BACKTYPE_BACK, so the back view shows and the login button hides.
            if (getBackType() == BACKTYPE_BACK) {
                var backView = findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_back)
                backView.visibility = View.VISIBLE
                backView = findViewById<View>(R.id.btn_login_title)
                backView.visibility = View.GONE
            } else if (getBackType() == BACKTYPE_LOGIN) {
                var backView = findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_back)
                backView.visibility = View.GONE
                backView = findViewById<View>(R.id.btn_login_title)
                backView.visibility = View.VISIBLE

            } else if (getBackType() == BACKTYPE_NULL) {
                var backView = findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_back)
                backView.visibility = View.GONE
                backView = findViewById<View>(R.id.btn_login_title)
                backView.visibility = View.GONE
            }
            //背景 和字体根据需求设置，这里不设置
            findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_back).setOnClickListener(this)
            val textView = findViewById<View>(com.youth.banner.R.id.tv_title) as TextView
            textView.text = getTitleStr()

        }
    }

    fun hasTitle(): Boolean {
        return false
    }

    /**
     * Order matters here. setContentView must come before dealTitle and setFitSystemWindow, which
     * look up views in the inflated layout. The disposable container must also exist before
     * initData and initView run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DensityUtil.setCustomDensity(this, getApplication())
        beforeAddContentView()
        //设置布局内容
        setContentView(getLayoutId())
        emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        netErrorView2 = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null, false)
        loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)
        cancleStricMode()
        setStatusBarFullTransparent()
        setFitSystemWindow(true)
        StatusBarUtil.setStatusBarMode(this, false, R.color.intelliedu_color_black)
        mdisposableManager = CompositeDisposable()
        dealTitle()
        initData()
        initView()
        hideNavBar()
    }

    /**
     * Immersive hiding needs API 19; older versions get only the plain hide flag, which the system
     * clears on the next touch. This runs last in onCreate, and assigning systemUiVisibility here
     * replaces the layout flags written by setStatusBarFullTransparent.
     */
    private fun hideNavBar() {
        val uiOptions: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        val decorView = window.decorView
        decorView.systemUiVisibility = uiOptions
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every held subscription but leaves the container usable, unlike dispose.
        if (mdisposableManager != null) {
            if (!mdisposableManager!!.isDisposed) {
                mdisposableManager!!.clear()
            }
        }
    }

    /**
     * 设置全屏颜色透明
     */
    protected fun setStatusBarFullTransparent() {
        // On API 21 and above, the translucent flag is removed and the bar colour is set to
        // transparent, with layout flags so content draws under the status bar. On API 19 and 20,
        // only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            val window = getWindow()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * The layout must already be set, or getChildAt(0) returns null and the !! below throws. The
     * flag lets the root view pad itself for the system bars.
     */
    protected fun setFitSystemWindow(fitSystemWindow: Boolean) {
        if (contentViewGroup == null) {
            contentViewGroup = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        }
        contentViewGroup!!.fitsSystemWindows = fitSystemWindow
    }

    /**
     * 设置状态栏半透明
     */
    protected fun setHalfTransparent() {
        // Unlike setStatusBarFullTransparent, this keeps FLAG_TRANSLUCENT_STATUS on API 21 and
        // above, so the system still draws its dimmed scrim behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            val window = getWindow()
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //注意不是全透明状态栏
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }



}
