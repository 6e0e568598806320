/*
 * Shows the user's expand records in a one-column list with pull-to-refresh and paged loading, and
 * handles taps on each row. dealData installs a LivePresent as basePresent; dealView then wires
 * the views and calls refreshData for the first load. Every later query, unbind and reload goes
 * through that presenter and reports back through IBaseViewT callbacks. refreshData and
 * loadMoreData share mCurrentPageIndex and canLoadMore: refreshData resets them and loadMoreData
 * advances them, and both write into listBase, which the adapter draws. A row tap opens a share
 * sheet, opens an edit screen, or asks for confirmation and then unbinds the expand record.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.wechat.WRKShareUtil
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.CompileReleaseVideoSuccussActivity
import com.priderex.intelligence_education.ui.adapter.MyExpandManageAdapter
import com.priderex.common.Utils.ButtonClickUtil
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Typed on LiveContact.ILivePresent, so basePresent offers the queryAllExpandByUser and
 * unbindExpandById calls used below.
 */
class MyExpandManageFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {

    override fun getLayoutId() = R.layout.fragment_my_expand_manage

    private var rcy_wshare: RecyclerView? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var adapter: MyExpandManageAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var img_to_top: ImageView? = null
    private var lastClickTime: Long? = 0
    private var loadCache = true
    /**
     * The presenter must be set before refreshData runs, because every request dereferences
     * basePresent with !!.
     */
    override fun dealData() {
        setBasePresent(LivePresent(context as Activity))
    }

    override fun dealView() {
        rcy_wshare = getMContentView()!!.findViewById(R.id.rcy_wshare)
        refreshLayout = getMContentView()!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout = getMContentView()!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener {
            refreshData()
        }
        // Once a short page has set canLoadMore to false, the footer closes at once with a toast
        // and no request is sent.
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) loadMoreData() else {
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }

        // A span count of 1 makes the grid a single column.
        gridLayoutManager = GridLayoutManager(context, 1)
        rcy_wshare!!.layoutManager = gridLayoutManager
        // The adapter is built on getListBase(), so later edits to that list show after
        // notifyDataSetChanged.
        adapter = MyExpandManageAdapter(getListBase())
        adapter!!.setOnClickListener(object : MyExpandManageAdapter.ClickListener {

            override fun onClick(position: Int, type: Int, info: SearchProductionResultBean.ProductionRecords) {
                LogUtils.e("position" + position + "  type" + type)


                // A tap acts only when ButtonClickUtil.isFastClick returns true; otherwise it is
                // dropped.
                if (ButtonClickUtil.isFastClick()) {
                    // Type 1 shares, type 2 edits and type 3 unbinds; any other type does nothing.
                    if (type == 1) {
                        showVShare(info)
                    } else if (type == 2) {
                        // The record goes across as JSON so the next screen can rebuild it, and
                        // position lets a returned record be put back with setPositionDate.
                        val intent = Intent(context, CompileReleaseVideoSuccussActivity::class.java)
                        intent.putExtra("courseId", info.opusExpandId.toString())
                        intent.putExtra("compile", true)
                        intent.putExtra("isExpand", true)
                        intent.putExtra("position", position)
                        intent.putExtra("info", Gson().toJson(info))
                        intent.putExtra("resultCode", 104)
                        startActivityForResult(intent, 1)
                    } else if (type == 3) {
                        // The dialog is shown before its texts are set, and confirming calls
                        // UnbindExpand with the same record object as the tapped row.
                        val dialog = DeleteDraftsDialog(context!!)
                        dialog.show()
                        dialog.setDeleteDetail("解除拓展后该视频将成为独立视频，是否继续？")
                        dialog.setDeteleHint("")
                        dialog.setButtonText("取消", "继续")
                        dialog.setOnClickListener(object : DeleteDraftsDialog.OnClickListener {
                            override fun onClick() {
                                UnbindExpand(info)
                            }
                        })

                    }
                }
            }
        })
        rcy_wshare!!.adapter = adapter
        refreshData()
    }

    /**
     * Replaces one row in the adapter's list and redraws every row; a position outside the list
     * makes set throw IndexOutOfBoundsException.
     */
    fun setPositionDate(position: Int, info: SearchProductionResultBean.ProductionRecords) {
        getListBase().set(position, info)
        adapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1282 reloads; the null check skips the reload if dealView has not yet
        // found the list view.
        if (requestCode == 1282 && rcy_wshare != null) {
            refreshData()
        }
    }


    /**
     * Page number that loadMoreData asks for next; refreshData always fetches page 1.
     */
    private var mCurrentPageIndex = 1
    /**
     * Becomes false once a page brings back fewer than 10 records, the page size used by both
     * queries.
     */
    private var canLoadMore = true

    /**
     * Fetches page 1 with 10 records and replaces the whole list with it.
     */
    fun refreshData() {
        this.basePresent!!.queryAllExpandByUser(1, 10, object : IBaseViewT<SearchProductionResultBean> {
            override fun onfailed(msg: String) {
                LogUtils.e("返回失败")
                refreshLayout?.finishRefresh(false)//true成功刷新，false失败刷新

                // On failure, rows already shown are kept, and the empty view is set only when the
                // list has nothing in it.
                if (listBase.isEmpty()) {
                    adapter!!.setEmptyView(getEmptyView2())
                }

                ToastHelper.toastMultiShortCenter(msg)

            }

            override fun onsucess(data: SearchProductionResultBean) {
                mCurrentPageIndex = 1
                //获取到数据
                refreshLayout!!.finishRefresh()//true成功刷新，false失败刷新
                // A null or empty result clears the old rows and shows the empty view.
                if (data.records == null || data.records.isEmpty()) {
                    listBase.removeAll(listBase)//清理掉数据
                    adapter!!.setEmptyView(getEmptyView2())
                    adapter!!.notifyDataSetChanged()
                    return
                }
                // Removing the list from itself empties it before the new page goes in.
                listBase.removeAll(listBase)//清理掉数据
                // Example: 10 records set canLoadMore to true and the index to 2, so the next
                // pull-up asks for page 2; 7 records stop further loads and leave the index at 1.
                if (data.records.size < 10) {
                    //没有更多数据
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex++
                }
                listBase.addAll(data.records)
                if (listBase.size <= 0) {
                    adapter!!.setEmptyView(getEmptyView2())
                }
                adapter!!.notifyDataSetChanged()
            }

        })
    }

    /**
     * Appends page mCurrentPageIndex to the rows already shown, without clearing them.
     */
    fun loadMoreData() {
        this.basePresent!!.queryAllExpandByUser(mCurrentPageIndex, 10, object : IBaseViewT<SearchProductionResultBean> {
            override fun onfailed(msg: String) {
                refreshLayout?.finishLoadMore(false)//true成功刷新，false失败刷新
                if (listBase.isEmpty()) {
                    adapter!!.setEmptyView(getEmptyView2())
                }
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun onsucess(data: SearchProductionResultBean) {
                //获取到数据
                refreshLayout!!.finishLoadMore()//true成功刷新，false失败刷新
                // An empty page returns without changing canLoadMore or the index, so the next
                // pull-up requests the same page again.
                if (data.records == null || data.records.isEmpty()) {
                    return
                }
                if (data.records.size < 10) {
                    //没有更多数据
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    // Example: after a full refresh the index is 2; a full page 2 moves it to 3,
                    // and a page of 4 records stops further loads.
                    mCurrentPageIndex++
                }
                listBase.addAll(data.records)
                if (listBase.size <= 0) {
                    adapter!!.setEmptyView(getEmptyView2())
                }
                adapter!!.notifyDataSetChanged()
            }
        })
    }


    /**
     * Sends both the expand id and the opus id; on success, the same record is removed from the
     * local list, with no reload from the server.
     */
    fun UnbindExpand(info: SearchProductionResultBean.ProductionRecords) {

        this.basePresent!!.unbindExpandById(info.opusExpandId, info.opusId, object : IBaseViewT<Any> {
            override fun onsucess(data: Any) {
                toast("解除拓展成功")
                listBase.remove(info)
                if (listBase.size <= 0) {
                    adapter!!.setEmptyView(getEmptyView2())
                }
                adapter!!.notifyDataSetChanged()
            }

            // On failure only a toast appears, and the row stays in the list.
            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)
            }
        })

    }


    /**
     * Builds a bottom-anchored share dialog for one record; its two share buttons and its root
     * area all close it.
     */
    fun showVShare(mVideoRollbackBean: SearchProductionResultBean.ProductionRecords) {
        val mTransactionDialog = Dialog(requireContext(), R.style.dialog)
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.layout_dilog_share_v, null, false)
        mTransactionDialog.setContentView(view)

        // The link is BASE_SHARE_URL_H5 with playId set to opusId. The description falls back to
        // str_share_default when opusName is empty, and the image falls back to videoUrl when
        // imgUrl is the string "-1". This button passes 1 where the other passes 0.
        view.findViewById<View>(R.id.img_share_quan_v).setOnClickListener { v ->
            WRKShareUtil.getInstance().shareUrlToWx(
                    IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 +
                            "?playId=" +
                            mVideoRollbackBean.opusId,
                    mVideoRollbackBean.opusName,
                    if (TextUtils.isEmpty(mVideoRollbackBean.opusName)) getString(
                            R.string.str_share_default
                    ) else mVideoRollbackBean.opusName,
                    if (!mVideoRollbackBean.imgUrl.equals("-1")) mVideoRollbackBean.imgUrl else mVideoRollbackBean.videoUrl,
                    1,
                    requireContext()
            )
            if (mTransactionDialog.isShowing) {
                mTransactionDialog.dismiss()
            }
            // The click is reported to the tracking SDK after the share call and the dismiss.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // A tap on the root view closes the dialog without sharing.
        view.findViewById<View>(R.id.ctl_root).setOnClickListener { v: View? ->
            if (mTransactionDialog.isShowing) {
                mTransactionDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        view.findViewById<View>(R.id.img_share_wechat_v).setOnClickListener { v ->
            WRKShareUtil.getInstance().shareUrlToWx(
                    IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 +
                            "?playId=" +
                            mVideoRollbackBean.opusId,
                    mVideoRollbackBean.opusName,
                    if (TextUtils.isEmpty(mVideoRollbackBean.opusName)) getString(
                            R.string.str_share_default
                    ) else mVideoRollbackBean.opusName,
                    if (!mVideoRollbackBean.imgUrl.equals("-1")) mVideoRollbackBean.imgUrl else mVideoRollbackBean.videoUrl,
                    0,
                    requireContext()
            )
            if (mTransactionDialog.isShowing) {
                mTransactionDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val dialogWindow = mTransactionDialog.window
        // 0xFFFFFF has zero alpha as an Android color int, so the window background is fully
        // transparent.
        dialogWindow!!.decorView.setBackgroundColor(0xFFFFFF)
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        dialogWindow.setWindowAnimations(R.style.dialog_anim)
        lp.width = ScreenHelper.getScreenWidth(requireContext())
        // The window is 57 percent of the screen height; for example, a screen 2000 px high gives
        // 1140 px.
        lp.height = (ScreenHelper.getScreenHeight(requireContext()) * 0.57).toInt()
        dialogWindow.attributes = lp
        val ctl_root = view.findViewById<View>(R.id.ctl_root)
        val layoutParams = ctl_root.layoutParams as ConstraintLayout.LayoutParams
        // The root view gets the same height as the window, so the layout fills the window.
        layoutParams.height = (ScreenHelper.getScreenHeight(requireContext()) * 0.57).toInt()
        ctl_root.layoutParams = layoutParams
        mTransactionDialog.show()
    }


    /**
     * Each time the fragment is shown again, page 1 is reloaded and the list and paging state are
     * reset.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:$hidden")
        if (!hidden) {
            refreshData()
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment", "onResume: " + isHidden)
    }

    /**
     * Jumps to the first row only while the fragment is resumed, visible and has rows; otherwise
     * it does nothing.
     */
    fun onDoubleTap() {
        if (isResumed && !isHidden && listBase != null && listBase.size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }
}
