/*
 * Shows a book's comments as a paged list that supports pull-to-refresh and load-more. The book id
 * comes from the "bokId" argument in dealData, and dealView uses it for the first request, so
 * dealData must run first. The comment list is owned by a ViewModel scoped to the host activity,
 * and the adapter wraps that same list. Results arrive through getCommentsR, and the observer uses
 * the refresh layout's current state to decide whether to replace the list or append to it.
 */
package com.solvoto.book.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.adapter.BokDetailCommentsAdapter
import com.solvoto.book.vm.BookDetailsViewModel

class BokDetailDCommentFragment : BaseNewFragment() {

    private var mRcvComments: RecyclerView? = null
    private var mBokDetailCommentsAdapter: BokDetailCommentsAdapter? = null
    private var mBookId: String? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Page number the next loadMore will request; it moves forward only after a successful page
     * that still has pages after it.
     */
    private var mCurrentPageIndex = 1
    /**
     * Scoped to the activity, so other fragments of the same activity share this ViewModel and its
     * commentsDataList.
     */
    val viewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity, BookRecViewModelFactory()).get(
            BookDetailsViewModel::class.java
        )
    }
    private var canLoadMore = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_bokdetaildcomment
    }

    override fun dealData() {
        if (arguments != null) {
            mBookId = requireArguments().getString("bokId")
        }
    }

    override fun dealView() {
        mRcvComments = getMContentView()!!.findViewById(R.id.rcv_comments)
        refreshLayout = getMContentView()!!.findViewById(R.id.refreshLayout)
        mRcvComments!!.layoutManager = LinearLayoutManager(context)
        // The adapter holds the ViewModel's list itself, so the observer must change that list in
        // place and then notify the adapter.
        mBokDetailCommentsAdapter = BokDetailCommentsAdapter(viewModel.commentsDataList)
        mRcvComments!!.adapter = mBokDetailCommentsAdapter
        refreshLayout!!.setOnRefreshListener { refreshData(true) }
        refreshLayout!!.setOnLoadMoreListener {
            if (!canLoadMore) {
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter("没有更多数据")
            } else {
                loadMore()
            }
        }
        // A non-pull load leaves the layout in state None, which the observer treats like a
        // refresh that replaces the list.
        refreshData(false)
    }

    fun loadMore() {
        viewModel.getComments(mBookId!!, "0", mCurrentPageIndex, 10)
    }

    fun refreshData(isPull: Boolean) {
        if (!isPull) {
            // The loading dialog is shown only for the first load, because a pull already shows
            // the refresh header.
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // A refresh always asks for page 1, whatever page has been loaded so far.
        viewModel.getComments(mBookId!!, "0", 1, 10)
    }

    override fun initListener() {
        viewModel.getCommentsR.observe(this@BokDetailDCommentFragment) {
            if (it.code == -1) {
                refreshLayout!!.closeHeaderOrFooter()
                toast(it.msg)
                // When the request fails and nothing is loaded, the empty view replaces the list.
                if (viewModel.commentsDataList != null && viewModel.commentsDataList
                        .size <= 0
                ) {
                    mBokDetailCommentsAdapter!!.setEmptyView(emptyView2)
                }
                return@observe
            } else {
                if (it.code == 200) {
                    // The Loading state means the result answers loadMore; None or Refreshing
                    // means it answers refreshData.
                    when (refreshLayout!!.state) {
                        RefreshState.None, RefreshState.Refreshing -> {
                            mCurrentPageIndex = 1
                            viewModel.commentsDataList.clear()
                            viewModel.commentsDataList.addAll(it.data!!.records)
                            mBokDetailCommentsAdapter!!.notifyDataSetChanged()
                            refreshLayout!!.finishRefresh()
                        }
                        RefreshState.Loading -> {
                            refreshLayout!!.finishLoadMore()
                            // The size is read before the append, so it is the index of the first
                            // new row; with 10 rows and 10 new records, the rows inserted are 10
                            // to 19.
                            val curPosition: Int = viewModel.commentsDataList.size
                            viewModel.commentsDataList.addAll(it.data!!.records)
                            mBokDetailCommentsAdapter!!.notifyItemRangeInserted(
                                curPosition,
                                it.data!!.records.size
                            )
                        }
                        else -> {
                        }
                    }
                    // For example, current 1 of 3 pages moves the index from 1 to 2, while current
                    // 3 of 3 turns off further loading in the footer.
                    if (it.data!!.current >= it.data!!.pages) {
                        refreshLayout!!.finishLoadMoreWithNoMoreData()
                    } else {
                        mCurrentPageIndex++
                        refreshLayout!!.setNoMoreData(false)
                    }
                    if (viewModel.commentsDataList != null && viewModel.commentsDataList
                            .size <= 0
                    ) {
                        mBokDetailCommentsAdapter!!.setEmptyView(
                            emptyView2
                        )
                    }
                } else {
                    refreshLayout!!.closeHeaderOrFooter()
                    toast(it.msg)
                    if (viewModel.commentsDataList != null && viewModel.commentsDataList
                            .size <= 0
                    ) {
                        mBokDetailCommentsAdapter!!.setEmptyView(emptyView2)
                    }
                }
            }
        }
    }

    /**
     * Redraws when the page becomes visible, because the shared list may have changed while it was
     * hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (mBokDetailCommentsAdapter != null && isVisibleToUser) {
            mBokDetailCommentsAdapter!!.notifyDataSetChanged()
        }
    }
}
