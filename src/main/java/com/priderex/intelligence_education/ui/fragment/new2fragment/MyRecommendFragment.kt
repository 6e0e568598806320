/*
 * Shows a paged, pull-to-refresh list of the user's recommendation records, fetched through
 * BooksRecPresent with a status filter taken from the fragment arguments. dealData builds the
 * presenter, and dealView wires the list, adapter and refresh layout and then starts the first
 * load. The presenter answers through onsucess or onfailed, and the shared isRefresh flag tells
 * those callbacks whether to replace the list or append to it. Deleting an item goes through a
 * confirm dialog, then the presenter, then a reload from page one.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.MyRecBokListBean
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.activity.MyRecDetailsActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.MyRecBooksAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class MyRecommendFragment : BaseNewFragment(), BooksRecContact.IBooksRecView,
    BaseQuickAdapter.OnItemClickListener, MyRecBooksAdapter.DelNotPassListener,
    BooksRecContact.IBooksRecDelUnPassCallBack
{


     var rcy_wshare : RecyclerView?=null

     var mRefreshLayout : SmartRefreshLayout?=null
      // Created in dealData, and every request path dereferences it with !!, so a load started
      // before dealData has run throws.
      private var booksRecPresent : BooksRecContact.IBooksRecPresent?=null


    private val TAG = "WShareFragment"


    // Reloads from page one after a delete, so the removed row disappears and paging starts over.
    override fun onDelUnpassSucess(obj: Any) {
        refreshData(false)
        ToastHelper.toastMultiShortCenter(obj.toString())
        UIUtils.dissMissDialog(mCommonLoadingDialog)
    }

    override fun onDelUnpassFailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        UIUtils.dissMissDialog(mCommonLoadingDialog)
    }

    // The adapter calls this for a delete action. The request is sent only after the right-hand
    // confirm button, and its outcome comes back through onDelUnpassSucess or onDelUnpassFailed.
    override fun ondelPressed(recommendId: String) {
        val tipsDialog = CommonTipsDialog(context)
        tipsDialog.showTips()
        tipsDialog
            .setTitle("提示")
            .setTipsContent("确定删除?")
            .setLeftButtonText("取消")
            .setRightButtonText("确定")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    tipsDialog.dismiss()
                    UIUtils.showDialog(mCommonLoadingDialog)
                    booksRecPresent!!.delUnPassRecommend(recommendId,this@MyRecommendFragment)
                }

                override fun onLeftClick() {
                    tipsDialog.dismiss()
                }
            })



    }

    // Cleared when a page returns fewer than 10 records. While it is false, a load-more gesture
    // only shows a no-more-data toast and ends the load.
    private var canLoadmore =true
    // dealData sets this to the myrecType argument minus one, and every request sends it as the
    // status filter, so myrecType 2 requests status 1.
    private var status=-1//初始状态


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {


        val intent= Intent(context, MyRecDetailsActivity::class.java)

        // The rows in list come from bean.records, so this cast expects each row to be a
        // RecordsBean before it is passed to the details screen.
        intent.putExtra("currentRecItemInfo",list.get(position) as MyRecBokListBean.RecordsBean)
        startActivity(intent)

    }


    private var wShareAdapter : MyRecBooksAdapter ?= null
    // refreshData and loadMoreData set this just before each request, and the callbacks read it.
    // With two requests in flight, the later one decides how both replies are handled.
    private var isRefresh = true


    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.fragment_list_withoutsearch
    }

    override fun clearRequest() {
    }

    override fun onsucess(obj: Any) {

        UIUtils.dissMissDialog(mCommonLoadingDialog)
        val bean=obj  as MyRecBokListBean
        // A refresh replaces the whole list and resets paging, while a load-more reply appends to
        // it.
        if (isRefresh) {
            mCurrentPageIndex=1
            list.removeAll(list)
            mRefreshLayout!!.finishRefresh()
        } else {
            mRefreshLayout!!.finishLoadMore()
        }
        // The page size is 10, so a short page marks the end. For example, a refresh that returns
        // 10 records sets the index to 1 and then 2, so the next load-more asks for page 2. If
        // that returns 4 records, canLoadmore turns false and the index stays 2.
        if (bean.records.size<10){
            canLoadmore=false
        }else{
            canLoadmore=true
            mCurrentPageIndex++
        }
        list.addAll(bean.records)

        // This is set only when nothing is in the list after the merge. emptyView2 comes from the
        // base class.
        if (list.size<=0){
            wShareAdapter!!.emptyView=emptyView2
        }
        wShareAdapter!!.notifyDataSetChanged()
    }

    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        // The refresh layout must be told which gesture ended, and false marks it as failed. The
        // list and the page index are left unchanged.
        if (isRefresh) mRefreshLayout!!.finishRefresh(false) else mRefreshLayout!!.finishLoadMore(false)
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun dealData() {

        booksRecPresent=BooksRecPresent(requireActivity())
        booksRecPresent?.setLifeCycleOwner(this)

        // arguments must be present with myrecType set, because a missing bundle throws here.
        status=arguments!!.getInt("myrecType")-1
    }

    private val list=ArrayList<MultiItemEntity>()
    private var mCommonLoadingDialog : CommonLoadingDialog?=null

    override fun dealView() {
        rcy_wshare=getMContentView()!!.findViewById(R.id.rcy_wshare) as RecyclerView
        mRefreshLayout=getMContentView()!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcy_wshare!!.layoutManager = linearLayoutManager
        wShareAdapter =
            MyRecBooksAdapter(list)
        rcy_wshare!!.adapter = wShareAdapter
        wShareAdapter!!.setOnItemClickListener(this)
        wShareAdapter!!.setOnDelNotPassListener(this)

        mRefreshLayout!!.setOnRefreshListener { refreshLayout ->
            refreshData(true)
            Log.d(TAG, "onRefresh: ")
        }
        mRefreshLayout!!.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadmore){
                    loadMoreData()
                }else{
                    val string=getString(com.priderex.intelligence_education.R.string.intelliedu_str_nomoredata)
                    ToastHelper.toastMultiShortCenter(string)
                    mRefreshLayout!!.finishLoadMore(true)

                }
                Log.d(TAG, "onLoadMore: ")
            }
        })
        // The first load takes the non-pull path, which asks for the loading dialog instead of the
        // pull spinner.
        refreshData(false)

    }

    // The next page to request. Only onsucess advances it or resets it.
    private var mCurrentPageIndex = 1
    fun loadMoreData() {
        isRefresh=false
        booksRecPresent!!.getMyRecommend(status,mCurrentPageIndex,10, BooksRecContact.toViewT(this))
    }

    fun refreshData(isPull: Boolean) {
        if (!isPull) UIUtils.showDialog(mCommonLoadingDialog)
        isRefresh=true
        // This always asks for page 1. onsucess then clears the list and resets mCurrentPageIndex.
        booksRecPresent!!.getMyRecommend(status,1,10, BooksRecContact.toViewT(this))
    }
}
