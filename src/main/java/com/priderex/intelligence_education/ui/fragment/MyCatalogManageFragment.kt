/*
 * Shows the signed-in user's own catalogs as a single-column list, loaded from the presenter's
 * queryAllCatalogByUser in pages of 10 records. refreshData reloads page 1 and replaces the
 * contents of listBase. loadMoreData appends the page at mCurrentPageIndex for as long as
 * canLoadMore holds. The adapter is built over listBase itself, so every callback changes listBase
 * first and then calls notifyDataSetChanged. Tapping a row opens a VideoCatalogByMyselfDialog for
 * that opus, and its dismiss callback removes or updates the row. The list reloads when the view
 * is built, when the fragment is shown again, and on request code 1282.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.MyCatalogManageAdapter
import com.priderex.intelligence_education.ui.dialog.VideoCatalogByMyselfDialog
import com.priderex.common.Utils.ButtonClickUtil
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/***
 * 我的目录管理
 */
class MyCatalogManageFragment() : Base2BasePresentFragment<LiveContact.ILivePresent>() {
    internal var adapter: MyCatalogManageAdapter? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var rcy_wshare: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var img_to_top: ImageView? = null

    private var lastClickTime: Long? = 0 //上一次点击事件
    private var loadCache = true
    /**
     * Number of the next page to request. A refresh resets it to 1 and moves it to 2 only if a
     * full page of 10 arrives.
     */
    private var mCurrentPageIndex = 1
    /**
     * Turns false once a page returns fewer than 10 records. A pull-up after that shows a toast
     * instead of sending a request.
     */
    private var canLoadMore = true

    override fun getLayoutId(): Int = R.layout.fragment_my_catalog_manage

    override fun needCommonLoading(): Boolean = true

    override fun dealData() {
        // The presenter is built from the host context, so this fragment must be attached to an
        // Activity.
        setBasePresent(LivePresent(context as Activity))
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        this.refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)

        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        // A pull-down always reloads from page 1 and discards the rows already loaded.
        refreshLayout!!.setOnRefreshListener {
            refreshData()
        }

        // When there is nothing more to load, finishLoadMore must still be called, or the footer
        // keeps spinning.
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }


        // A span count of 1 turns the grid into a plain vertical list.
        gridLayoutManager = GridLayoutManager(getContext(), 1)
        rcy_wshare!!.layoutManager = gridLayoutManager
        adapter = MyCatalogManageAdapter(listBase)
        adapter!!.setOnClickListener(object : MyCatalogManageAdapter.ClickListener {
            override fun onClick(position: Int, type: Int, info: SearchProductionResultBean.ProductionRecords) {

                LogUtils.e("position" + position.toString() + "  type" + type.toString())

                // The dialog is built only when ButtonClickUtil.isFastClick returns true for this
                // tap.
                if (ButtonClickUtil.isFastClick()) {



                    // Each accepted tap builds a new dialog for the tapped record's opusId, so the
                    // isShowing check below applies to that new instance.
                    videoCatalogDialog = VideoCatalogByMyselfDialog(requireContext(), info.opusId.toString())
                    if (!videoCatalogDialog!!.isShowing()) {
                        // The row position is handed to the dialog so that its dismiss callback
                        // can report it back and the matching listBase entry can be updated.
                        videoCatalogDialog!!.setPosition(position)
                        videoCatalogDialog!!.setOnDismissListener(object :
                            VideoCatalogByMyselfDialog.OnDialogDismissListener {

                            override fun onDismiss(position: Int, total: Int) {

                                // A total of 0 means the item has no catalogs left, so its row is
                                // dropped. For example, position 2 with total 0 removes row 2 and
                                // moves later rows up. Any other total is written into
                                // catalogCount on the same row.
                                if (total == 0) {
                                    listBase.removeAt(position)
                                    if (listBase.isEmpty()) {
                                        adapter!!.setEmptyView(getEmptyView2())
                                    }
                                    adapter!!.notifyDataSetChanged()
                                } else {
                                    info.catalogCount = total
                                    listBase.set(position, info)
                                    adapter!!.notifyDataSetChanged()
                                }
                            }
                        })
                        videoCatalogDialog!!.show()
                    }
                }





            }
        }
        )
        rcy_wshare!!.adapter = adapter
        // Loads the first page as soon as the view and adapter are wired.
        refreshData()
    }

    var videoCatalogDialog: VideoCatalogByMyselfDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads only if dealView has already run, because rcy_wshare is set there.
        if (requestCode == 1282) {
            if (rcy_wshare != null) {
                refreshData()
            }
        }
    }

    fun refreshData() {
        // Always asks for page 1 with a size of 10, whatever mCurrentPageIndex holds.
        getBasePresent()!!.queryAllCatalogByUser(1, 10,
                object : IBaseViewT<SearchProductionResultBean> {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onsucess(obj: SearchProductionResultBean) {
                        // The page counter is reset before the response is examined, so the paging
                        // below starts again from page 1.
                        mCurrentPageIndex = 1
                        refreshLayout!!.finishRefresh()
                        // A null or empty result clears every row and shows the empty view.
                        if (obj.records == null || obj.records!!.isEmpty()) {
                            listBase.removeAll(listBase)
                            adapter!!.setEmptyView(getEmptyView2())
                            adapter!!.notifyDataSetChanged()
                            return
                        }
                        listBase.removeAll(listBase)
                        // For example, 10 records set canLoadMore to true and the index to 2. 7
                        // records set it to false and leave the index at 1.
                        if (obj.records!!.size < 10)
                            canLoadMore = false
                        else {
                            canLoadMore = true
                            mCurrentPageIndex++
                        }
                        listBase.addAll(obj.records!!)
                        if (listBase.size <= 0) {
                            adapter!!.setEmptyView(getEmptyView2())
                        }
                        adapter!!.notifyDataSetChanged()
                    }

                    // On failure the rows already shown stay in place. The empty view is set only
                    // if nothing is listed, and finishRefresh(false) ends the header as failed.
                    override fun onfailed(msg: String) {
                        LogUtils.e("返回失败")
                        if (refreshLayout != null) {
                            refreshLayout!!.finishRefresh(false)
                        }
                        if (listBase.isEmpty()) {
                            adapter!!.setEmptyView(getEmptyView2())
                        }
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                }
        )
    }

    fun loadMoreData() {
        // Requests the page the last successful load pointed to.
        getBasePresent()!!.queryAllCatalogByUser(mCurrentPageIndex, 10,
                object : IBaseViewT<SearchProductionResultBean> {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onsucess(obj: SearchProductionResultBean) {
                        refreshLayout!!.finishLoadMore()
                        // An empty page returns without changing canLoadMore or the index, so the
                        // next pull-up asks for the same page again.
                        if (obj.records == null || obj.records!!.isEmpty()) {
                            return
                        }
                        if (obj.records!!.size < 10)
                            canLoadMore = false
                        else {
                            canLoadMore = true
                            mCurrentPageIndex++
                        }
                        // New records are appended after the existing rows, keeping the order in
                        // which the pages arrived.
                        listBase.addAll(obj.records!!)
                        if (listBase.size <= 0) {
                            adapter!!.setEmptyView(getEmptyView2())
                        }
                        adapter!!.notifyDataSetChanged()
                    }

                    override fun onfailed(msg: String) {

                        if (refreshLayout != null) {
                            refreshLayout!!.finishLoadMore(false)
                        }
                        if (listBase.isEmpty()) {
                            adapter!!.setEmptyView(getEmptyView2())
                        }
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                }
        )
    }

    /**
     * Fires when a fragment transaction hides or shows this fragment. Showing it again reloads
     * page 1.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:${hidden}")
        //页面重新显示时刷新数据
        if (!hidden) {
            refreshData()
        }
    }

    /**
     * Only logs whether the fragment is hidden. No reload happens here.
     */
    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment", "onResume: ${isHidden}")
    }


    //双击滚动到顶部
    fun onDoubleTap() {
        // Scrolls only while the fragment is resumed and visible and has at least one row, so a
        // hidden or empty list is left alone.
        if (this.isResumed && !this.isHidden && listBase != null && listBase.size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }


}
