/*
 * Lists comments fetched page by page through the presenter's queryAllCommentByUser in a
 * one-column grid, and lets each one be deleted after a confirmation dialog. basePresent is set in
 * dealData and dereferenced with !! by every request, so dealData must run before dealView, which
 * ends by calling refreshData. Pull-to-refresh reloads page 1 and replaces the contents of
 * listBase, while load-more appends the page held in mCurrentPageIndex as long as canLoadMore
 * allows it. Every successful request or deletion edits listBase in place and then notifies the
 * adapter, which shares that list and shows emptyView2 when it is left empty.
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
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.MyCommentItemAdapter
import com.priderex.common.Utils.ButtonClickUtil
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MyCommentManageFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {
    private var adapter: MyCommentItemAdapter? = null
    private var rcy_wshare: RecyclerView? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var refreshLayout: SmartRefreshLayout? = null
    private var img_to_top: ImageView? = null
    private var lastClickTime: Long? = 0
    private var loadCache = true
    /**
     * Next page number for load-more to request; refreshData resets it to 1, and it advances by
     * one only after a full page of 10 arrives.
     */
    private var mCurrentPageIndex = 1
    //是否还能加载更多
    private var canLoadMore = true

    override fun dealData() {
        setBasePresent(LivePresent(context as Activity))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_comment_manage
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        // Pulling down always reloads from page 1 and discards any appended pages.
        refreshLayout!!.setOnRefreshListener {
            refreshData()
        }
        // When the last page came back short, load-more shows a toast and calls finishLoadMore so
        // the footer does not stay in its loading state.
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMoreData()
            } else {
                //没有更多数据
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }
        // A span count of 1 makes the grid act as a single vertical column.
        gridLayoutManager = GridLayoutManager(context, 1)
        rcy_wshare!!.layoutManager = gridLayoutManager
        // The adapter holds the same listBase that the request callbacks change, so each change
        // only needs notifyDataSetChanged.
        adapter = MyCommentItemAdapter(listBase)
        adapter!!.setOnClickListener(object : MyCommentItemAdapter.ClickListener {
            override fun onClick(position: Int, type: Int, info: SearchProductionResultBean.ProductionRecords) {
                LogUtils.e("position$position  type$type")
                // The confirmation dialog opens only when ButtonClickUtil.isFastClick() returns
                // true; otherwise the tap is ignored.
                if (ButtonClickUtil.isFastClick()) {
                    DeleteDraftsDialog(context!!)
                        .apply {
                            show()
                            setDeleteDetail("确定删除该留言？")
                            setOnClickListener(object : DeleteDraftsDialog.OnClickListener {
                                override fun onClick() {
                                    // The delete request is sent only after the user confirms in
                                    // the dialog.
                                    deleteComment(info)
                                }
                            })
                        }
                }
            }
        })
        rcy_wshare!!.adapter = adapter
        refreshData()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads only for request code 0x502, and only once dealView has set up the list;
        // resultCode and data are not checked.
        if (requestCode == 0x502) {
            if (rcy_wshare == null) return
            refreshData()
        }
    }

    fun refreshData() {
        // Always asks for page 1 with a page size of 10.
        basePresent!!.queryAllCommentByUser(1, 10,
            object : IBaseViewT<SearchProductionResultBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: SearchProductionResultBean) {
                    // Example: 10 records set canLoadMore to true and mCurrentPageIndex to 2 for
                    // the next load-more; 7 records set canLoadMore to false and leave the index
                    // at 1.
                    mCurrentPageIndex = 1
                    refreshLayout!!.finishRefresh()
                    if (null == obj.records || obj.records.isEmpty()) {
                        // Empties the shared list in place rather than replacing it, so the
                        // adapter keeps working on the same object.
                        listBase.removeAll(listBase)
                        adapter!!.setEmptyView(emptyView2)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        listBase.removeAll(listBase)
                        if (obj.records.size < 10) {
                            canLoadMore = false
                        } else {
                            canLoadMore = true
                            mCurrentPageIndex += 1
                        }
                        listBase.addAll(obj.records)
                        if (listBase.size <= 0) {
                            adapter!!.setEmptyView(emptyView2)
                        }
                        adapter!!.notifyDataSetChanged()
                    }
                }

                // On failure the existing items are kept, and the empty view is set only when
                // nothing had been loaded before.
                override fun onfailed(msg: String) {
                    LogUtils.e("返回失败")
                    if (refreshLayout != null) {
                        refreshLayout?.finishRefresh(false) // 结束刷新
                    }
                    if (listBase.isEmpty()) {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }

    fun loadMoreData() {
        // Requests the page recorded after the last full page, again with a size of 10.
        basePresent!!.queryAllCommentByUser(mCurrentPageIndex, 10,
            object : IBaseViewT<SearchProductionResultBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: SearchProductionResultBean) {
                    refreshLayout!!.finishLoadMore()
                    // An empty page only closes the footer; the list, the page index and
                    // canLoadMore stay as they were.
                    if (null == obj.records || obj.records.isEmpty()) {
                        return
                    } else {
                        if (obj.records.size < 10) {
                            canLoadMore = false
                        } else {
                            canLoadMore = true
                            mCurrentPageIndex += 1
                        }
                        // New records are added after the existing ones and never replace them.
                        listBase.addAll(obj.records)
                        if (listBase.size <= 0) {
                            adapter!!.setEmptyView(emptyView2)
                        }
                        adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onfailed(msg: String) {
                    if (refreshLayout != null) {
                        refreshLayout?.finishLoadMore(false) // 结束加载
                    }
                    if (listBase.isEmpty()) {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }

    fun deleteComment(info: SearchProductionResultBean.ProductionRecords) {
        // Deletes by the record's id; the list changes only after the presenter reports success.
        basePresent!!.deleteCommentById(info.id,
            object : IBaseViewT<Any> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: Any) {
                    // Removes that same record object from the shared list instead of reloading
                    // the pages.
                    listBase.remove(info)
                    if (null == listBase || listBase.isEmpty()) {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }


    /**
     * Each time the fragment is shown again, the list is rebuilt from page 1.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:" + hidden)
        if (!hidden) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment", "onResume: $isHidden")
    }

    /**
     * Scrolls to the top only while the fragment is resumed, visible and holding items; a call
     * while it is hidden or empty does nothing.
     */
    fun onDoubleTap() {
        if (isResumed && !isHidden) {
            if (listBase != null && listBase.size > 0) {
                rcy_wshare!!.scrollToPosition(0)
            }
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

}
