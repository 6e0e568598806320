/*
 * Builds each fragment's view by reflection from its ViewBinding type argument, gets a
 * fragment-scoped ViewModel from the second type argument, and can wrap the content under a 44 dp
 * title bar. onCreateView fixes the order: ViewModel, binding, dealData, title wrapping, dealView,
 * then initListener, and it returns mContentView as the fragment's view. Subclasses shape the
 * title through hasTitle, getBackType, getTitleBgColor and getTitle. Lifecycle and visibility
 * callbacks are passed on to Sensors FragmentTrackHelper.
 */
package com.priderex.common.baseview.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.priderex.common.R
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.reflect.ParameterizedType

/**
 * baseFragment泛型约定
 *
 */
abstract class Base2Fragment<T : ViewBinding, B : ViewModel> : Fragment() {

    /**
     * Holds the binding root, or, once the title is added, the LinearLayout that contains the
     * title bar and that root.
     */
    lateinit var mContentView: View
    protected lateinit var viewBinding: T
    private var titleView: View? = null
    protected lateinit var viewModel: B
    /**
     * Inflated on first access without a parent, so it needs an attached fragment for
     * requireContext and has no layout params until it is added somewhere.
     */
    val emptyView2: View by lazy { LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_2, null, false) }
    open fun hasTitle(): Boolean {
        return false
    }
    open fun needCommonLoading(): Boolean {
        return false
    }

    fun getTitleView(): View? {
        return titleView
    }

    fun setTitleView(titleView: View?) {
        this.titleView = titleView
    }

    fun getTitleStr(): String {
        return "novel"
    }//标题栏文字

    /**
     * dealTitle compares getBackType against BaseActivity's constants, not against these companion
     * values.
     */
    companion object {
        private val BACKTYPE_BACK = 0//返回按钮的类型
        private var BACKTYPE_LOGIN = 1
        private var BACKTYPE_NULL = 2

        fun getBACKTYPE_BACK(): Int {
            return BACKTYPE_BACK
        }

        fun getBACKTYPE_LOGIN(): Int {
            return BACKTYPE_LOGIN
        }

        fun getBACKTYPE_NULL(): Int {
            return BACKTYPE_NULL
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // genericSuperclass is parameterized only when the concrete fragment extends Base2Fragment
        // directly with both type arguments; a deeper subclass yields a plain Class, and the cast
        // throws ClassCastException.
        val type = javaClass.genericSuperclass as ParameterizedType?
        var clazz = type!!.actualTypeArguments[0] as Class<T>
        val modelClazz = type.actualTypeArguments[1] as Class<B>
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
        // changes but is not shared with the activity.
        viewModel = ViewModelProvider(this).get(modelClazz)
        try {
            // Generated binding classes expose a static inflate(LayoutInflater), which is why
            // invoke gets null as its receiver.
            val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // 泛型约束 这里取第一个属性 必需是含有inflate（）的实现类
            viewBinding = method.invoke(null, layoutInflater) as T// 反射调用
            mContentView = viewBinding.root
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // dealData runs once viewBinding and viewModel are set but before the title bar exists, so
        // titleView is still null inside it.
        dealData()
        if (hasTitle()) {
            mContentView = addTitleView(mContentView)
        }
        // dealView and initListener run after wrapping, so they can already reach titleView.
        dealView()
        initListener()
        return mContentView
    }

    /**
     * 加入额外的布局
     */
    private fun addTitleView(mainView: View): View {
        titleView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_include_title_new, null, false)
        titleView!!.setBackgroundColor(getTitleBgColor())
        // Replaces mContentView directly; the caller then assigns the same LinearLayout again from
        // the return value.
        mContentView = LinearLayout(requireContext())
        (mContentView as LinearLayout).orientation = LinearLayout.VERTICAL
        val paramsBg = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        mContentView.layoutParams = paramsBg
        val paramsMain = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // The title bar gets a fixed 44 dp height converted to pixels, and the main view's
        // MATCH_PARENT height fills what the vertical LinearLayout leaves below it.
        val paramsTitle = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIUtils.dip2px(requireContext(), 44.0).toInt(),
        )
        titleView!!.layoutParams = paramsTitle
        mainView.layoutParams = paramsMain
        (mContentView as LinearLayout).removeAllViews()
        (mContentView as LinearLayout).addView(titleView)
        (mContentView as LinearLayout).addView(mainView)
        dealTitle(titleView!!)
        return mContentView
    }

    private fun dealTitle(titleView: View) {
        val imgBack = titleView.findViewById<View>(R.id.img_back)
        // Only BACKTYPE_BACK shows the back icon; BACKTYPE_LOGIN and the default BACKTYPE_NULL
        // hide it, and any other value keeps the layout's own visibility.
        if (this.getBackType() == BaseActivity.BACKTYPE_BACK) {
            imgBack.visibility = View.VISIBLE
        } else if (this.getBackType() == BaseActivity.BACKTYPE_LOGIN) {
            imgBack.visibility = View.GONE
        } else if (this.getBackType() == BaseActivity.BACKTYPE_NULL) {
            imgBack.visibility = View.GONE
        }
        imgBack.setOnClickListener(clickListener)
        (titleView.findViewById<View>(R.id.tv_title) as TextView).text = getTitle()
    }

    open fun getBackType(): Int {
        return BaseActivity.BACKTYPE_NULL
    }

    open fun getTitleBgColor(): Int {
        return Color.parseColor("#FFFFFF")
    }

    /**
     * The default title is the app_name string resource; getString needs the fragment attached,
     * which holds while onCreateView runs.
     */
    open fun getTitle(): String {
        return getString(R.string.app_name)
    }

    private var clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.img_back -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    open fun initListener() {}

    private fun setActivityFullScreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) { // 21版本以上
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            requireActivity().window.statusBarColor = Color.TRANSPARENT
        } else {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     *
     * @Desc 设置状态栏字体及图标的深浅
     *
     * @param activity 需要设置的activity
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.window
        val decor = window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    protected abstract fun dealData()

    protected abstract fun dealView()
    /**
     * Like the overrides below, this calls super first and then hands the event to
     * FragmentTrackHelper.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
