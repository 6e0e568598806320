/*
 * Shows a paged list of check records with pull-to-refresh, filtered by a status taken from the
 * fragment arguments, and opens a detail screen when a row is tapped. Requests go through
 * BooksRecPresent in pages of 10, and the presenter answers through onsucess or onfailed. The
 * isRefresh flag is set by refreshData or loadMoreData just before each request. It tells those
 * callbacks whether to replace or append to list and which SmartRefreshLayout indicator to finish.
 * list is the same ArrayList the adapter renders, so it is changed in place and then followed by
 * notifyDataSetChanged.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.MyCheckListBean
import com.zalbenex.beans.kotlin.MyCheckListRecorderBean
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.activity.BCMyCheckDetailsActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.BCMyCheckListAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class BCCheckListFragment : BaseNewFragment(), BooksRecContact.IBooksRecView, BaseQuickAdapter.OnItemClickListener {
    private var status = -1//审核状态
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(getContext(), BCMyCheckDetailsActivity::class.java)
        // list backs the adapter, so the clicked position indexes the same record. That record is
        // sent to BCMyCheckDetailsActivity under the key currentBCItemInfo.
        val currentBCItemInfo = list.get(position)
        intent.putExtra("currentBCItemInfo", currentBCItemInfo as MyCheckListRecorderBean)
        startActivity(intent)
    }

    private val TAG = "WShareFragment"
    private var canLoadmore = true
    private var wShareAdapter: BCMyCheckListAdapter? = null
    var rcy_wshare: RecyclerView? = null
    var mRefreshLayout: SmartRefreshLayout? = null
    private var booksRecPresent: BooksRecContact.IBooksRecPresent? = null
    private val list: ArrayList<MultiItemEntity> = ArrayList()
    private var isRefresh = true
    private var mCurrentPageIndex = 1
    private var mCommonLoadingDialog: CommonLoadingDialog? = null

    override fun clearRequest() {
    }

    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        val pageBean: MyCheckListBean = obj as MyCheckListBean
        if (isRefresh) {
            mCurrentPageIndex = 1
            // A refresh resets paging and empties the shared list before the new first page is
            // added.
            list.removeAll(list)
            // refreshing
            mRefreshLayout!!.finishRefresh()
        } else {
            // loading
            mRefreshLayout!!.finishLoadMore()
        }
        // A full page of 10 means more may follow. If a refresh returns 10 records, the index goes
        // from 1 to 2 and the next load-more asks for page 2. If it returns 4 records, the index
        // stays as it is and load-more shows the no-more-data toast instead.
        canLoadmore = pageBean.records.size >= 10

        if (canLoadmore) {
            mCurrentPageIndex++
        }
        list.addAll(pageBean.records)
        // The empty view is attached only when the merged list has no rows.
        if (list.size <= 0) wShareAdapter!!.emptyView=getEmptyView2()
        wShareAdapter!!.notifyDataSetChanged()

    }

    /**
     * On failure the refresh or load-more indicator is finished here.
     */
    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        if (isRefresh) {
            mRefreshLayout?.finishRefresh(false)
        } else {
            mRefreshLayout?.finishLoadMore(false)
        }
        ToastHelper.toastMultiShortCenter(msg)

    }

    override fun getLayoutId() = R.layout.fragment_list_withoutsearch

    override fun dealData() {
        booksRecPresent = BooksRecPresent(requireActivity())
        booksRecPresent?.setLifeCycleOwner(this)
        val arguments = arguments
       // The argument is shifted down by one before it is used as the filter, so myrecType 1 gives
       // status 0. The arguments must be present.
       status = arguments!!.getInt("myrecType")-1
    }

    override fun dealView() {
        rcy_wshare = getMContentView()!!.findViewById<RecyclerView>(R.id.rcy_wshare)
        mRefreshLayout = getMContentView()!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL


        rcy_wshare!!.layoutManager = linearLayoutManager
        wShareAdapter = BCMyCheckListAdapter(list)
        rcy_wshare!!.adapter = wShareAdapter
        wShareAdapter!!.setOnItemClickListener(this)


        mRefreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
                Log.d(TAG, "onRefresh: ")
            }
        })
        mRefreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                if (canLoadmore) {
                    loadMoreData()
                } else {
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_nomoredata))
                    // Finishing with success closes the load-more footer even though no request
                    // was made.
                    mRefreshLayout!!.finishLoadMore(true)

                }
                Log.d(TAG, "onLoadMore: ")
            }
        })
        // This is the first load, and it shows the loading dialog because it is not a pull.
        refreshData(false);

    }


    fun loadMoreData() {
        isRefresh = false

        // This uses the next page index, which onsucess advanced after the last full page.
        booksRecPresent!!.getMyCheckList(status, mCurrentPageIndex, 10, BooksRecContact.toViewT(this))


    }

    fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialog)
        }
        isRefresh = true

        // This always requests page 1. mCurrentPageIndex is reset in onsucess when the response
        // arrives, not here.
        booksRecPresent!!.getMyCheckList(status, 1, 10, BooksRecContact.toViewT(this))


    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // rcy_wshare is non-null only after dealView has run. This check skips the refresh when
        // visibility is reported before the views and listeners exist.
        if (isVisibleToUser && rcy_wshare != null) {

            refreshData(false)
        }
    }

}
