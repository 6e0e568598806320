/*
 * Shows one category of book records in a two-column grid, with pull-to-refresh and load-more
 * paging. dealData copies the fragment arguments into fields and the view model. dealView wires
 * the refresh layout and adapter, fills the list from a cache for the first category, then
 * requests the first page. Every list update arrives through the view model's bookRes LiveData.
 * The refresh layout's state at that moment decides whether results replace or extend
 * viewModel.data, the list handed to the adapter.
 */
package com.solvoto.book.ui.fragment

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.book.RecordBokBeanV2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.activity.BokDetailActivity
import com.solvoto.book.ui.adapter.HomeBokTypeListAdapter
import com.solvoto.book.vm.BookHomeTypeViewModel

class HomeBokTypeFragment : BaseNewFragment(), BaseQuickAdapter.OnItemClickListener {

    var rcy_wshare: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private lateinit var mAdapter: HomeBokTypeListAdapter
    private var categoryname: String = ""
    private var categoryindex: Int = 0

    /**
     * Created lazily on first access through the factory and scoped to this fragment, so the
     * loaded list and page index live in the view model.
     */
    val viewModel: BookHomeTypeViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory())[BookHomeTypeViewModel::class.java]
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(getContext(), BokDetailActivity::class.java)
        // The position indexes viewModel.data directly, so the adapter must show that list in the
        // same order; the book id is passed as a string under "bokId".
        intent.putExtra("bokId", (viewModel.data[position] as RecordBokBeanV2).bookId.toString())
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach: ")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach: ")
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
    }

    override fun dealData() {
        // A missing "id" leaves the classify id empty; "name" and "index" fall back to their
        // defaults.
        viewModel.classifyId = requireArguments().getString("id", "")
        categoryname = requireArguments().getString("name", "全部")
        categoryindex = requireArguments().getInt("index", 0)
    }

    override fun initListener() {
        viewModel.bookRes.observe(this) {
            // A code of -1 is handled as a failed request: the header or footer closes, load-more
            // is marked failed, and the empty view appears only if nothing is loaded yet.
            if (it.code == -1) {
                refreshLayout!!.closeHeaderOrFooter()
                refreshLayout!!.finishLoadMore(false)
                if (viewModel.data.size <= 0) {
                    mAdapter.setEmptyView(getEmptyView3())
                }
                return@observe
            }
            if (it.code == 200) {

                // None or Refreshing means a first load or a pull, so the page replaces the list
                // and pageIndex resets to 1; Loading appends. Other states change no data but
                // still update paging below.
                when (refreshLayout!!.getState()) {
                    RefreshState.None, RefreshState.Refreshing -> {
                        viewModel.pageIndex = 1
                        viewModel.data.clear()
                        viewModel.data.addAll(it.data!!.records)
                        mAdapter.notifyDataSetChanged()
                        refreshLayout!!.finishRefresh()
                    }

                    RefreshState.Loading -> {

                        val start = viewModel.data.size
                        viewModel.data.addAll(it.data!!.records)
                        mAdapter.notifyDataSetChanged()

                    }

                    else -> {}
                }

                val data = it.data!!
                // For example, current 3 of pages 3 ends paging with no more data; current 1 of 3
                // after a refresh moves pageIndex from 1 to 2 for the next load.
                if (data.current >= data.pages) {
                    refreshLayout!!.finishLoadMoreWithNoMoreData()
                } else {
                    viewModel.pageIndex++
                    refreshLayout!!.setNoMoreData(false)
                    refreshLayout!!.finishLoadMore(true)
                }

                if (viewModel.data.size <= 0) {
                    mAdapter.setEmptyView(getEmptyView3())
                }

            } else {

                // Any other code shows the server message and ends the load-more as failed,
                // keeping already loaded items.
                refreshLayout!!.closeHeaderOrFooter()
                toast(it.msg)
                refreshLayout!!.finishLoadMore(false)

                if (viewModel.data.size <= 0) {
                    mAdapter.setEmptyView(getEmptyView3())
                }

            }
        }
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(R.id.refreshLayout)

        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
            }
        })

        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadMore()
            }
        })

        val gridLayoutManager = GridLayoutManager(getContext(), 2)
        rcy_wshare!!.setLayoutManager(gridLayoutManager)


        //第一次进入的时候，从缓存里去数据
        mAdapter = HomeBokTypeListAdapter(viewModel.data)
        mAdapter.setEmptyView(getEmptyView3());
        rcy_wshare!!.setAdapter(mAdapter)
        mAdapter.showOptStatus()
        mAdapter.setOnItemClickListener(this)

        // Only the category at index 0 is seeded from the cache before the network request.
        if (categoryindex == 0) {
            getCacheData()
        }

        refreshData(false)
    }

    private fun getCacheData() {
        // Skips the cache when the view model already holds items, so a recreated view keeps what
        // was loaded.
        if (viewModel.data.size > 0) {
            return;
        }
        val cacheWbas = viewModel.getRecordBokCache(2)
        if (cacheWbas != null && cacheWbas.isNotEmpty()) {
            viewModel.data.clear()
            viewModel.data.addAll(cacheWbas)
            mAdapter.notifyDataSetChanged()
        }
    }


    fun refreshData(isPull: Boolean) {


        Log.d(
            "refreshData",
            "categoryindex:" + categoryindex + ", " + "isDetached: " + isDetached()
        )
        // perfectStatus is set before every request so the current value of
        // BokHomeFragment.onlyOpt applies: 0 when it is true, otherwise 1.
        viewModel.perfectStatus = if (BokHomeFragment.onlyOpt) 0 else 1
        viewModel.refreshData()

    }

    fun loadMore() {
        // Same perfectStatus rule as refreshData, so appended pages match the filter of the first
        // page.
        viewModel.perfectStatus = if (BokHomeFragment.onlyOpt) 0 else 1
        viewModel.loadMore()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Log.d("wasonvisiblehint", "setUserVisibleHint")
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads whenever the fragment becomes visible, but only after dealView has found the
        // refresh layout; before that it stays null and nothing is requested.
        if (getUserVisibleHint() && refreshLayout != null) {
            refreshData(false)
        }
    }

    companion object {
        private const val TAG = "HomeBokTypeFragment"
    }

}
