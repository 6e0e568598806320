/*
 * Shows the books of one category as a two-column grid, with pull-to-refresh and paged load-more.
 * dealData reads the category id, name and tab index from the arguments and empties listBase.
 * dealView wires the refresh layout, adapter and item clicks, and only the index-0 tab fetches at
 * once; other tabs fetch from setUserVisibleHint once their view exists. refreshData and loadMore
 * both call searchBook with pages of 20, share mCurrentPageIndex and canLoadMore, and write into
 * listBase, which backs the adapter. Tapping a cell opens BokDetailActivity with that record.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.BokListBean
import com.priderex.common.bean.kotlin.RecordBokBean
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.BokDetailActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeBokTypeListAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 书主页面里按分类展示书籍的列表
 */
class HomeBokTypeFragment : BaseNewFragment(), BaseQuickAdapter.OnItemClickListener {
    private val TAG = "HomeBokTypeFragment"

    var rcy_wshare: RecyclerView? = null

    private var wShareAdapter: HomeBokTypeListAdapter? = null
    private var categoryid: String = ""
    private var categoryname: String = ""
    private var categoryindex: Int = 0
    private var refreshLayout: SmartRefreshLayout? = null
    private var mLivePresent: LiveContact.ILivePresent? = null
    /**
     * Next page to request. refreshData resets it to 1, and it advances only after a full page
     * arrives.
     */
    private var mCurrentPageIndex: Int = 1
    /**
     * Turns false once a page returns fewer than 20 records, so the load-more gesture then just
     * closes and shows a toast instead of requesting.
     */
    private var canLoadMore: Boolean = true
    override fun dealData() {
        categoryid = arguments!!.getString("id", "")
        categoryname = arguments!!.getString("name", "全部")
        categoryindex = arguments!!.getInt("index", 0)
        // Empties the list the adapter will use, so the grid starts blank before the first fetch.
        listBase.removeAll(listBase)
    }

    override fun dealView() {

        // The presenter gets null, and each request below supplies its own IBaseView callback.
        mLivePresent = LivePresent(null)
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener { it: RefreshLayout ->
            refreshData(true)
        }
        refreshLayout!!.setOnLoadMoreListener { it: RefreshLayout ->
            if (canLoadMore)
                loadMore()
            else {
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter("没有更多数据")
            }
        }


        // Two books per row.
        rcy_wshare!!.layoutManager = GridLayoutManager(context, 2)
        wShareAdapter =
                HomeBokTypeListAdapter(listBase)
        wShareAdapter!!.emptyView = emptyView2
        rcy_wshare!!.adapter = wShareAdapter
        wShareAdapter!!.setOnItemClickListener(this)
        // During view setup only the first tab loads; the other tabs load when they become
        // visible.
        if(categoryindex==0)
            refreshData(false)
    }

    /**
     * isPull is true when the swipe gesture started the call, and the blocking dialog is then
     * skipped because the refresh header already shows progress.
     */
    fun refreshData(isPull: Boolean) {

        mCurrentPageIndex = 1
        if (!isPull)
            UIUtils.showDialog(mCommonLoadingDialogRoot)

        // Requests page 1 of the category, 20 books per page.
        mLivePresent!!.searchBook(
            categoryid,
            "",
            mCurrentPageIndex,
            20,
            object : IBaseView {
                override fun onsucess(obj: Any) {
                    var bean = obj as BokListBean
                    listBase.removeAll(listBase)
                    listBase.addAll((obj as BokListBean).records)
                    // For example, 20 records set canLoadMore to true and move the page to 2,
                    // while 13 records leave the page at 1 and stop further load-more requests.
                    canLoadMore = (obj as BokListBean).records.size >= 20
                    if (canLoadMore)
                        mCurrentPageIndex++


                    wShareAdapter!!.notifyDataSetChanged()
                    refreshLayout!!.finishRefresh()
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

                // On failure the grid keeps its previous contents, and only the refresh header and
                // the dialog are closed.
                override fun onfailed(msg: String) {
                    refreshLayout!!.finishRefresh()
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

                override fun clearRequest() {

                }


            })


    }

    fun loadMore() {


        mLivePresent!!.searchBook(
            categoryid,
            "",
            mCurrentPageIndex,
            20,
            object : IBaseView {
                override fun onsucess(obj: Any) {
                    var bean = obj as BokListBean
                    // Appends the new page after the existing items instead of replacing them.
                    listBase.addAll((obj as BokListBean).records)
                    canLoadMore = (obj as BokListBean).records.size >= 20
                    if (canLoadMore)
                        mCurrentPageIndex++

                    wShareAdapter!!.notifyDataSetChanged()
                    refreshLayout!!.finishLoadMore()
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

                // The page counter is not advanced, so the next load-more asks for the same page
                // again.
                override fun onfailed(msg: String) {
                    ToastHelper.toastMultiShortCenter(msg)
                    refreshLayout!!.finishLoadMore()
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

                override fun clearRequest() {

                }


            })


    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.fragment_list_withoutsearch
    }

    /**
     * fragment是否可见，可见且视图已初始化时刷新数据
     */

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Log.d("wasonvisiblehint", "setUserVisibleHint")
        super.setUserVisibleHint(isVisibleToUser)
        // refreshLayout is set only in dealView, so this check ignores visibility changes that
        // arrive before the view is built.
        if (userVisibleHint && refreshLayout != null) {
            refreshData(false)

        }


    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val intent = Intent(context, BokDetailActivity::class.java)
        // position indexes listBase directly because the adapter was built on that same list; the
        // whole record travels under the key "RecordBokBean".
        intent.putExtra("RecordBokBean", listBase[position] as RecordBokBean)
        startActivity(intent)
    }
}
