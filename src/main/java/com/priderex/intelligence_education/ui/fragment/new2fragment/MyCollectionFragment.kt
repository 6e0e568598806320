/*
 * Lists the user's collected items as a vertical paged list, with the collection type taken from
 * the homeSearchResType argument. dealData reads that type and creates the presenter. dealView
 * binds the views, the adapter and the listeners, then starts the first load straight away.
 * refreshData and loadMore call getMyCollectVieos with pages of 20 and fill listBase, which backs
 * MycollectionAdapter. The empty view is attached only after a result leaves the list empty.
 * Tapping a row opens a live room or a replay screen, chosen by the record's rowType.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.ui.AudienceV3Activity

import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.LiveOpenCourseBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.MycollectionAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 我的收藏列表，收藏类型由参数 homeSearchResType 指定
 */
class MyCollectionFragment : BaseNewFragment() {
    private var mLivePresent: LiveContact.ILivePresent? = null


    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Collection type passed unchanged to every getMyCollectVieos call; it is 0 when the argument
     * is absent.
     */
    private var type: Int = 0

    /**
     * Page that loadMore requests next.
     */
    private var mCurrentPageIndex: Int = 1
    private var canLoadMore: Boolean = true
    private var mRcyWshare: RecyclerView? = null
    private var mMycollectionAdapter: MycollectionAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch
    }


    override fun dealData() {
        type = arguments!!.getInt("homeSearchResType", 0)

        mLivePresent = LivePresent(null)
    }

    override fun dealView() {
        // The view ids come from the cn.com.zalbenex.priderex R class, while the layout id comes
        // from this module's R.
        mRcyWshare = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.refreshLayout)
        mRcyWshare!!.layoutManager = LinearLayoutManager(context)
        mMycollectionAdapter = MycollectionAdapter(listBase)
        mRcyWshare!!.adapter = mMycollectionAdapter
        mMycollectionAdapter!!.setOnItemClickListener { _, _, position ->

            var beanTemp = listBase[position] as com.priderex.common.bean.kotlin.OpenCourseRecord
            // rowType 1 opens AudienceV3Activity with the record's id, name and cover plus the id,
            // nickname and avatar of the user held by UserInfoManager. Any other rowType opens
            // OpenCourseRollBackActivity with the whole record.
            if (beanTemp.rowType == 1) {
                val l = Intent(context, AudienceV3Activity::class.java)
                l.putExtra("roomId", beanTemp.id)
                l.putExtra("roomTitle", beanTemp.name)
                l.putExtra("roomCover", beanTemp.videoCoverUrl)
                val ub = UserInfoManager.getIns().userInfo
                l.putExtra("userId", ub.userId)
                l.putExtra("userName", ub.nickName)
                l.putExtra("userAvatar", ub.file)

                startActivity(l)
            } else
            {
                var intent =
                    Intent(context, OpenCourseRollBackActivity::class.java)

                intent.putExtra(

                    "OpenCourseRecord",
                    beanTemp
                )
                startActivity(intent)

            }

        }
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
        // Unlike the category grid, this list loads as soon as its view is set up.
        refreshData(false)
    }

    fun refreshData(isPull: Boolean) {

        if (!isPull)
            UIUtils.showDialog(mCommonLoadingDialogRoot)

        // Always asks for page 1, so a refresh rebuilds the list from the start.
        mLivePresent!!.getMyCollectVieos(
            1,
            20,
            type,
            object : IBaseView {
                override fun onsucess(obj: Any) {
                    // The counter is reset only on success, so a failed refresh leaves loadMore
                    // pointing at whatever page it had reached.
                    mCurrentPageIndex = 1
                    var bean = obj as LiveOpenCourseBean
                    listBase.removeAll(listBase)
                    listBase.addAll((obj as LiveOpenCourseBean).records)
                    // For example, a full first page of 20 sets canLoadMore and moves the counter
                    // to 2, while 7 records leave it at 1 and block further load-more requests.
                    canLoadMore = (obj as LiveOpenCourseBean).records.size >= 20
                    if (canLoadMore)
                        mCurrentPageIndex++

                    mMycollectionAdapter!!.notifyDataSetChanged()
                    refreshLayout!!.finishRefresh()
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    // Because the empty view is attached here and not in dealView, it appears only
                    // after a load has returned no items.
                    if(listBase.size<=0)
                        mMycollectionAdapter!!.emptyView = emptyView2

                }

                override fun onfailed(msg: String) {
                    refreshLayout!!.finishRefresh()
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

                override fun clearRequest() {

                }


            })


    }

    fun loadMore() {


        // Requests mCurrentPageIndex, which is 2 after a full first page.
        mLivePresent!!.getMyCollectVieos(mCurrentPageIndex, 20, type, object : IBaseView {
            override fun onsucess(obj: Any) {
                var bean = obj as LiveOpenCourseBean
                listBase.addAll((obj as LiveOpenCourseBean).records)
                canLoadMore = (obj as LiveOpenCourseBean).records.size >= 20
                if (canLoadMore)
                    mCurrentPageIndex++

                mMycollectionAdapter!!.notifyDataSetChanged()
                refreshLayout!!.finishLoadMore()
                if(listBase.size<=0)
                    mMycollectionAdapter!!.emptyView = emptyView2

            }

            // Keeps the rows already loaded and shows the failure message. The page counter is not
            // advanced, so the next load-more retries the same page.
            override fun onfailed(msg: String) {
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {

            }


        })


    }
    /**
     * Returns true; refreshData relies on mCommonLoadingDialogRoot for its blocking dialog when
     * the refresh is not a pull.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }
}
