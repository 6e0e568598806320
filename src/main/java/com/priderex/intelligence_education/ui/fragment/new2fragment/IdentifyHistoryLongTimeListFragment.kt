/*
 * Shows a paged list of identity application records in a pull-to-refresh RecyclerView and opens a
 * web page for a tapped record. dealData creates the presenter, and dealView then wires the
 * adapter and refresh listeners and starts the first load. refreshData and loadMoreData both call
 * getIdentityRecordsV2 and share mCurrentPageIndex, canLoadmore and the list from getListBase,
 * which the adapter displays. A refresh resets that list to page one, and load-more appends the
 * next page.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.ui.activity.WebInfoNewActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.IdentifyHistoryLongAdapter
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.IdentifyHistoryListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class IdentifyHistoryLongTimeListFragment : Base2BasePresentFragment<IdentityContact.IdentityPresent>(), BaseQuickAdapter.OnItemClickListener  {


    var mRefreshLayout: SmartRefreshLayout? = null
    var rcy_wshare: RecyclerView? = null
    private val TAG = "IdentifyHistoryLongTimeListFragment"
    private var wShareAdapter: IdentifyHistoryLongAdapter? = null
    /**
     * Set after each successful response: true only when the page came back full (10 or more
     * records); otherwise the load-more gesture shows a no-more-data toast instead of a request.
     */
    private var canLoadmore = true
    private var isRefresh = true

    /**
     * Holds the page that the next loadMoreData requests; it only advances after a full page
     * arrives.
     */
    private var mCurrentPageIndex = 1

    private var mCommonLoadingDialog: CommonLoadingDialog? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goApplyPageWebView(position)
    }

    private fun goApplyPageWebView(position: Int) {
        // The position indexes the same list the adapter was built with, so it points at the
        // tapped record.
        val item = getListBase()[position] as IdentifyHistoryListBean.RecordsBean
        item.run {
            val intent = Intent(context, WebInfoNewActivity::class.java)
            // The token and logId are placed in the URL's fragment query so the web page can load
            // that record's log.
            intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_URL_H5 + "#/log/${item.identityId}?token=${UserInfoManager.getIns().token}&logId=${item.logId}")
            intent.putExtra("title", getWebViewTitle(item.status))
            // Logs the same URL with the token replaced by asterisks.
            LogUtils.d(IntelligenceEduUrlConstant.BASE_URL_H5 + "#/log/${item.identityId}?token=***&logId=${item.logId}")
            startActivity(intent)
        }
    }

    /**
     * Maps status codes 0 to 3 to fixed titles; any other value gets a fallback title.
     */
    private fun getWebViewTitle(status: Int): String {

        return when (status) {
            0 -> "平台撤回"
            1 -> "平台审核中"
            2 -> "已获得"
            3 -> "申请驳回"
            else -> "状态错误"

        }
    }

    override fun dealData() {


        // refreshData dereferences basePresent, so this must be assigned before dealView starts
        // the first load.
        basePresent = IdentityPresent(activity!!)
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        mRefreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rcy_wshare!!.layoutManager = linearLayoutManager
        wShareAdapter = IdentifyHistoryLongAdapter(getListBase())
        rcy_wshare!!.adapter = wShareAdapter
        wShareAdapter!!.onItemClickListener = this

        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)

        }

        mRefreshLayout!!.setOnLoadMoreListener {
            if (canLoadmore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_nomoredata))
                mRefreshLayout!!.finishLoadMore(true)
            }
        }
        // Passing false shows the loading dialog for this first load, unlike a pull gesture.
        refreshData(false)
    }

    fun loadMoreData() {
        isRefresh = false
        basePresent!!.getIdentityRecordsV2(mCurrentPageIndex, 10, 0, object : IBaseViewT<IdentifyHistoryListBean> {

            override fun onsucess(obj: IdentifyHistoryListBean) {

                UIUtils.dissMissDialog(mCommonLoadingDialog)
                mRefreshLayout!!.finishLoadMore()
                // With a page size of 10, a full page means more may follow. Example: refresh
                // returns 10, so the index becomes 2; load-more then returns 4, so canLoadmore
                // turns false, the index stays 2, and the list holds 14.
                canLoadmore = obj.records.size > 9
                if (canLoadmore) {
                    mCurrentPageIndex++
                }
                // Appends rather than replaces, so earlier pages stay visible.
                getListBase().addAll(obj.records)
                // The empty view is only set when no records exist at all after merging.
                if (getListBase().size <= 0) {
                    wShareAdapter!!.setEmptyView(getEmptyView2())
                }
                wShareAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishLoadMore(false)
                UIUtils.dissMissDialog(mCommonLoadingDialog)
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialog)

        }

        isRefresh = true
        mCurrentPageIndex = 1
        basePresent!!.getIdentityRecordsV2(mCurrentPageIndex, 10, 0, object : IBaseViewT<IdentifyHistoryListBean> {

            override fun onsucess(obj: IdentifyHistoryListBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialog)
                // Resets the index again in the callback, so a load-more that moved it while this
                // request was running cannot leave it off.
                mCurrentPageIndex = 1
                // Clears the old rows only once new data has arrived, so a failed refresh keeps
                // the current list.
                getListBase().removeAll(getListBase())
                mRefreshLayout!!.finishRefresh()
                canLoadmore = obj.records.size > 9
                if (canLoadmore) {
                    mCurrentPageIndex++
                }
                getListBase().addAll(obj.records)
                if (getListBase().size <= 0) {
                    wShareAdapter!!.setEmptyView(getEmptyView2())
                }
                wShareAdapter!!.notifyDataSetChanged()

            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh(false)
                UIUtils.dissMissDialog(mCommonLoadingDialog)
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // rcy_wshare is only set in dealView, so this check skips refreshing before the views,
        // adapter and presenter exist.
        if (isVisibleToUser && rcy_wshare != null) {

            refreshData(false)
        }

    }
}
