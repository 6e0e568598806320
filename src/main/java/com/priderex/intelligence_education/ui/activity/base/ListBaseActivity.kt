/*
 * Base for paged list screens: initView finds the RecyclerView and SmartRefreshLayout in the
 * subclass layout and prepares empty, network-error and loading views. It routes pull-to-refresh
 * to refreshData(true) and load-more to loadMoreData. Subclasses supply the adapter, the presenter
 * of type K and the paging logic. The page index and flags here are state for subclasses to
 * maintain; this class reads only canLoadmore.
 */
package com.priderex.intelligence_education.ui.activity.base

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.ScreenHelper
import com.priderex.intelligence_education.contract.BasePresent
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class ListBaseActivity<T : MultiItemEntity,S : BaseQuickAdapter<MultiItemEntity, BaseViewHolder>,K : BasePresent> : BaseNewActivity(){
    /**
     * Left empty so subclasses need not implement initData.
     */
    override fun initData() {

    }

    /**
     * Not assigned in this class; subclasses provide it.
     */
    protected var mWSharePresent: K? = null
    //需要刷新的数据栈
    protected val listBase = ArrayList<T>()


    /**
     * Starts at page 1; nothing in this class advances or resets it.
     */
    protected var mCurrentPageIndex = 1
    protected var isRefresh = true
    protected var canLoadmore = true

    protected var emptyView2: View? = null
    protected var emptyView3: View? = null
    protected var netErrorView2: View? = null
    protected var mRefreshLayout: SmartRefreshLayout? = null
    protected var wShareAdapter: S? = null

    protected var rcyWshare: RecyclerView? = null

    /**
     * The subclass layout must contain R.id.refreshLayout, or the forced unwraps below throw. A
     * subclass overriding initView must call super to keep this wiring.
     */
    override fun initView() {
        rcyWshare = findViewById(R.id.rcy_wshare)
        mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        emptyView3 = LayoutInflater.from(this).inflate(R.layout.layout_empty_2, null, false)
        // The same LayoutParams instance, one screen height tall, is shared by both empty views.
        var paramsEmpty = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(this));
        emptyView2!!.layoutParams = paramsEmpty
        emptyView3!!.layoutParams = paramsEmpty
        netErrorView2 = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null, false)
        // Replaces the loading view that BaseNewActivity inflated in onCreate.
        loadingView = LayoutInflater.from(this)
                .inflate(R.layout.layout_loading, null, false)

        mRefreshLayout!!.setOnRefreshListener({

            refreshData(true)

        })

        mRefreshLayout!!.setOnLoadMoreListener({
            if (canLoadmore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShort(getString(R.string.intelliedu_str_nomoredata))
                // Closes the load-more footer straight away, because no loadMoreData call will end
                // it when no more data is allowed.
                mRefreshLayout!!.finishLoadMore(true)
            }
        })
    }

    /**
     * isPull is true when the call comes from the pull gesture, as in the listener above.
     */
    abstract fun refreshData(isPull: Boolean)

    abstract fun loadMoreData()
}
