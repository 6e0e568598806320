/*
 * Shows the user's subscribed items in a four-column grid with pull-to-refresh and paged loading.
 * initView sets up the list, adapter and refresh callbacks, then starts the first load.
 * refreshData and loadMore both ask the presenter for pages of 20 and put the records into the
 * shared listBase, which the adapter displays. mCurrentPageIndex and canLoadMore carry the paging
 * state between the two. mLivePresent must already be set by initData before refreshData runs, or
 * the !! throws.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zalbenex.priderex.R

import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.BokListBean
import com.priderex.common.bean.kotlin.RecordBokBean
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import com.priderex.intelligence_education.ui.activity.base.getEmptyView2
import com.priderex.intelligence_education.ui.activity.base.listBase
import com.solvoto.book.ui.adapter.HomeBokRecSubAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MySubNewActivity : BaseNewActivity() {

    private var wShareAdapter: HomeBokRecSubAdapter? = null
    /**
     * Next page to request; set to 1 on refresh and advanced only after a full page arrives.
     */
    private var mCurrentPageIndex = 1
    private var mLivePresent: LiveContact.ILivePresent?=null
    private var rcyWshare: RecyclerView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null

    override fun initView() {

        rcyWshare = findViewById(R.id.rcy_wshare)
        mRefreshLayout = findViewById(R.id.refreshLayout)
        val mGridLayoutManager = GridLayoutManager(this, 4)
        rcyWshare!!.layoutManager = mGridLayoutManager
        wShareAdapter = HomeBokRecSubAdapter(listBase)
        rcyWshare!!.adapter = wShareAdapter
        // The adapter was built on listBase, so a clicked position indexes that list directly;
        // each entry is cast to RecordBokBean before being passed on.
        wShareAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, BokDetailActivity::class.java)
            val recordBokBean = listBase[position] as RecordBokBean
            intent.putExtra("RecordBokBean", recordBokBean)
            startActivity(intent)
        }

        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }
        mRefreshLayout!!.setOnLoadMoreListener {
            // When the last page came back short, the load-more gesture is closed at once with a
            // toast and no request is made.
            if (canLoadMore) {
                loadMore()
            } else {
                ToastHelper.toastMultiShortCenter(getString(com.priderex.intelligence_education.R.string.intelliedu_str_nomoredata))
                mRefreshLayout!!.finishLoadMore(true)
            }
        }
        rcyWshare!!.setPadding(UIUtils.dip2px(this, 15.0), 0, UIUtils.dip2px(this, 15.0), 0)
        // isPull is false here, so the first load shows the loading dialog.
        refreshData(false)
    }

    override fun initData() {
        mLivePresent = LivePresent(null)
    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "我的订阅"
    }


    /**
     * Set after each successful response: true only when that page held at least 20 records.
     */
    private var canLoadMore = true
    fun refreshData(isPull: Boolean) {
        // A pull refresh already shows the layout's own indicator, so the dialog is only shown for
        // non-pull loads.
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        mCurrentPageIndex = 1
        mLivePresent!!.getMySubscribed(mCurrentPageIndex, 20, object : IBaseView {
            override fun clearRequest() {}

            override fun onsucess(obj: Any) {
                // Clears the current list before adding the first page
                listBase.removeAll(
                    listBase
                )
                listBase.addAll(
                    (obj as BokListBean).records
                )
                // For example, 20 records gives true and moves the page from 1 to 2; 13 records
                // gives false and keeps the page at 1.
                canLoadMore = (obj as BokListBean).records.size >= 20
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                wShareAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The empty view is set only when the list is still empty after the page was
                // added.
                if (listBase.size <= 0) {
                    wShareAdapter!!.setEmptyView(getEmptyView2())
                }
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }
        })
    }

    fun loadMore() {
        // Requests whatever page the last success left in mCurrentPageIndex; the index is not
        // advanced here before the call.
        mLivePresent!!.getMySubscribed(mCurrentPageIndex, 20, object : IBaseView {
            override fun clearRequest() {}

            override fun onsucess(obj: Any) {
                listBase.addAll(
                    (obj as BokListBean).records
                )
                canLoadMore = (obj as BokListBean).records.size >= 20
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                wShareAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishLoadMore()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                if (listBase.size <= 0) {
                    wShareAdapter!!.setEmptyView(getEmptyView2())
                }
            }

            override fun onfailed(msg: String) {
                // A failure leaves mCurrentPageIndex unchanged, so the next load-more asks for the
                // same page again.
                mRefreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }
        })
    }

    companion object {
        private const val TAG = "MySubNewActivity"
    }

    override fun needCommonLoading(): Boolean {
        return true
    }
}
