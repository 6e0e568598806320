/*
 * Shows school search results in a pull-to-refresh list and opens a detail screen for a tapped
 * school. Refresh and load-more gestures read the keyword from the host SchoolsMoreActivity and
 * call the view model's searchCollege. One observer on RSchools then either replaces or appends to
 * the view model's data list, based on the refresh layout's current state. The adapter holds that
 * same list, so every change is followed by an adapter notify call. Paging state (pageIndex,
 * canLoadMore) lives in the view model and is updated only in that observer.
 */
package com.solvoto.school.fragment

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.kotlin.SchoolBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.school.R
import com.solvoto.school.activity.SchoolDetailActivity
import com.solvoto.school.activity.SchoolsMoreActivity
import com.solvoto.school.adapter.SchoolMoreResultAdapter
import com.solvoto.school.factory.BookRecViewModelFactory
import com.solvoto.school.vm.SchoolSearchViewModel

class SearchSchoolResultFragment : BaseNewFragment() {

    /**
     * Scoped to this fragment and built through BookRecViewModelFactory, so data and paging state
     * last as long as the fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            BookRecViewModelFactory()
        ).get(SchoolSearchViewModel::class.java)
    }



    companion object {
        private val TAG = this::class.java.simpleName
    }




    internal var rcyWshare: RecyclerView? = null

    internal var mRefreshLayout: SmartRefreshLayout? = null


    private var mSchoolMoreResultAdapter: SchoolMoreResultAdapter? = null


    override fun dealData() {

    }

    override fun dealView() {
        rcyWshare = mContentView!!.findViewById<RecyclerView>(R.id.rcy_wshare)
        mRefreshLayout = mContentView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcyWshare!!.layoutManager = linearLayoutManager

        // The adapter receives viewModel.data itself, so the observer's clear and addAll calls
        // change what it shows.
        mSchoolMoreResultAdapter = SchoolMoreResultAdapter(viewModel.data)
        rcyWshare!!.adapter = mSchoolMoreResultAdapter
        mSchoolMoreResultAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, SchoolDetailActivity::class.java)
            // The clicked position indexes viewModel.data, the same list the adapter renders.
            val schoolBean = viewModel.data[position]

            val tempSchoolBean = schoolBean as SchoolBean
            intent.putExtra("SchoolBean", tempSchoolBean)
            startActivity(intent)
        }

        mSchoolMoreResultAdapter!!.setOnInviteClickListner(object : SchoolMoreResultAdapter.OnInviteClickListner {
            override fun onInviteClick(position: Int) {
                val checkUser = UserInfoManager.getIns()
                if (checkUser.isLogin) {
                    val bean = viewModel.data[position] as SchoolBean
                }
            }
        })

        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)
            Log.d(TAG, "onRefresh: ")

        }
        // When no further page exists, finishLoadMore(true) still closes the footer so the layout
        // does not stay in the Loading state.
        mRefreshLayout!!.setOnLoadMoreListener {
            if (viewModel.canLoadMore) {
                loadMoreData()
            } else {
                toast(getString(R.string.intelliedu_str_nomoredata))
                mRefreshLayout!!.finishLoadMore(true)
            }

        }

    }

    override fun initListener() {
        // Codes are handled as three cases: -1, 200 and anything else. The first and last do the
        // same thing: close the header or footer, show the message, and set the empty view if the
        // list is empty.
        viewModel.RSchools.observe(this, Observer { it ->
            finishLoading()

            if (it.code.equals(-1)) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.data.size <= 0) {
                    mSchoolMoreResultAdapter!!.emptyView = getEmptyView2()
                }
            } else if (it.code.equals(200)) {
                var refreshLayout: SmartRefreshLayout =
                    view!!.findViewById(R.id.refreshLayout)
                var state: RefreshState = refreshLayout.state
                // None covers a refresh started from refreshData(false) without a pull gesture,
                // and Refreshing covers a pull. Both replace the list. Loading appends and
                // notifies only the new range, starting at the old size. Other states leave the
                // list unchanged.
                when (state) {
                    RefreshState.None, RefreshState.Refreshing -> {

                        viewModel.pageIndex = 1
                        viewModel.data.clear()
                        viewModel.data.addAll(it.data!!.records)
                        mSchoolMoreResultAdapter!!.notifyDataSetChanged()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                    }
                    RefreshState.Loading -> {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                        val itemCount: Int = viewModel.data.size
                        viewModel.data.addAll(it.data!!.records)

                        mSchoolMoreResultAdapter!!.notifyItemRangeInserted(itemCount, it.data!!.records.size)

                    }
                }
                // For example, current = 1 and pages = 3 gives canLoadMore true, so pageIndex goes
                // from 1 to 2. With current = 3 and pages = 3, pageIndex stays at 3.
                viewModel.canLoadMore = it.data!!.current < it.data!!.pages
                if (viewModel.canLoadMore)
                    viewModel.pageIndex++
                if (viewModel.data.size <= 0) {
                    mSchoolMoreResultAdapter!!.emptyView = getEmptyView2()
                }
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.data.size <= 0) {
                    mSchoolMoreResultAdapter!!.emptyView = getEmptyView2()
                }
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch
    }

    /**
     * isPull is false for non-gesture reloads, which show a loading indicator that the observer's
     * finishLoading call hides.
     */
    fun refreshData(isPull: Boolean) {
        if (!isPull)
            showLoading()

        // The cast needs the fragment to be attached to SchoolsMoreActivity with mEtKeyword set.
        viewModel.nameOrRegion=(context as SchoolsMoreActivity).mEtKeyword!!.text.toString()
        viewModel.searchCollege(true)

    }

    fun loadMoreData(){

        viewModel.nameOrRegion=(context as SchoolsMoreActivity).mEtKeyword!!.text.toString()
        viewModel.searchCollege(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 100 reloads the list with the loading indicator.
        if (requestCode == 100) {
            refreshData(false)

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The list reloads each time the fragment becomes visible again.
        if(!hidden){
            refreshData(false)
        }
    }


}
