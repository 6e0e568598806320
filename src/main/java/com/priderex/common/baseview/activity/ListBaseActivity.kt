/*
 * Base screen for paged lists. It keeps the list data, adapter, presenter and page state. In
 * initView it looks up the list and the refresh layout, inflates the empty, network-error and
 * loading views, and sends pull-to-refresh and load-more gestures to the subclass's refreshData
 * and loadMoreData. Subclasses must set basePresent before initView runs, or it never gets the
 * lifecycle owner.
 */
package com.priderex.common.baseview.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.R
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.baseview.present.BasePresent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class ListBaseActivity<T : MultiItemEntity, S : BaseQuickAdapter<MultiItemEntity, BaseViewHolder>, K : BasePresent>
    : BaseNewActivity() {

    var baseAdapter: S? = null
        protected set

    protected var baseRcy: RecyclerView? = null
    var basePresent: K? = null
        protected set

    /**
     * 内容数据集合
     */
    val listBase: ArrayList<T> = ArrayList()
    var emptyView4: View? = null
        protected set
    protected var emptyView2: View? = null
    protected var netErrorView2: View? = null

    protected var emptyView3: View? = null

    /**
     * Page counter starting at 1; this class never changes it, so the subclass's loaders own it.
     */
    protected var mCurrentPageIndex: Int = 1
    /**
     * When false, a load-more gesture only shows a "no more data" toast instead of calling
     * loadMoreData.
     */
    protected var canLoadMore: Boolean = true

    protected var mRefreshLayout: SmartRefreshLayout? = null

    override fun initData() {

    }

    override fun initView() {
        basePresent?.setLifeCycleOwner(this)

        baseRcy = findViewById(R.id.rcy_base)
        // The layout must contain both rcy_base and refreshLayout, since the listener setup below
        // dereferences mRefreshLayout with !! and throws if it is missing.
        mRefreshLayout = findViewById(R.id.refreshLayout)

        emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        this.emptyView3 = LayoutInflater.from(this).inflate(R.layout.layout_empty_2, null, false)
        emptyView4 = LayoutInflater.from(this).inflate(R.layout.layout_empty_3, null, false)
        // One params object sized to the full screen height is shared by emptyView2 and
        // emptyView3, while emptyView4 gets no params here.
        val paramsEmpty = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(this))
        this.emptyView2!!.layoutParams = paramsEmpty
        this.emptyView3!!.layoutParams = paramsEmpty
        netErrorView2 = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null, false)
        loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false)
        mRefreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
            }
        })

        mRefreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                if (canLoadMore) {
                    loadMoreData()
                } else {
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_nomoredata))
                    // Ends the footer's loading state, since no loader will run to finish it.
                    mRefreshLayout!!.finishLoadMore(true)
                }
            }
        })
    }

    abstract fun refreshData(isPull: Boolean)
    abstract fun loadMoreData()
}
