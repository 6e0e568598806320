/*
 * Shows the user's report records as a paged list with pull-to-refresh, load-more and a summary
 * line of total and accepted reports. dealView binds the views, connects the refresh and load-more
 * gestures to viewModel.getReportList with pages of 10, and requests page 1. initListener observes
 * viewModel.reportModel and merges each response into viewModel.reportModelList, the same list the
 * adapter displays. When a response arrives, the refresh layout's state decides whether the list
 * is replaced or appended, and mCurrentPageIndex moves forward only when the server reports more
 * pages.
 */
package com.solvoto.book.ui.fragment

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.R
import com.solvoto.book.bean.ResultReportBean
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.adapter.MyReportRecordItemAdapter
import com.solvoto.book.vm.BookDetailsViewModel

class MyReportRecordFragment : BaseNewFragment() {

    /**
     * Lazy because the host activity is only reachable once the fragment is attached; the view
     * model is scoped to that activity, which must be an AppCompatActivity or the cast throws.
     */
    val viewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity, BookRecViewModelFactory()).get(
            BookDetailsViewModel::class.java
        )
    }

    private var mRcvComments: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    private var myReportRecordItemAdapter: MyReportRecordItemAdapter? = null

    private var txt_my_report_total: TextView? = null

    private var txt_search_my_score: TextView? = null

    /**
     * The page that load-more will request next. A refresh result sets it to 1, and each non-final
     * page adds one: after page 1 of 3 it becomes 2.
     */
    private var mCurrentPageIndex: Int = 1

    private var canLoadMore = true


    override fun getLayoutId(): Int {
        return R.layout.my_report_fragment
    }

    override fun dealData() {

    }

    override fun dealView() {
        txt_my_report_total = getMContentView()!!.findViewById(R.id.txt_my_report_total)
        txt_search_my_score = getMContentView()!!.findViewById(R.id.txt_search_my_score)
        mRcvComments = getMContentView()!!.findViewById(R.id.rcv_comments)
        refreshLayout = getMContentView()!!.findViewById(R.id.refreshLayout)
        mRcvComments!!.layoutManager = LinearLayoutManager(context)
        // The adapter is handed the view model's list itself, so the observer changes rows by
        // mutating reportModelList and then notifying the adapter.
        myReportRecordItemAdapter = MyReportRecordItemAdapter(viewModel.reportModelList)
        mRcvComments!!.adapter = myReportRecordItemAdapter
        txt_search_my_score!!.setOnClickListener { view ->
            ARouter.getInstance().build("/score/myscoreactivity").navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        refreshLayout!!.setOnRefreshListener {
            // A refresh always asks for page 1; the observer resets the page index when that
            // result comes back.
            viewModel.getReportList(1, 10)
        }
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                viewModel.getReportList(mCurrentPageIndex, 10)
            } else {
                // The footer is closed straight away so it doesn't keep spinning with no request
                // in flight.
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter("没有更多数据")
            }
        }
        // The first load isn't started by a gesture, so the layout is in state None when it
        // returns and the result takes the replace branch.
        viewModel.getReportList(1, 10)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The adapter is null until dealView runs; when the fragment becomes visible again, its
        // rows are redrawn from the shared list.
        if (myReportRecordItemAdapter != null && isVisibleToUser) {
            myReportRecordItemAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        viewModel.reportModel.observe(this, Observer<ResponseBean<ResultReportBean>> {
            // A code of -1 and any other non-200 code are handled the same way: close the header
            // or footer and show the message. The empty view is set only if nothing has loaded
            // yet, so existing rows stay.
            if (it.code == -1) {
                refreshLayout!!.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.reportModelList.size <= 0) {
                    myReportRecordItemAdapter!!.setEmptyView(emptyView2)
                }
            } else if (it.code == 200) {
                // A refresh replaces the list, a load-more appends the new page
                when {
                    // State None covers the first, non-gesture load, so it replaces the list just
                    // as a pull-to-refresh does.
                    refreshLayout!!.state === RefreshState.None || refreshLayout!!.state === RefreshState.Refreshing -> {
                        mCurrentPageIndex = 1
                        viewModel.reportModelList.clear()
                        viewModel.reportModelList.addAll(it.data!!.records!!)
                        txt_my_report_total!!.text =
                            "当前累计举报${it.data!!.attachment!!.reportTimes}次，其中${it.data!!.attachment!!.reportAcceptTimes}次被采纳"
                        myReportRecordItemAdapter!!.notifyDataSetChanged()
                        refreshLayout!!.finishRefresh()
                    }
                    refreshLayout!!.state === RefreshState.Loading -> {
                        refreshLayout!!.finishLoadMore()
                        // The old size is taken before appending so the inserted range starts
                        // after the existing rows: 10 rows plus 10 new gives
                        // notifyItemRangeInserted(10, 10).
                        val startPos = viewModel.reportModelList.size
                        viewModel.reportModelList.addAll(it.data!!.records!!)
                        txt_my_report_total!!.text =
                            "当前累计举报${it.data!!.attachment!!.reportTimes}次，其中${it.data!!.attachment!!.reportAcceptTimes}次被采纳"
                        myReportRecordItemAdapter!!.notifyItemRangeInserted(
                            startPos,
                            it.data!!.records!!.size
                        )
                    }
                }
                // Current 3 of 3 pages shows the no-more-data footer. Otherwise the flag is
                // cleared so load-more works again after an earlier end-of-data.
                if (it.data!!.current!! >= it.data!!.pages!!) {
                    refreshLayout!!.finishLoadMoreWithNoMoreData()
                } else {
                    mCurrentPageIndex++
                    refreshLayout!!.setNoMoreData(false)
                }
                // A successful response with no records at all also shows the empty view.
                if (viewModel.reportModelList.size <= 0) {
                    myReportRecordItemAdapter!!.setEmptyView(emptyView2)
                }
            } else {
                refreshLayout!!.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.reportModelList.size <= 0) {
                    myReportRecordItemAdapter!!.setEmptyView(emptyView2)
                }
            }
        })
    }

}
