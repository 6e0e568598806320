/*
 * Shows a paged list of identity records fetched through the presenter's getIdentityRecordsV2 in
 * pages of 10 with type 1. A refresh resets to page 1 and replaces listBase, while load-more
 * appends the next page. canLoadmore and mCurrentPageIndex are shared between the two paths and
 * decide whether, and which, next page is requested. refreshData relies on basePresent, which
 * dealData creates, so dealData must run before dealView. Tapping a row opens either the system
 * award screen or a web page for that record.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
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
import com.priderex.intelligence_education.ui.activity.IdentityLogSystemAwardActivity
import com.priderex.intelligence_education.ui.activity.WebInfoNewActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.IdentifyHistoryAdapter
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.IdentifyHistoryListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class IdentifyHistoryLimitTimeListFragment(
) : Base2BasePresentFragment<IdentityContact.IdentityPresent>(),
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays true only while the last page came back full; once false, load-more requests nothing
     * until a refresh succeeds again.
     */
    private var canLoadmore = true
    var mRefreshLayout: SmartRefreshLayout? = null
    var rcy_wshare: RecyclerView? = null
    private var wShareAdapter: IdentifyHistoryAdapter? = null
    private val TAG = "IdentifyHistoryLongTimeListFragment"


    private var isRefresh = true
    /**
     * Next page number to request; after a refresh that returns 10 records it becomes 2.
     */
    private var mCurrentPageIndex: Int = 1
    private var mCommonLoadingDialog: CommonLoadingDialog? = null

    override fun dealData() {
        basePresent = IdentityPresent(activity as Activity)
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        mRefreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        val lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        rcy_wshare!!.layoutManager = lm
        // The adapter is given listBase itself, so the callbacks edit that list and then call
        // notifyDataSetChanged.
        wShareAdapter = IdentifyHistoryAdapter(listBase)
        rcy_wshare!!.adapter = wShareAdapter
        wShareAdapter!!.onItemClickListener = this

        //下拉和上拉监听
        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }
        mRefreshLayout!!.setOnLoadMoreListener {
            // When no more pages are expected, no request is sent and finishLoadMore(true) just
            // stops the footer spinner.
            if (canLoadmore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_nomoredata))
                mRefreshLayout!!.finishLoadMore(true)
            }
        }
        // Initial load with isPull false, so the loading dialog is used instead of the pull
        // header.
        refreshData(false)
    }

    //加载更多数据
    fun loadMoreData() {
        isRefresh = false
        basePresent!!
            .getIdentityRecordsV2(mCurrentPageIndex, 10, 1, object : IBaseViewT<IdentifyHistoryListBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: IdentifyHistoryListBean) {
                    UIUtils.dissMissDialog(mCommonLoadingDialog)
                    mRefreshLayout!!.finishLoadMore()
                    // A short page ends paging: with 7 records canLoadmore becomes false and the
                    // index stays the same; with 10 it moves on. A final page of exactly 10 allows
                    // one more request.
                    canLoadmore = obj.records.size >= 10
                    if (canLoadmore) {
                        mCurrentPageIndex++
                    }

                    listBase.addAll(obj.records)
                    // The empty view is set only when the whole list is empty, not when just this
                    // page is empty.
                    if (listBase.size <= 0) {
                        wShareAdapter!!.setEmptyView(emptyView2)
                    }
                    wShareAdapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    // The page index is not changed on failure, so the next load-more asks for the
                    // same page.
                    mRefreshLayout!!.finishLoadMore(false)
                    UIUtils.dissMissDialog(mCommonLoadingDialog)
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }

    fun refreshData(isPull: Boolean) {
        // A pull refresh already shows the layout's own header, so the dialog is only for
        // refreshes not started by a pull.
        if (!isPull)
            UIUtils.showDialog(mCommonLoadingDialog)
        isRefresh = true
        mCurrentPageIndex = 1

        basePresent!!
            .getIdentityRecordsV2(mCurrentPageIndex, 10, 1, object : IBaseViewT<IdentifyHistoryListBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: IdentifyHistoryListBean) {
                    UIUtils.dissMissDialog(mCommonLoadingDialog)
                    // The old rows are cleared only on success, so a failed refresh keeps the
                    // current list on screen.
                    mCurrentPageIndex = 1
                    listBase.removeAll(listBase)
                    mRefreshLayout!!.finishRefresh()
                    canLoadmore = obj.records.size >= 10
                    if (canLoadmore) {
                        mCurrentPageIndex++
                    }

                    listBase.addAll(obj.records)
                    if (listBase.size <= 0) {
                        wShareAdapter!!.setEmptyView(emptyView2)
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
        // rcy_wshare is null until dealView runs, so this blocks a request before the views and
        // adapter exist; after that, each time the page becomes visible it reloads from page 1.
        if(isVisibleToUser&&null!=rcy_wshare){
            refreshData(false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // position indexes listBase directly, which works because the adapter was built on that
        // same list.
        var bean=listBase[position]as IdentifyHistoryListBean.RecordsBean



        // Status 2 records from type 1 open the award screen; every other record opens the H5 log
        // page, with the user's token and logId in the URL.
        if(bean!!.getStatus()==2&&bean.getFromType()==1){
            startActivity(Intent(context,IdentityLogSystemAwardActivity::class.java))
        }else{
            var intent = Intent(context, WebInfoNewActivity::class.java)
            intent.putExtra(
                "weburl",
                IntelligenceEduUrlConstant.BASE_URL_H5 + "#/log/" +bean!!.getIdentityId() + "?token=" + UserInfoManager.getIns()
                    .getToken() + "&logId=" + bean!!.getLogId()
            )
            intent.putExtra("title", getWebViewTitle(bean!!.getStatus()))
            // The logged URL leaves out the token query parameter.
            LogUtils.d(
                IntelligenceEduUrlConstant.BASE_URL_H5 + "#/log/" + bean!!.getIdentityId() + "?logId=" + bean!!.getLogId()
            )
            startActivity(intent)
        }


    }

    /**
     * Maps record status to the web page title; any code other than 0 to 3 gets the error title.
     */
    private fun getWebViewTitle(status: Int) = when (status) {
        0 -> "平台撤回"
        1 -> "平台审核中"
        2 -> "已获得"
        3 -> "申请驳回"
        else -> "状态错误"
    }

}
