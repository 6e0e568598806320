/*
 * Shows a pull-to-refresh, paged list of illegal records held in a BookDetailsViewModel scoped to
 * the host activity. dealView binds the views, wires refresh and load-more to getIllegalList with
 * a page size of 10, and requests page 1. initListener observes illegalModel and merges each
 * response into illegalModelList, the list given to the adapter. The refresh layout's state when a
 * response arrives decides whether that page replaces or extends the list, and mCurrentPageIndex
 * tracks the next page to request. The observer relies on views and the adapter created in
 * dealView.
 */
package com.solvoto.book.ui.fragment

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.adapter.MyIllegalRecordItemAdapter
import com.solvoto.book.vm.BookDetailsViewModel

class IllegalFragment : BaseNewFragment() {

    /**
     * Next page to request on load-more. It is reset to 1 by a replacing response and advanced
     * only after a successful page that is not the last.
     */
    private var mCurrentPageIndex = 1
    private var canLoadMore = true
    private lateinit var mRcvComments: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var txt_my_illegal_total: TextView
    private lateinit var txt_search_my_score: TextView
    /**
     * Obtained from the host activity's ViewModelStore, so the list and LiveData outlive this
     * fragment's view. The cast fails if the host is not an AppCompatActivity.
     */
    val viewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity,
            BookRecViewModelFactory()
        ).get(BookDetailsViewModel::class.java)
    }
    private var myIllegalRecordItemAdapter: MyIllegalRecordItemAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.my_illega_fragment
    }


    override fun dealData() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The adapter is null until dealView builds it, so an earlier visibility change does
        // nothing.
        if (myIllegalRecordItemAdapter != null) {
            if (isVisibleToUser) {
                myIllegalRecordItemAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun dealView() {
        txt_my_illegal_total = mContentView!!.findViewById(R.id.txt_my_illegal_total)
        txt_search_my_score = mContentView!!.findViewById(R.id.txt_search_my_score)
        mRcvComments = mContentView!!.findViewById(R.id.rcv_comments)
        refreshLayout = mContentView!!.findViewById(R.id.refreshLayout)
        mRcvComments.layoutManager = LinearLayoutManager(context)
        myIllegalRecordItemAdapter = MyIllegalRecordItemAdapter(viewModel.illegalModelList)
        mRcvComments.setAdapter(myIllegalRecordItemAdapter)
        txt_search_my_score.setOnClickListener {
            ARouter.getInstance().build("/score/myscoreactivity").navigation()
        }

        refreshLayout.setOnRefreshListener {
            // Refresh always asks for page 1. Its response lands in the replacing branch because
            // the layout is then in the Refreshing state.
            viewModel.getIllegalList(1,10)
        }

        refreshLayout.setOnLoadMoreListener {
            if (canLoadMore) {
                viewModel.getIllegalList( mCurrentPageIndex, 10)
            } else {
                refreshLayout.finishLoadMore()
                ToastHelper.toastMultiShortCenter("没有更多数据")
            }
        }
        // Initial load. Its response arrives with the layout in state None and is handled as a
        // replacement.
        viewModel.getIllegalList(1, 10)

    }

    override fun initListener() {
        viewModel.illegalModel.observe(this) {
            if (it.code == -1) {
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                // Rows already shown stay on failure. The empty view appears only when nothing was
                // loaded.
                if (viewModel.illegalModelList.size <= 0) {
                    myIllegalRecordItemAdapter!!.setEmptyView(emptyView2)
                }
                return@observe
            } else if (it.code == 200) {
                // Other states leave the list untouched, but the paging check below still runs.
                when (refreshLayout.state) {
                    RefreshState.None, RefreshState.Refreshing -> {
                        // Example: a first response with current 1 of pages 3 sets the index to 1
                        // here, then the check below raises it to 2. The next load-more asks for
                        // page 2, and after page 3 no more data is reported.
                        mCurrentPageIndex = 1
                        viewModel.illegalModelList.clear()
                        viewModel.illegalModelList.addAll(it.data!!.records!!)
                        txt_my_illegal_total.text = "当前累计违规" + it.data!!.total!! + "次，请注意你的计分"
                        myIllegalRecordItemAdapter!!.notifyDataSetChanged()
                        refreshLayout.finishRefresh()
                    }
                    RefreshState.Loading -> {
                        refreshLayout.finishLoadMore()
                        // Captured before appending so the inserted range starts at the old end.
                        // For example, 10 existing rows plus 10 new ones give an insert at
                        // position 10 for 10 items.
                        val positionStart: Int = viewModel.illegalModelList.size
                        viewModel.illegalModelList.addAll(it.data!!.records!!)
                        txt_my_illegal_total.text = "当前累计违规" + it.data!!.total!! + "次，请注意你的计分"
                        myIllegalRecordItemAdapter!!.notifyItemRangeInserted(positionStart, it.data!!.records!!.size)
                    }
                }
                if (it.data!!.current!! >= it.data!!.pages!!) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mCurrentPageIndex++
                    refreshLayout.setNoMoreData(false)
                }
                val myillegalmodel = viewModel.illegalModelList
                if (myillegalmodel.size <= 0) {
                    txt_my_illegal_total.text = "当前没有违规记录，请继续保持"
                    myIllegalRecordItemAdapter!!.setEmptyView(emptyView2)
                }
            } else {
                // Any code other than -1 and 200 closes the indicators and shows the message. It
                // leaves the page index unchanged, so the next load-more retries the same page.
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                val myillegalmodel = viewModel.illegalModelList
                if (myillegalmodel.size <= 0) {
                    txt_my_illegal_total.text = "当前没有违规记录，请继续保持"
                    myIllegalRecordItemAdapter!!.setEmptyView(emptyView2)
                }
            }
        }
    }
}
