/*
 * Shows the user's paged course orders in a RecyclerView inside a SmartRefreshLayout.
 * getMyorders(true) asks for a fresh first page and getMyorders(false) asks for the next page. The
 * observer in initListener then replaces or extends the view model's shared data list, depending
 * on the refresh layout's state. Paging stops once a response has fewer records than a full page,
 * and appends notify only the inserted rows instead of the whole list.
 */
package com.solvoto.video.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.MyOrdersListBean
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.video.R
import com.solvoto.video.adapter.MyOrdersListAdapter
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.vm.MyOrdersViewModel

class OrderCourseListFrament : BaseNewFragment() {


    private lateinit var adapter: MyOrdersListAdapter
    /**
     * mContentView must be non-null on first access; the first access happens in dealView.
     */
    private val rcy by lazy { mContentView!!.findViewById<RecyclerView>(R.id.rcy_base) }
    private val refreshLayout by lazy { mContentView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    override fun getLayoutId(): Int {

        return R.layout.activity_list_my_orders
    }


    val viewModel: MyOrdersViewModel by lazy {
        ViewModelProvider(
            this,
            VideoVMFactory()
        ).get(MyOrdersViewModel::class.java)
    }

    override fun dealData() {

    }

    override fun dealView() {
        // The adapter and the observer share viewModel.data, so rows appear only after the
        // observer's notify calls.
        adapter = MyOrdersListAdapter(viewModel.data)


        rcy.adapter = adapter
        rcy.layoutManager = LinearLayoutManager(context)
        refreshLayout.setOnLoadMoreListener {
            // Once canLoadMore is false, no request is sent and the footer is simply closed.
            if (viewModel.canLoadMore)
                viewModel.getMyorders(false)
            else {
                refreshLayout.finishLoadMore()

                toast("没有更多数据")
            }

        }
        refreshLayout.setOnRefreshListener {
            viewModel.getMyorders(true)
        }
        // This first request finishes in the None state, which the observer treats like a refresh.
        viewModel.getMyorders(true)
    }

    override fun initListener() {
        viewModel.R.observe(this, Observer<ResponseBean<MyOrdersListBean>> { it ->
            if (it.code!= 200) {
                toast(it.msg)
                refreshLayout.closeHeaderOrFooter()
                return@Observer
            }
            when (refreshLayout.state) {
                RefreshState.None,
                RefreshState.Refreshing -> {
                    // This resets the page to 1, and the increment below may then raise it to 2.
                    viewModel.pageIndex = 1
                    viewModel.data.clear()
                    viewModel.data.addAll(it.data.records)
                    adapter.notifyDataSetChanged()
                    refreshLayout.finishRefresh()
                }
                RefreshState.Loading -> {
                    refreshLayout.finishLoadMore()
                    // The old size is saved before appending, so with 10 rows shown and 10 new
                    // records the notice covers positions 10 to 19.
                    var size = viewModel.data.size
                    viewModel.data.addAll(it.data.records)
                    adapter.notifyItemRangeInserted(size,it.data.records.size)
                }
            }
            // a full page of 10 records means more may follow
            viewModel.canLoadMore = it.data.records.size >= 10
            // Example: 7 records stop paging, while a final page of exactly 10 keeps canLoadMore
            // true, so one more request returns 0 records and then stops.
            if (viewModel.canLoadMore)
                viewModel.pageIndex++
            if (viewModel.data.size <= 0)
                // This runs only when the shared list is still empty after the response has been
                // applied.
                adapter.setEmptyView(emptyView3)



        })
    }


}
