/*
 * Shows the user's sponsor orders in a pull-to-refresh list that is paged through
 * MyOrdersViewModel. The view model owns the record list the adapter reads, and this fragment
 * changes it only in the response observer. The observer picks replace or append from the refresh
 * layout's current state, then stores the server's paging cursors for the next request.
 */
package com.solvoto.video.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solvoto.video.R
import com.solvoto.video.adapter.MySponsorOrdersListAdapter
import com.solvoto.video.bean.SponsorOrderBean
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.vm.MyOrdersViewModel

class OrderSponsorListFrament :  BaseNewFragment(){
    /**
     * Paging cursors sent with every request; both start at 0, are reset to 0 on refresh, and are
     * replaced from the response only when a full page arrives.
     */
    var  initIndex=0
    var  index=0
    private val  rcy by lazy { getMContentView()!!.findViewById<RecyclerView>(R.id.rcy_base) }
    private val  refreshLayout by lazy { getMContentView()!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private lateinit var  adapter:MySponsorOrdersListAdapter
    val viewModel:MyOrdersViewModel by lazy { ViewModelProvider(this,VideoVMFactory()).get(MyOrdersViewModel::class.java) }
    override fun getLayoutId()=R.layout.activity_list_my_orders
    override fun dealData() {
    }
    override fun dealView() {
        // The adapter is given the view model's list itself, so every later change to
        // viewModel.data must be followed by a notify call.
        adapter= MySponsorOrdersListAdapter(viewModel.data)
        rcy.adapter=adapter
        rcy.layoutManager=LinearLayoutManager(context)
        refreshLayout.setOnLoadMoreListener {
            // canLoadMore is set by the observer; when it is false no request is made, so the
            // footer has to be closed here by hand.
            if(viewModel.canLoadMore){
                viewModel.getMySponsorOrders(false,initIndex,index)
            }else{
                refreshLayout.finishLoadMore()
                toast("没有更多数据")
            }
        }
        refreshLayout.setOnRefreshListener {
            index=0
            initIndex=0
            viewModel.getMySponsorOrders(true,initIndex,index)
        }
        // First load: the layout is still in the None state, so the observer treats this result
        // like a refresh and replaces the list.
        viewModel.getMySponsorOrders(true,initIndex,index)
    }
    override fun initListener() {
        viewModel.R_sponsor.observe(this, Observer {
            if(it.code==200) {
                // The layout state, not the refresh flag passed to the request, decides whether
                // records replace or extend the list.
                when (refreshLayout.state) {
                    RefreshState.None, RefreshState.Refreshing -> {
                        viewModel.pageIndex = 1
                        viewModel.data.clear()
                        viewModel.data.addAll(it.data.records)
                        adapter.notifyDataSetChanged()
                        refreshLayout.finishRefresh()
                    }
                    RefreshState.Loading -> {
                        refreshLayout.finishLoadMore()
                        val pos = viewModel.data.size
                        viewModel.data.addAll(it.data.records)
                        adapter.notifyItemRangeInserted(pos, it.data.records.size)
                    }
                    else -> {}
                }
                when {
                    // A page of at least 10 records is taken to mean more may follow: 10 records
                    // enables load-more, 9 disables it and keeps the old cursors.
                    it.data.records.size >= 10 -> {
                        viewModel.canLoadMore = true
                        viewModel.pageIndex++
                        initIndex=it.data.initIndex
                        index=it.data.pageIndex
                    }
                    else -> {
                        viewModel.canLoadMore = false
                    }
                }
                if (viewModel.data.size <= 0) {
                    adapter.setEmptyView(emptyView3)
                }
            }else{
                // On a non-200 code the header or footer is closed so the refresh or load-more
                // spinner does not stay open.
                toast(it.msg)
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }
}
