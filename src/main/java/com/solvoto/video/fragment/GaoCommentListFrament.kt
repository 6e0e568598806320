/*
 * Shows a paged list of course comments in a RecyclerView inside a SmartRefreshLayout that
 * supports pull-to-refresh and load-more. dealView points the adapter at the view model's own data
 * list, registers the refresh and load-more listeners, and starts the first load. The observer in
 * initListener folds each successful response into that shared list, choosing between replacing it
 * and appending to it by the layout's current state. The paging state, pageIndex and canLoadMore,
 * lives in the view model and is updated only by the observer.
 */
package com.solvoto.video.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GaoCourseCommentListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.video.R
import com.solvoto.video.adapter.CourseCommentsAdapter
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.vm.GaoCommentListFragmentVM

class GaoCommentListFrament : BaseNewFragment() {


    private lateinit var adapter: CourseCommentsAdapter
    /**
     * mContentView must already be set when this is first read, because the !! throws otherwise;
     * dealView is its first use.
     */
    private val rcy by lazy { mContentView!!.findViewById<RecyclerView>(R.id.rcv) }
    private val refreshLayout by lazy { mContentView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    override fun getLayoutId(): Int {

        return R.layout.fragment_courselist
    }

    fun setCourseId(courseId: String) {

    }

    val viewModel: GaoCommentListFragmentVM by lazy {
        ViewModelProvider(
            this,
            VideoVMFactory()
        ).get(GaoCommentListFragmentVM::class.java)
    }

    override fun dealData() {

    }

    override fun dealView() {
        // The adapter holds viewModel.data itself, so the observer changes that list and then only
        // has to notify the adapter.
        adapter = CourseCommentsAdapter(viewModel.data)


        rcy.adapter = adapter
        rcy.layoutManager = LinearLayoutManager(context)
        refreshLayout.setOnLoadMoreListener {
            // When canLoadMore is false, no request is made and the footer is closed right away.
            if (viewModel.canLoadMore)
                viewModel.laodMoreData()
            else {
                refreshLayout.finishLoadMore()

                toast("没有更多数据")
            }

        }
        refreshLayout.setOnRefreshListener {
            viewModel.refresData()
        }
        // This first load finishes while the layout state is still None, which the observer
        // handles the same way as a refresh.
        viewModel.refresData()
    }

    override fun initListener() {
        viewModel.R.observe(this, Observer<ResponseBean<GaoCourseCommentListBean>> { it ->
            if (it.code!= 200) {
                toast(it.msg)
                refreshLayout.closeHeaderOrFooter()
                return@Observer
            }
            // Any state other than these three changes no rows, but the paging fields below are
            // still updated.
            when (refreshLayout.state) {
                RefreshState.None,
                RefreshState.Refreshing -> {
                    // The page index resets to 1 before the increment below, so a first page with
                    // current=1 and pages=3 leaves pageIndex at 2.
                    viewModel.pageIndex = 1
                    viewModel.data.clear()
                    viewModel.data.addAll(it.data!!.records)
                    refreshLayout.finishRefresh()
                }
                RefreshState.Loading -> {
                    refreshLayout.finishLoadMore()
                    viewModel.data.addAll(it.data!!.records)

                }
            }

            // With current=3 and pages=3 this is false, so pageIndex stays put and later load-more
            // gestures only close the footer.
            viewModel.canLoadMore = (it.data!!.current < it.data!!.pages)
            if (viewModel.canLoadMore)
                viewModel.pageIndex++
            if (viewModel.data.size <= 0)
                adapter.setEmptyView(emptyView3)
            adapter.notifyDataSetChanged()


        })
    }


}
