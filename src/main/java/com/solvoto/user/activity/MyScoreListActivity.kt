/*
 * Shows the user's score total and a paged score log with pull-to-refresh and load-more. The view
 * model owns the list, the page index and the more-pages flag. initView hands that list to the
 * adapter and sends the requests. The observer in initData merges each response into the list, and
 * the refresh layout's state at delivery decides whether the list is replaced or extended.
 */
package com.solvoto.user.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.MyScoreListItemBean
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.user.R
import com.solvoto.user.adapter.MyScoreListAdapter
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.utils.SpaceItemVirticalAllDecoration
import com.solvoto.user.vm.MyScoreListViewModel
import kotlinx.android.synthetic.main.layout_myscorelist.*

class MyScoreListActivity : BaseActivity(), MyScoreListAdapter.OnMoreClickListener {
    override fun getLayoutId(): Int {
        return R.layout.layout_myscorelist
    }

    val viewModel by lazy { ViewModelProvider(this,MyInfoViewModelFactory()).get(MyScoreListViewModel::class.java) }

    private lateinit var mAdapter:MyScoreListAdapter

    override fun initView() {
        mAdapter = MyScoreListAdapter(viewModel.data)
        rcy_base.adapter = mAdapter
        mAdapter.setOnMoreClickListener(this)
        rcy_base.layoutManager = LinearLayoutManager(this)
        rcy_base.addItemDecoration(SpaceItemVirticalAllDecoration(UIUtils.dip2px(this@MyScoreListActivity, 14.0)))
        refreshLayout.setOnRefreshListener {
            viewModel.getMyScoreList(true)
        }
        refreshLayout.setOnLoadMoreListener {
            // When the last page came back short, no request is sent and the footer is closed
            // directly, so the load-more indicator does not stay open.
            if(viewModel.canLoadMore){
                viewModel.getMyScoreList(false)
            }else{
                toast("没有更多数据")
                refreshLayout.finishLoadMore()
            }
        }
        // The first load runs while the layout state is None, so its result takes the replace
        // branch below.
        viewModel.getMyScoreList(true)
    }

    override fun initData() {
        viewModel.R.observe(this, Observer {

            if(it.code == 200){
                tv_score_count.text = it.data.score.toString()
                when(refreshLayout.state){
                    RefreshState.None,RefreshState.Refreshing->{
                        // A refresh or the first load resets the page to 1 and replaces every row.
                        viewModel.pageIndex = 1
                        viewModel.data.clear()
                        viewModel.data.addAll(it.data.log)
                        mAdapter.notifyDataSetChanged()
                        refreshLayout.finishRefresh()
                    }
                    RefreshState.Loading->{
                        refreshLayout.finishLoadMore()
                        // This is read before appending, so the insert starts at the old end: 10
                        // rows plus 10 new rows notifies position 10 with a count of 10.
                        val startPos = viewModel.data.size
                        viewModel.data.addAll(it.data.log)
                        mAdapter.notifyItemRangeInserted(startPos,it.data.log.size)
                    }
                    else->{
                    }
                }
                // Ten or more entries count as a full page. With 10 entries canLoadMore is set and
                // pageIndex goes from 1 to 2 after a refresh; with 7 entries it is cleared and the
                // index stays.
                viewModel.canLoadMore = it.data.log.size >= 10
                if(viewModel.canLoadMore){
                    viewModel.pageIndex++
                }
                if(viewModel.data.size<=0){
                    mAdapter.setEmptyView(emptyView2)
                }
            }else{
                toast(it.msg)
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "记分历史记录"
    }

    override fun onMoreClick(position: Int) {
        // Flipping moreOpen and rebinding only that row redraws it without touching the others.
        val bean = viewModel.data[position] as MyScoreListItemBean
        bean.moreOpen = !bean.moreOpen
        mAdapter.notifyItemChanged(position)
    }
}
