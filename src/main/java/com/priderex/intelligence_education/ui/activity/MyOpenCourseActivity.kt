/*
 * Shows the current user's own course list in one of two modes, picked by the boolean extra
 * "myOpenCourseFlag" that initData reads before the views are configured. Rows come from
 * LivePresent.getMyOpenCourseListV2 in pages of 10. refreshData reloads page 1 and replaces the
 * contents of listBase, and loadMoreData appends the page at mCurrentPageIndex. Row clicks and
 * adapter callbacks (delete, status change, start live) either call the presenter or open another
 * activity. Successful deletes and status changes reload the list, and onResume reloads it every
 * time the screen comes back. The shared loading dialog mCommonLoadingDialogRoot is shown before
 * requests and dismissed in their callbacks.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.ui.AnchorActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.LiveMyOpenCourseAdapter
import com.priderex.intelligence_education.ui.uihelper.LiveScreenOrientationHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.MyVideoSingleBean
import com.zalbenex.beans.UserBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 我的公开课/微分享
 */
class MyOpenCourseActivity : ListBaseActivity<MyVideoSingleBean, LiveMyOpenCourseAdapter, LiveContact.ILivePresent>() {
    private val mCurrentSearchKey: String = ""
    private var mTvComplete: TextView? = null
    private var mTvTitle: TextView? = null
    /**
     * Defaults to true and is overwritten from the intent in initData. It selects the page id, the
     * title, the button label, the request type (1 when true, 2 otherwise), the adapter's
     * shareFlag and the pre-live check.
     */
    var myOpenCourseFlag = true
    private var tv_mybc: TextView? = null

    override fun getPageId(): String? {
        return if (myOpenCourseFlag) "4.5" else "4.6"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_withtips
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "我的公开课"
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun initData() {
        // A missing extra yields true, so a launch without it opens the first mode. The view setup
        // below branches on this value, so it has to be assigned before initView runs.
        myOpenCourseFlag = intent.getBooleanExtra("myOpenCourseFlag", true)
        // Every later presenter call uses !!, so this must be set before any click, refresh or
        // load-more can happen.
        basePresent = LivePresent(this)
    }

    override fun initView() {
        super.initView()
        tv_mybc = findViewById<TextView>(R.id.tv_mybc)
        // The tips label is shown only in the first mode.
        if (myOpenCourseFlag) {
            tv_mybc!!.visibility = View.VISIBLE
        } else {
            tv_mybc!!.visibility = View.GONE
        }
        // The dp values are converted to pixels: 20 dp left and right, 10 dp top, no bottom
        // padding.
        baseRcy!!.setPadding(UIUtils.dip2px(this, 20.0), UIUtils.dip2px(this, 10.0), UIUtils.dip2px(this, 20.0), 0)
        mTvComplete = findViewById(R.id.tv_complete)
        mTvComplete!!.setTextColor(resources.getColor(R.color.common_color_333333))
        mTvComplete!!.setTextSize(14f)
        // This id is resolved from the live module's R class, not this module's.
        mTvTitle = findViewById(cn.dalrizo.live.R.id.tv_title)
        mTvComplete!!.visibility = View.VISIBLE
        mTvComplete!!.text = if (myOpenCourseFlag) "创建" else "开播"
        // Before the create screen opens, the server must confirm the right, with "1" sent when
        // myOpenCourseFlag is true and "2" otherwise. Success forwards the mode to
        // LiveCreateActivity, and failure toasts the returned message. Both paths dismiss the
        // loading dialog.
        mTvComplete!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                UIUtils.showDialog(mCommonLoadingDialogRoot);
                basePresent!!.verifyCreateRightV2(if (myOpenCourseFlag) "1" else "2", object : IBaseView {
                    override fun onsucess(obj: Any) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                        val intent = Intent(this@MyOpenCourseActivity, LiveCreateActivity::class.java)
                        intent.putExtra("myOpenCourseFlag", myOpenCourseFlag)
                        startActivity(intent)
                    }

                    override fun onfailed(msg: String) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                    override fun clearRequest() {
                    }

                })
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        })
        mTvTitle!!.text = if (myOpenCourseFlag) "我的公开课" else "我的微分享"
        mRefreshLayout = findViewById(com.solvoto.setting.R.id.refreshLayout)
        var linearLayoutManager = LinearLayoutManager(this)
        baseRcy!!.setLayoutManager(linearLayoutManager)
        // The adapter is built on listBase itself. Later edits to that list plus
        // notifyDataSetChanged are what update the rows.
        baseAdapter = LiveMyOpenCourseAdapter(listBase)
        baseRcy!!.setAdapter(baseAdapter as RecyclerView.Adapter<*>)
        // shareFlag is the inverse of the mode flag.
        baseAdapter!!.shareFlag = !myOpenCourseFlag
        baseAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, position: Int) {
                // position indexes listBase directly. The pre-live check runs first: in the first
                // mode, a row with rowType 1 and status 1 opens the preview screen. Rows with
                // rowType 2 or 3 open the rollback screen unless their status is 10, 3 or 4, in
                // which case the click does nothing.
                var item = listBase[position] as MyVideoSingleBean;
                if (judgeIsPreLive(item)) {
                    var intent = Intent(this@MyOpenCourseActivity, LivePreOpenCourseActivity::class.java)
                    intent.putExtra("courseId", item.courseId.toString())
                    startActivity(intent)
                } else if (judgeIsVideo(item)) {
                    if (item.status == 10 || item.status == 3 || item.status == 4) {
                    } else {
                        var intent = Intent(this@MyOpenCourseActivity, OpenCourseRollBackActivity::class.java)
                        intent.putExtra("courseId", item.courseId.toString())
                        OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(this@MyOpenCourseActivity, intent)
                    }
                }
            }
        })

        baseAdapter!!.setOnMyLiveAndVideoOperatLisener(object : LiveMyOpenCourseAdapter.MyLiveAndVideoOperatLisener {
            override fun onDeleteVideo(recordMyOCB: MyVideoSingleBean) {
                // Deletion runs only from the right button. The left button just closes the
                // dialog.
                var tipsDialog = CommonTipsDialog(this@MyOpenCourseActivity)
                tipsDialog.showTips()
                        .setTitle("提示")
                        .setTipsContent("是否确认删除?")
                        .setLeftButtonText("取消")
                        .setRightButtonText("确定").setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                            override fun onRightClick() {
                                tipsDialog.dismiss();
                                UIUtils.showDialog(mCommonLoadingDialogRoot);
                                // On success the list is reloaded with isPull true, so no second
                                // loading dialog is shown. The refresh callbacks then dismiss the
                                // one shown here.
                                basePresent!!.deleteVideo(recordMyOCB.courseId.toString(), object : IBaseViewT<String> {
                                    override fun onsucess(msg: String) {
                                        tipsDialog.dismiss();
                                        ToastHelper.toastMultiShortCenter(msg);
                                        refreshData(true);
                                    }

                                    override fun onfailed(msg: String) {
                                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                                        tipsDialog.dismiss();
                                        ToastHelper.toastMultiShortCenter(msg);
                                    }

                                    override fun onFinish() {
                                        super.onFinish()
                                    }

                                })
                            }

                            override fun onLeftClick() {
                                tipsDialog.dismiss()
                            }

                        })
            }

            // Sends status 2 through changeStatusCallback, the same callback the start-using
            // action uses.
            override fun onCancleVideo(recordMyOCB: MyVideoSingleBean) {
                UIUtils.showDialog(mCommonLoadingDialogRoot)
                basePresent!!.changeVideoStatus(recordMyOCB.courseId.toString(), 2, changeStatusCallback)
            }

            override fun onStartUsingVideo(recordMyOCB: MyVideoSingleBean) {
                UIUtils.showDialog(mCommonLoadingDialogRoot)
                // Sends status 1; the result is handled by changeStatusCallback like a cancel.
                basePresent!!.changeVideoStatus(recordMyOCB.courseId.toString(), 1, changeStatusCallback)
            }

            override fun onStartLive(recordMyOCB: MyVideoSingleBean) {
                // The live screen opens only after an orientation is picked. The chosen value goes
                // to AnchorActivity along with course and current-user details.
                var liveScreenOrientationHelper = LiveScreenOrientationHelper()
                liveScreenOrientationHelper.showPanDialog(this@MyOpenCourseActivity, object : LiveScreenOrientationHelper.Callback {
                    override fun screenOrientation(orientation: String) {
                        var intent = Intent(this@MyOpenCourseActivity, AnchorActivity::class.java)
                        intent.putExtra("roomId", recordMyOCB.courseId.toString())
                        intent.putExtra("roomTitle", recordMyOCB.title)
                        intent.putExtra("roomCover", recordMyOCB.coverUrl)
                        val ub: UserBean = UserInfoManager.getIns().userInfo
                        intent.putExtra("userId", ub.userId.toString())
                        intent.putExtra("userName", ub.nickName)
                        intent.putExtra("userAvatar", ub.headPortrait)
                        intent.putExtra("myOpenCourseFlag", myOpenCourseFlag)
                        intent.putExtra("screenOrientation", orientation)
                        // reconnect is true only when the row's status is 2.
                        intent.putExtra("reconnect", recordMyOCB.status == 2)
                        startActivity(intent)
                    }

                })
            }
        })

    }

    private fun judgeIsVideo(item: MyVideoSingleBean): Boolean {
        // rowType 2 and rowType 3 both count as video rows for click handling.
        return item.rowType == 2 || item.rowType == 3
    }

    private fun judgeIsPreLive(item: MyVideoSingleBean): Boolean {
        // In the second mode this is always false, so rowType 1 rows there are neither pre-live
        // nor video and ignore clicks.
        return myOpenCourseFlag && item.rowType == 1 && item.status == 1
    }

    /**
     * When isPull is false, as from onResume, the loading dialog is shown. Callers that already
     * show progress pass true.
     */
    override fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        basePresent!!.getMyOpenCourseListV2(1, 10, if (myOpenCourseFlag) 1 else 2, object : IBaseViewT<MyVideoListBean> {
            override fun onsucess(obj: MyVideoListBean) {
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                // Example: if page 1 returns 10 records, canLoadMore becomes true and the index
                // moves to 2 for the next loadMoreData. If it returns 7, the index stays 1 and
                // loading more is turned off.
                mCurrentPageIndex = 1
                // Removing every element empties the list in place, keeping the same instance the
                // adapter holds.
                listBase.removeAll(listBase)
                canLoadMore = obj.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }

                // A row whose courseId equals AnchorActivity.cacheLiveRoomId and whose rowType is
                // 1 is rewritten to rowType 2 with status 10. It then counts as a video row whose
                // click is ignored.
                for (index in obj.records) {
                    if (index.courseId.toString() == AnchorActivity.cacheLiveRoomId && index.rowType == 1) {
                        index.rowType = 2
                        index.status = 10
                    }
                }
                listBase.addAll(obj.records)
                // The empty view is attached only when the refreshed list has no rows.
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2);
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            // On failure the existing rows are kept, and finishRefresh(false) ends the refresh
            // animation as failed.
            override fun onfailed(msg: String) {
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2);
                }
                mRefreshLayout!!.finishRefresh(false)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                ToastHelper.toastMultiShortCenter(msg);
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    override fun loadMoreData() {
        // mCurrentPageIndex already points past the last full page. After a short page it was not
        // advanced, so the same page index would be requested again.
        basePresent!!.getMyOpenCourseListV2(mCurrentPageIndex,
                10, if (myOpenCourseFlag) 1 else 2, object : IBaseViewT<MyVideoListBean> {
            override fun onsucess(obj: MyVideoListBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                mRefreshLayout!!.finishLoadMore()
                // Example: page 2 returns 10 records, so the index becomes 3. A page with fewer
                // than 10 records leaves it unchanged and turns off further loading.
                canLoadMore = obj.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                // The same cached-room rewrite as in refreshData, so appended rows are marked
                // consistently with the first page.
                for (index in obj.records) {
                    if (index.courseId.toString() == AnchorActivity.cacheLiveRoomId && index.rowType == 1) {
                        index.rowType = 2
                        index.status = 10
                    }
                }
                listBase.addAll(obj.records)
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2);
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            // The page index is not changed on failure, so a retry asks for the same page.
            override fun onfailed(msg: String) {
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2);
                }
                mRefreshLayout!!.finishLoadMore(false)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                ToastHelper.toastMultiShortCenter(msg);
            }

            override fun onFinish() {
                super.onFinish()
            }


        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the activity returns to the foreground, so changes made on the create
        // or live screens appear on return.
        refreshData(false)
    }

    /**
     * Shared by the cancel and start-using actions. Success reloads with isPull true and toasts
     * obj.toString(); failure dismisses the loading dialog and toasts the message.
     */
    private var changeStatusCallback = object : LiveContact.ILiveView {
        override fun onsucess(obj: Any) {
            refreshData(true)
            ToastHelper.toastMultiShortCenter(obj.toString())
        }

        override fun onfailed(msg: String) {
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            ToastHelper.toastMultiShortCenter(msg)
        }

    }

}
