/*
 * Shows the user's courses as a paged list with pull-to-refresh and load-more, backed by a view
 * model whose data list is shared directly with the adapter. Each list request goes through
 * viewModel.getMyCoursesList, and its result arrives through the R observer in initData. That
 * observer reads the refresh layout's state to decide whether to replace or append the list, and
 * it updates pageIndex and canLoadMore. Tapping an item blocks the screen with a loading dialog
 * and queries that course. The R_QUERY observer then turns the response into a GaoSingleCourseBean
 * and opens the play activity.
 */
package com.solvoto.video.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.activity.BaseNewActivity
import com.zalbenex.beans.MyCourseItemBean
import com.zalbenex.beans.gaocourbeans.GaoSingleCourseBean
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.video.R
import com.solvoto.video.adapter.MyCoursesListAdapter
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.vm.MyCoursesViewModel
import kotlinx.android.synthetic.main.activity_list_mycourses.*

class MyCoursesActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_list_mycourses
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }
    override fun getTitleStr(): String {
        return "我的学习"
    }

    private lateinit var mAdapter: MyCoursesListAdapter

    // Obtained through ViewModelProvider with VideoVMFactory on first access, so the list and
    // paging state belong to the activity-scoped view model rather than to the view.
    val viewModel: MyCoursesViewModel by lazy {
        ViewModelProvider(this, VideoVMFactory()).get(MyCoursesViewModel::class.java)
    }

    override fun initView() {
        // The adapter holds viewModel.data itself, so the R observer changes that list and then
        // only notifies the adapter.
        mAdapter = MyCoursesListAdapter(viewModel.data)
        rcy_base.adapter = mAdapter
        rcy_base.layoutManager = LinearLayoutManager(this)
        refreshLayout.setOnRefreshListener {//刷新
            viewModel.getMyCoursesList(true)
        }
        refreshLayout.setOnLoadMoreListener {//加载更多
            // canLoadMore is set by the R observer from the last page's size; when it is false no
            // request is made, so the footer has to be finished here.
            if (viewModel.canLoadMore) {
                viewModel.getMyCoursesList(false)
            } else {
                toast("没有更多数据")
                refreshLayout.finishLoadMore()
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = viewModel.data[position] as MyCourseItemBean
            // The dialog cannot be dismissed, which blocks further taps until the R_QUERY observer
            // calls finishLoading.
            showLoading(canceledOnTouchOutside = false, cancelable = false)
            viewModel.queryForPay(bean.id.toString())
        }
        viewModel.getMyCoursesList(true)
    }

    override fun initListener() {
        viewModel.R_QUERY.observe(this, {
            finishLoading()
            if (it.code != 200) {
                toast(it.msg)
                return@observe
            }
            // it.data is serialized back to JSON and parsed again to get a typed
            // GaoSingleCourseBean from whatever shape it arrives in.
            val json = Gson().toJson(it.data)
            val course = Gson().fromJson<GaoSingleCourseBean>(json, GaoSingleCourseBean::class.java)
            Intent(
                this@MyCoursesActivity, GaoCourseVideoPlayActivity::class.java
            ).apply {
                putExtra("videoId", course.id)
                putExtra("fromType", 1)
            }.run {
                startActivity(this)
            }
        })
    }

    override fun initData() {
        viewModel.R.observe(this, {
            if (it.code != 200) {
                toast(it.msg)
                // closeHeaderOrFooter stops whichever of refresh or load-more is running, so a
                // failed response does not leave a spinner showing.
                refreshLayout.closeHeaderOrFooter()
                return@observe
            }
            // The layout state tells which request this response answers: None for the first load,
            // Refreshing for a pull-down, Loading for load-more.
            when (refreshLayout.state) {
                RefreshState.None, RefreshState.Refreshing -> {
                    // pageIndex restarts at 1 and is incremented below when a full page arrives,
                    // so a refresh returning 10 records leaves pageIndex at 2.
                    viewModel.pageIndex = 1
                    viewModel.data.clear()
                    viewModel.data.addAll(it.data.records)
                    mAdapter.notifyDataSetChanged()
                    refreshLayout.finishRefresh()
                }
                RefreshState.Loading -> {
                    refreshLayout.finishLoadMore()
                    // oldSize is read before addAll so the inserted range starts at the first new
                    // item; for example, 10 old plus 4 new records notifies positions 10 to 13.
                    val oldSize = viewModel.data.size//之前所有数量
                    viewModel.data.addAll(it.data.records)
                    mAdapter.notifyItemRangeInserted(//通知需要刷新的数量
                        oldSize, it.data.records.size
                    )
                }
                else -> {
                }
            }
            // A page with fewer than 10 records is treated as the last one; exactly 10 still
            // allows another request, which may come back empty.
            viewModel.canLoadMore = it.data.records.size >= 10
            if (viewModel.canLoadMore) {
                viewModel.pageIndex++
            }
            // The empty view is set only when the list ends up with no items after this response.
            if (viewModel.data.size <= 0) {
                mAdapter.setEmptyView(emptyView2)
            }
        })
    }
}
