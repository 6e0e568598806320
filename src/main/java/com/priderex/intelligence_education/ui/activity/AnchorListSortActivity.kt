/*
 * Shows a paged list of recommended anchors and lets the user follow or unfollow each one.
 * initData creates the PersonalPresent, and initView wires the adapter and then requests page 1 at
 * once. refreshData replaces the list, while loadMoreData appends further pages of 10; both share
 * listBase with the adapter and advance mCurrentPageIndex. Tapping a row opens that anchor's
 * personal center. The follow button arrives in onFocus, which stores the row in mCurentPosition
 * so that the presenter's later focusSuccess reply updates that same row.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.AicListNewAdapter
import com.priderex.intelligence_education.ui.adapter.new2adapter.AnchorListSortAdapter
import com.priderex.intelligence_education.utils.LoginUtls
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.HomeAnchorBean
import com.zalbenex.beans.RecAnchorsListBean
import com.zalbenex.beans.kotlin.FBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AnchorListSortActivity: ListBaseActivity<MultiItemEntity, AicListNewAdapter, PersonalContract.IPersonalPresent>(), PersonalContract.IFocusBack, PersonalContract.IFocusV5Back,AnchorListSortAdapter.FocusLisener, PersonalContract.IPersonalView {
    override fun getPageId(): String {
        return "4.2"//推荐主播
    }


    /**
     * Built over listBase itself, so changing listBase and then calling notifyDataSetChanged is
     * enough to redraw the rows.
     */
    private var anchorListSortAdapter: AnchorListSortAdapter? = null
    /**
     * Row index of the last follow tap. Both focusSuccess overloads read it, so onFocus must set
     * it before the presenter replies; a second tap before the reply moves it to the new row.
     */
    private var mCurentPosition = 0

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseRcy!!.layoutManager = linearLayoutManager
        anchorListSortAdapter = AnchorListSortAdapter(listBase)

        anchorListSortAdapter!!.setOnFocusLisener(this)
        baseRcy!!.adapter = anchorListSortAdapter
        // Row clicks open PersonCenterActivity for that anchor, passing its userId as the
        // cusUserId string extra.
        anchorListSortAdapter!!.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    val intent = Intent(this@AnchorListSortActivity, PersonCenterActivity::class.java)
                    // The position indexes listBase directly; any item that is not a
                    // HomeAnchorBean makes this cast throw.
                    val obj = listBase[position] as HomeAnchorBean
                    intent.putExtra("cusUserId", "${obj.userId}")
                    startActivity(intent)

                }
            }

        //请求数据
        refreshData(false)

        // Keeps the loading dialog from closing on an outside touch while the first page loads.
        if (mCommonLoadingDialogRoot != null) mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)

    }

    override fun initData() {
        listBase.clear()
        // refreshData casts basePresent, so this assignment must happen before initView calls
        // refreshData.
        basePresent = PersonalPresent(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "推荐主播"
    }


    override fun refreshData(isPull: Boolean) {
        // Only non-pull loads show the modal dialog; pull refreshes end through finishRefresh in
        // the callbacks.
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)

        }
         (basePresent as PersonalContract.IPersonalPresent).getRecAnchorsList(1, 10, object : IBaseViewT<RecAnchorsListBean> {
            override fun onsucess(obj: RecAnchorsListBean) {

                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // Resets to page 1 before counting this reply, so a refresh always restarts the
                // paging.
                mCurrentPageIndex = 1
                listBase.removeAll(listBase)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                // A full page means more may follow. For example, 10 records set canLoadMore and
                // move the index to 2 for loadMoreData; 7 records leave it at 1 and stop paging.
                canLoadMore = obj.records.size >= 10
                //本次加载的真实数据条数 大于等于一页的的条数时, 有加载更多
                if (canLoadMore) mCurrentPageIndex++
                listBase.addAll(obj.records)

                // The empty view is attached only when the reply left the list with no rows.
                if (listBase.size <= 0) anchorListSortAdapter!!.emptyView = emptyView2
                anchorListSortAdapter!!.notifyDataSetChanged()
            }

            // On failure the old rows stay in place; only the dialog and the refresh header are
            // closed.
            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()

                ToastHelper.toastMultiShortCenter(msg)
            }

        })

    }

    /**
     * Shows no dialog of its own and asks for mCurrentPageIndex, which a full first page left at
     * 2.
     */
    override fun loadMoreData() {
        (basePresent as PersonalContract.IPersonalPresent).getRecAnchorsList(mCurrentPageIndex, 10, object : IBaseViewT<RecAnchorsListBean> {
            override fun onsucess(obj: RecAnchorsListBean) {

                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                // For example, if page 2 returns 3 records, canLoadMore turns false and the index
                // stays at 2, so no further page is requested.
                canLoadMore = obj.records.size >= 10
                //本次加载的真实数据条数 大于等于一页的的条数时, 有加载更多
                if (canLoadMore) mCurrentPageIndex++
                listBase.addAll(obj.records)

                if (listBase.size <= 0) anchorListSortAdapter!!.emptyView = emptyView2
                anchorListSortAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()

                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    /**
     * Called by the adapter when a row's follow button is pressed.
     */
    override fun onFocus(position: Int) {

        //判断是否登录
        val intelledApplication = IntellApplication.getApp()
        // Users who are not logged in go to login, and the method returns before mCurentPosition
        // changes.
        if (!intelledApplication.isLogin) {
            LoginUtls.toLogin(this)
            return
        }
        mCurentPosition = position

        val recordsBean = listBase[mCurentPosition] as HomeAnchorBean
        // Status 2 sends a follow request at once. Any other value first asks the user to confirm
        // the unfollow.
        when (recordsBean.getStatus()) {
            2 -> {
                //去关注
                val userId = "${recordsBean.userId}"
                (basePresent as PersonalContract.IPersonalPresent).focusV5(userId, this)
            }
            else -> {
                //取消关注提示
                val tipsDialog = CommonTipsDialog(this)
                tipsDialog.showTips().setSize(0.75f).setTitle("确定不再关注TA吗?")
                    .setLeftButtonTextColor(resources.getColor(R.color.common_color_btn_login))
                    .setTitleVisiable(false).setContentVisiable(true).setTipsContent("确定不再关注TA吗?")
                    .setContentTextStyle(1)
                tipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    // Only the right button sends unfocusV5, for the bean captured when the row
                    // was tapped; the left button just closes the dialog.
                    override fun onRightClick() {
                        val userId = "${recordsBean.userId}"
                        (basePresent as PersonalContract.IPersonalPresent).unfocusV5(userId, this@AnchorListSortActivity)
                        tipsDialog.dismiss()
                    }

                    override fun onLeftClick() {
                        tipsDialog.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Both overloads share the same row update. This one also toasts the server message carried in
     * the FBean.
     */
    override fun focusSuccess(fBean: FBean, curentId: String) {
        ToastHelper.toastMultiShortCenter(fBean.message)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)


        val recordsBean = listBase[mCurentPosition] as HomeAnchorBean
        // A row with status 0 or 1 becomes 2, so its next tap sends a follow. Values not matched
        // by the when branches leave the row unchanged.
        when (recordsBean.getStatus()) {
            0 -> recordsBean.status = 2
            1 -> recordsBean.status = 2
            2 -> {
                if (fBean.status == 0) recordsBean.status = 0 else
                    recordsBean.status = 1
                recordsBean.status = 1
            }
        }


        anchorListSortAdapter!!.notifyDataSetChanged()
    }

    /**
     * The Int overload dismisses the dialog and updates the row, but shows no toast.
     */
    override fun focusSuccess(fbBean: Int, currentId: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)


        val recordsBean = listBase[mCurentPosition] as HomeAnchorBean
        when (recordsBean.getStatus()) {
            0 -> recordsBean.status = 2
            1 -> recordsBean.status = 2
            2 -> {
                if (fbBean == 0) recordsBean.status = 0 else
                    recordsBean.status = 1
                recordsBean.status = 1
            }
        }


        anchorListSortAdapter!!.notifyDataSetChanged()
    }

    /**
     * A failed follow or unfollow leaves the row's status untouched and only reports the message.
     */
    override fun focusFailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }
}
