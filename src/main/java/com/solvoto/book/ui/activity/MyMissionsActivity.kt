/*
 * Shows a paged list of missions with pull-to-refresh, load-more and a dropdown panel for choosing
 * the mission type. Resuming, refreshing, loading more and picking a type all set pageIndex and
 * type on the view model and then call getMissions. Each result arrives on viewModel.R and is
 * handled by the observer in initListener. Depending on the refresh layout's state, the observer
 * either replaces or extends viewModel.data, which is the same list the adapter wraps. The
 * observer also advances pageIndex when more pages remain, so load-more requests depend on it
 * having run first.
 */
package com.solvoto.book.ui.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.adapter.MissionsListAdapter
import com.solvoto.book.vm.BookMissionsModel
import kotlinx.android.synthetic.main.activity_missions.*
import java.io.Serializable

/**
 * Handles row taps itself by opening the mission detail screen for the tapped item.
 */
class MyMissionsActivity : BaseActivity(),BaseQuickAdapter.OnItemClickListener {
    // Selected mission type: 2 = all, 0 = recommended, 1 = to complete
    private var current = 2
    val viewModel by lazy { ViewModelProvider(this,
        BookRecViewModelFactory()).get(BookMissionsModel::class.java) }
    lateinit var mAdapter: MissionsListAdapter
    /**
     * Tracks whether the type panel ctl_root is open. dealShowPop flips it, while dealFinish and
     * the overlay click only ever reset it to false.
     */
    var showTypePop = false
    override fun getLayoutId(): Int {
        return R.layout.activity_missions
    }

    override fun initView() {
        refreshLayout.setOnRefreshListener {
            refreshData(false)
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        rcy_base.layoutManager = LinearLayoutManager(this)
        mAdapter = MissionsListAdapter(viewModel.data)
        rcy_base.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    /**
     * Toggles the type panel, swapping the arrow icon to up when opening and to down when closing,
     * then flips the flag to match.
     */
    private fun dealShowPop(){
        if (!showTypePop){
            ctl_root.visibility = View.VISIBLE
            img_show_type_choice.setImageDrawable(resources.getDrawable(R.mipmap.icon_mission_type_up))
        }else{
            img_show_type_choice.setImageDrawable(resources.getDrawable(R.mipmap.icon_mission_type_down))
            ctl_root.visibility = View.GONE
        }
        showTypePop = !showTypePop
    }

    /**
     * Back first closes an open type panel, and only a second back, with the panel hidden,
     * finishes the activity.
     */
    private fun dealFinish(){
        if (ctl_root.visibility == View.VISIBLE){
            ctl_root.visibility = View.GONE
            img_show_type_choice.setImageDrawable(resources.getDrawable(R.mipmap.icon_mission_type_down))
            showTypePop = false
        }else{
            finish()
        }
    }

    override fun initData() {
        // Replaces the adapter created in initView; both wrap the same list from
        // viewModel.data.
        mAdapter = MissionsListAdapter(viewModel.data)
    }

    override fun onBackPressed() {
        dealFinish()
    }

    override fun initListener() {
        // Code -1 and any other non-200 code are handled the same way: stop the header or footer
        // animation, toast the message, and show the empty view only if nothing is listed yet.
        viewModel.R.observe(this,{
            if (it.code == -1){
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.data.size <= 0){
                    mAdapter.setEmptyView(emptyView2)
                }
                return@observe
            }
            if (it.code == 200){
                // The state picks between replacing and appending. None covers loads with no
                // gesture, such as onResume or a type switch, and Refreshing covers a pull, so
                // both reset to page 1 and replace the list.
                when(refreshLayout.state){
                    RefreshState.None, RefreshState.Refreshing ->{
                        viewModel.pageIndex = 1
                        viewModel.data.clear()
                        viewModel.data.addAll(it.data!!.records)
                        mAdapter.notifyDataSetChanged()
                        refreshLayout.finishRefresh()
                    }
                    RefreshState.Loading ->{
                        refreshLayout.finishLoadMore()
                        // With 20 rows already shown and 10 new records, this inserts positions 20
                        // to 29 without redrawing the rest.
                        val startPosition = viewModel.data.size
                        viewModel.data.addAll(it.data!!.records)
                        mAdapter.notifyItemRangeInserted(startPosition, it.data!!.records.size)
                    }
                    else -> {}
                }
                // If page 3 of 3 has arrived, further loading is disabled. After page 1 of 3,
                // pageIndex becomes 2, so the next loadMore asks for page 2.
                if (it.data!!.current >= it.data!!.pages){
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    viewModel.pageIndex = viewModel.pageIndex + 1
                    refreshLayout.setNoMoreData(false)
                }
                if (viewModel.data.size <= 0){
                    mAdapter.setEmptyView(emptyView2)
                }
            }else{
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.data.size <= 0){
                    mAdapter.setEmptyView(emptyView2)
                }
            }
        })
        btn_all.setOnClickListener{
            // Tapping the type that is already active returns early, so the list is not reloaded
            // and scrolled away.
            if (current == 2){
                return@setOnClickListener
            }
            current = 2
            onSelected(2)
            setAllSelected()
        }
        btn_rec.setOnClickListener {
            if (current == 0){
                return@setOnClickListener
            }
            current = 0
            onSelected(0)
            setRecSelected()
        }
        btn_opt.setOnClickListener {
            if (current == 1){
                return@setOnClickListener
            }
            current = 1
            onSelected(1)
            setOptSelected()
        }
        // Tapping the overlay closes the panel exactly as dealFinish does when the panel is
        // visible.
        ctl_root.setOnClickListener{
            ctl_root.visibility = View.GONE
            showTypePop = false
            img_show_type_choice.setImageDrawable(resources.getDrawable(R.mipmap.icon_mission_type_down))
        }
        ll_back.setOnClickListener {
            dealFinish()
        }
        tv_title.setOnClickListener {
            dealShowPop()
        }
        img_show_type_choice.setOnClickListener {
            dealShowPop()
        }
    }

    private fun setAllSelected(){
        tv_title.text = "全部任务"
        btn_all.setBackgroundResource(R.drawable.shape_mission_type_selected)
        btn_rec.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btn_opt.setBackgroundResource(R.drawable.shape_mission_type_unselected)
    }

    private fun setRecSelected(){
        tv_title.text = "推荐任务"
        btn_all.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btn_rec.setBackgroundResource(R.drawable.shape_mission_type_selected)
        btn_opt.setBackgroundResource(R.drawable.shape_mission_type_unselected)
    }

    private fun setOptSelected(){
        tv_title.text = "完善任务"
        btn_all.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btn_rec.setBackgroundResource(R.drawable.shape_mission_type_unselected)
        btn_opt.setBackgroundResource(R.drawable.shape_mission_type_selected)
    }

    override fun getTitleStr(): String {
        return "全部任务"
    }

    /**
     * Starts the chosen type from its first page. The result is handled by the observer like any
     * other load.
     */
    fun onSelected(type:Int){
        viewModel.pageIndex = 1
        viewModel.type = type
        viewModel.getMissions()
    }

    fun refreshData(isPull: Boolean){
        //由于下拉时不是用加载弹窗，所以这个地方判断下，如果走的是下拉刷新，就不用弹出加载弹窗
        if(!isPull){
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // Refresh always restarts from page 1, whatever page was reached before.
        viewModel.pageIndex = 1
        viewModel.getMissions()
    }

    /**
     * No page number is set here, because the observer has already advanced pageIndex past the
     * last page received.
     */
    fun loadMore(){
        viewModel.getMissions()
    }

    /**
     * Reloads page 1 every time the screen comes back, including on return from the detail screen,
     * so the list shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        viewModel.pageIndex = 1
        viewModel.getMissions()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var intent = Intent(this, MissionDetailActivity::class.java)
        // Reads the item at the tapped position from the shared list, so the position must match
        // viewModel.data.
        intent.putExtra("missionBean",viewModel.data[position] as Serializable)
        startActivity(intent)
    }

}
