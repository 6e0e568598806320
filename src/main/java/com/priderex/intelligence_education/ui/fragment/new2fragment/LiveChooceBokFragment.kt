/*
 * Shows a grid of books for one tab of LiveChoiceBokActivity and hands the tapped book's name and
 * id back to the screen that opened it. dealData reads the arguments and creates the presenters,
 * and dealView then builds the list, so dealData must run first. refreshData reloads from page 1
 * and loadMore appends the next page, both through LivePresent.searchBook with the tab's id and
 * the activity's keyword. They share listBase, mCurrentPageIndex and canLoadMore. When the list is
 * empty, its placeholder button checks recommendation rights and opens the book recommendation
 * route.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.baseview.present.BasePresent
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.LiveChoiceBokActivity
import com.solvoto.book.ui.adapter.HomeBokRecSubAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.book.RecordBokBeanV2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solvoto.book.present.IBooksRecPresent
import com.solvoto.book.ui.activity.BokDetailActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveChooceBokFragment : Base2BasePresentFragment<LiveContact.ILivePresent>(),
    BaseQuickAdapter.OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch
    }


    /**
     * Handles taps for the adapter, because dealView registers this fragment last. It sends the
     * book's name and its bookId as a string back through setResult and closes the host activity,
     * so the caller reads the "bookName" and "bokId" extras.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The cast assumes listBase holds only RecordBokBeanV2, which holds because both loaders
        // add only BokListBeanV2.records.
        val item = listBase[position] as RecordBokBeanV2
        //回传数据
        var intent = Intent()
        intent.putExtra("bookName", item.name)
        intent.putExtra("bokId", item.bookId.toString())
        (context as Activity).setResult(100, intent)
        (context as Activity).finish()


    }

    var rcy_wshare: RecyclerView? = null

    /**
     * Tab position from the arguments. Only index 0 loads as soon as its view is built, and the
     * other tabs load when setUserVisibleHint reports them visible.
     */
    private var index = 0
    private var searchKey = ""
    private var status: String = ""
    private var name: String = ""
    lateinit var emptyViewRec: View

    private val TAG: String ="LiveChooceBokFragment"

    private var refreshLayout: SmartRefreshLayout? = null
    private var wShareAdapter: HomeBokRecSubAdapter? = null
    private var chooceFlag = false
    /**
     * Runs before dealView, which needs basePresent and status to be set. mBooksRecPresent comes
     * from the ARouter service lookup, not a constructor.
     */
    override fun dealData() {
        mBooksRecPresent= ARouter.getInstance().navigation(IBooksRecPresent::class.java)

        basePresent = LivePresent(context as Activity)
        status = requireArguments().getString("id", "")
        name = requireArguments().getString("name", "")
        index = requireArguments().getInt("index", 0)
        chooceFlag = requireArguments().getBoolean("chooceFlag", false)
        // Clears the list shared with the adapter, so a rebuilt fragment does not keep rows from
        // an earlier instance.
        listBase.removeAll(listBase)
    }

    override fun dealView() {
        emptyViewRec = LayoutInflater.from(context).inflate(R.layout.layout_empty_rec, null, false)

        // OnDelayClickListener hands clicks to onMultiClick, so the check below is started from
        // there.
        emptyViewRec.findViewById<Button>(R.id.btn_gorec).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {

                showLoading(false,true)
                // Runs on the main dispatcher, so the loading dialog, toasts and navigation can be
                // called directly after the suspending checkAuthority returns.
                CoroutineScope(Dispatchers.Main + Job()).launch {
                    try {
                        val result=mBooksRecPresent!!.checkAuthority()
                        finishLoading()
                        //查询成功
                        if (result!!.code==200){

                            ARouter.getInstance().build("/book/bookrec").
                                withInt("MountCanRecPerDay",result.data!!.maxRecommend).navigation()
                            SpUtil.getIns().putIntConent("basicAic", result.data!!.basicAic)


                        }else{
                            toast(result.msg)
                        }
                    }catch (e:Exception){
                        finishLoading()
                        toast("网络连接错误")
                    }
                }
            }
        })

        // The refresh layout's id comes from the setting module's R class, which the shared layout
        // fragment_list_withoutsearch must contain.
        refreshLayout = mContentView!!.findViewById<SmartRefreshLayout?>(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
            }
        })
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // canLoadMore is set by the last response. After a short page, pulling up only
                // stops the animation and shows a toast, with no request sent.
                if (canLoadMore) {
                    loadMore()
                } else {
                    refreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                }
            }

        })
        rcy_wshare = mContentView!!.findViewById<RecyclerView>(R.id.rcy_wshare)

        val gridLayoutManager = GridLayoutManager(context, 4)
        rcy_wshare!!.layoutManager = gridLayoutManager
        // The adapter wraps listBase itself rather than a copy, so the loaders change that list
        // and then call notifyDataSetChanged.
        wShareAdapter = HomeBokRecSubAdapter(listBase)
        wShareAdapter!!.setChooseFlog(chooceFlag)
        wShareAdapter!!.setEmptyView(emptyViewRec)


        wShareAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {


                var intent = Intent(context, BokDetailActivity::class.java)
              var item = listBase[position] as RecordBokBeanV2
                intent.putExtra("bokId", item.toString())
                this@LiveChooceBokFragment.startActivity(intent)
            }

        })

        rcy_wshare!!.adapter = wShareAdapter
        wShareAdapter!!.setOnItemClickListener(this)

        if (index == 0) {
            refreshData(false)
        }


    }

    private var mCurrentPageIndex = 1
    fun refreshData(isPull: Boolean) {
        // A refresh always restarts at page 1; the page counter is only reset and advanced after a
        // successful response, so a failed refresh keeps the paging of the list still shown.

        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // The call always asks for page 1 with a page size of 20. The keyword is read from the
        // host activity on each call, so the fragment works only inside LiveChoiceBokActivity.
        basePresent!!.searchBook(
            status,
            (context as LiveChoiceBokActivity).getKeyWord(),
            1,
            20,
            1,
            object : IBaseView {
                override fun clearRequest() {

                }

                override fun onsucess(obj: Any) {

                    finishLoading()
                    refreshLayout!!.finishRefresh()

                    var v = obj as BokListBeanV2

                    // Replaces the whole list only after a successful response, so a failed
                    // refresh leaves the shown rows in place.
                    listBase.removeAll(listBase)
                    mCurrentPageIndex = 1
                    listBase.addAll(v.records)
                    // A full page means more may follow. For example, 20 records set the next page
                    // to 2, while 13 records leave it at 1 and stop further paging.
                    canLoadMore = v.records.size >= 20
                    if (canLoadMore)
                        mCurrentPageIndex ++
                    if (listBase.size <= 0) {
                        wShareAdapter!!.setEmptyView(emptyViewRec)
                    }
                    wShareAdapter!!.notifyDataSetChanged()
                    refreshLayout!!.finishRefresh()
                }

                // Ends the dialog and the pull animation without touching the list or the page
                // counter.
                override fun onfailed(msg: String) {
                    finishLoading()
                    refreshLayout!!.finishRefresh()
                    if (listBase.size <= 0) {
                        wShareAdapter!!.setEmptyView(emptyViewRec)
                    }
                    wShareAdapter!!.notifyDataSetChanged()
                }

            })


    }

    private var canLoadMore = true
    fun loadMore() {

        // Requests mCurrentPageIndex, which points at the page after the last full one that
        // arrived.
        basePresent!!.searchBook(
            status,
            (context as LiveChoiceBokActivity).getKeyWord(),
            mCurrentPageIndex,
            20,
            1,
            object : IBaseView {
                override fun clearRequest() {

                }

                override fun onsucess(obj: Any) {

                    var v = obj as BokListBeanV2
                    // Appends rather than replaces. After pages 1 and 2 arrive full, the counter
                    // is 3 and the list holds 40 rows.
                    listBase.addAll(v.records)
                    canLoadMore = v.records.size >= 20
                    if (canLoadMore)
                        mCurrentPageIndex ++
                    if (listBase.size <= 0) {
                        wShareAdapter!!.setEmptyView(emptyViewRec)
                    }
                    wShareAdapter!!.notifyDataSetChanged()
                    refreshLayout!!.finishLoadMore()


                }

                // On failure the page counter is unchanged, so the next pull asks for the same
                // page again.
                override fun onfailed(msg: String) {
                    if (listBase.size <= 0) {
                        wShareAdapter!!.setEmptyView(emptyViewRec)
                    }
                    wShareAdapter!!.notifyDataSetChanged()
                    ToastHelper.toastMultiShortCenter(msg)
                    refreshLayout!!.finishLoadMore()
                }

            })


    }
    var mBooksRecPresent: IBooksRecPresent?=null
    /**
     * Reloads the tab each time it becomes visible. The null check skips calls that arrive before
     * dealView has built the views, because refreshData needs refreshLayout and the adapter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Log.d("wasonvisiblehint","setUserVisibleHint")
        super.setUserVisibleHint(isVisibleToUser)

        if (userVisibleHint) {
            if (refreshLayout != null)
                refreshData(false)
        }


    }


}
