/*
 * Base for fragments that inflate their own layout in onCreateView, along with detached empty,
 * network-error and loading views that subclasses can attach elsewhere. Creation runs in a fixed
 * order: title setup, then the subclass's dealData, then the optional loading dialog, then
 * dealView, then initListener. So dealView can rely on data and the dialog already being set up.
 * listBase is one list kept for the fragment's life, which subclasses fill and bind to their
 * adapters.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.utils.ToastHelper

import io.reactivex.disposables.CompositeDisposable

abstract class BaseNewFragment : Fragment() {
    // mContentView, emptyView2 and listBase are read as properties and through getMContentView(),
    // getEmptyView2() and getListBase(), as Java bean properties would be; the properties' own
    // accessors take other JVM names.
    @get:JvmName("mContentViewValue") @set:JvmName("mContentViewAssign")
    protected var mContentView: View? = null
    /**
     * A new CompositeDisposable is made on each onCreateView, so it is null until the view is
     * first created.
     */
    internal var mdisposableManager: CompositeDisposable? = null

    /**
     * These views are inflated with no parent so they stay detached and can be handed to another
     * container, such as an adapter's empty view.
     */
    internal var emptyView2: View? = null
    internal var emptyView3: View? = null
    internal var netErrorView: View? = null
    internal var loadingView: View? = null

    @get:JvmName("listBaseValue")
    val listBase = ArrayList<MultiItemEntity>()
    fun getMContentView(): View? = mContentView
    fun getEmptyView2(): View? = emptyView2
    fun getEmptyView3(): View? = emptyView3
    fun getListBase(): ArrayList<MultiItemEntity> = listBase
    protected var mCommonLoadingDialogRoot: CommonLoadingDialog? = null

    protected abstract fun getLayoutId(): Int
    // By default, there is a back key
    fun getBackType(): Int {
        return BACKTYPE_BACK
    }


    protected abstract fun dealView()

    protected abstract fun dealData()

    open fun hasTitle(): Boolean {
        return false
    }

    open fun needCommonLoading(): Boolean {
        return false
    }


    /**
     * Not open either, so every titled fragment shows the same default title string.
     */
    fun getTitleStr() : String{
        return getString(R.string.intelliedu_edu_deftitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(getLayoutId(), container, false)
        mdisposableManager = CompositeDisposable()
        emptyView2 = inflater.inflate(R.layout.layout_empty, null, false)
        emptyView3 = inflater.inflate(R.layout.layout_empty_2, null, false)
        netErrorView = inflater.inflate(R.layout.layout_net_error, null, false)
        // A tap on the network-error view goes to onClickNetErrorView, which subclasses override
        // to retry.
        netErrorView!!.setOnClickListener { onClickNetErrorView(it) }
        loadingView = inflater.inflate(R.layout.layout_loading, null, false)
        // dealTitle reads only mContentView and hasTitle, so it can run before the subclass loads
        // any data.
        dealTitle()
        dealData()
        // Made after dealData and before dealView, so dealView can already show the dialog when
        // needCommonLoading returns true.
        if (needCommonLoading())
            mCommonLoadingDialogRoot = CommonLoadingDialog(context)
        dealView()
        initListener()

        return mContentView
    }

    /** Sets the views' listeners, once dealView has found the views. */
    open fun initListener() {}

    open fun onClickNetErrorView(view: View) {

    }

    /**
     * The common loading dialog, as the base activities show it: made on first use when the
     * fragment did not ask for it up front (needCommonLoading).
     */
    fun showLoading(canceledOnTouchOutside: Boolean = true, cancelable: Boolean = true) {
        // Made lazily here for fragments that did not ask for it up front, so showLoading works
        // either way.
        if (mCommonLoadingDialogRoot == null) {
            mCommonLoadingDialogRoot = CommonLoadingDialog(context)
        }
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        mCommonLoadingDialogRoot!!.setCancelable(cancelable)
        UIUtils.showDialog(mCommonLoadingDialogRoot)
    }

    fun finishLoading() {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    fun toast(msg: String = "") {
        ToastHelper.toastMultiShortCenter(msg)
    }

    private fun dealTitle() {
        // Layouts without layout_title skip all title handling; INVISIBLE rather than GONE keeps
        // the bar's space when there is no title.
        if (mContentView!!.findViewById<View?>(R.id.layout_title) != null) {
            mContentView!!.findViewById<View>(R.id.layout_title).visibility = if (hasTitle()) View.VISIBLE else View.INVISIBLE
            if (hasTitle()) {
                if (getBackType() == BACKTYPE_BACK) {
                    mContentView!!.findViewById<View>(R.id.ll_back).visibility = View.VISIBLE
                    mContentView!!.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
                } else if (getBackType() == BACKTYPE_LOGIN) {
                    mContentView!!.findViewById<View>(R.id.ll_back).visibility = View.GONE
                    mContentView!!.findViewById<View>(R.id.btn_login_title).visibility = View.VISIBLE
                } else if (getBackType() == BACKTYPE_NULL) {
                    mContentView!!.findViewById<View>(R.id.ll_back).visibility = View.GONE
                    mContentView!!.findViewById<View>(R.id.btn_login_title).visibility = View.GONE
                }

                (mContentView!!.findViewById<View>(R.id.tv_title) as TextView).text = getTitleStr()
            }
        }

    }

    companion object {

        /**
         * The values getBackType returns, which dealTitle matches to pick the back key, the login
         * button or neither.
         */
        val BACKTYPE_BACK = 0
        val BACKTYPE_LOGIN = 1
        val BACKTYPE_NULL = 2
    }


}
