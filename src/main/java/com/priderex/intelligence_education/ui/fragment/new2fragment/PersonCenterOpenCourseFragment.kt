/*
 * Shows one user's open courses in a two-column grid, with pull-to-refresh and page-by-page
 * loading, and opens a different screen depending on the tapped item. refreshData fetches page 1
 * for mCusUserId and replaces the inherited listBase. loadMore appends the page held in
 * mCurrentPageIndex. Both callbacks advance that index only when a full page of 20 arrived, and
 * they share canLoadMore, mCurrentPageIndex and listBase with the adapter, which is built over
 * listBase. Each successful refresh also posts the server's total count on EventBus.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.ui.AudienceV3Activity

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.LivePreOpenCourseActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.PersonCenterOpen2ShareAdapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.common.Utils.ScreenHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.MyVideoSingleBean
import com.zalbenex.beans.UserBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus

class PersonCenterOpenCourseFragment : Base2BasePresentFragment<PersonalContract.IPersonalPresent>() {

    private var rcy_wshare: RecyclerView? = null
    private var adapter: PersonCenterOpen2ShareAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null

    //params
    private var mCusUserId = ""

    //分页控制
    private var mCurrentPageIndex = 1
    /**
     * Holds whether another page may exist, and works with mCurrentPageIndex, the 1-based next
     * page to request. canLoadMore becomes false once a response holds fewer than 20 records.
     * After that, the load-more listener only shows a toast and closes the footer instead of
     * sending a request.
     */
    private var canLoadMore = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        // basePresent must be set before refreshData or loadMore runs, because both dereference it
        // with !!.
        setBasePresent(PersonalPresent(null))
        if (arguments != null) {
            // The id stays empty when no arguments were supplied, and it is passed unchanged to
            // every course request.
            mCusUserId = requireArguments().getString("cusUserId", "")
        }
    }

    override fun dealView() {
        rcy_wshare = mContentView?.findViewById(R.id.rcy_wshare)

        refreshLayout = mContentView?.findViewById(com.solvoto.setting.R.id.refreshLayout)
        // Pull-down reloads page 1 with isPull true, so no blocking dialog is shown.
        refreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMore()
            } else {
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }

        }
        // The grid has two columns, spaced by a 15.5dp SpaceItemDecoration.
        val tempLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = tempLayoutManager
        rcy_wshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(context, 15.5)))
        // The adapter is built over listBase itself, so the callbacks below change listBase and
        // then call notifyDataSetChanged instead of handing over a new list.
        adapter = PersonCenterOpen2ShareAdapter(listBase)
        adapter!!.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val tempBean = listBase[position] as MyVideoSingleBean
            // Items are routed in three ways. rowType 1 with status 1 opens the pre-live course
            // page. rowType 1 with any other status, for example status 2, opens the live audience
            // screen after a login check. Any other rowType opens the replay page.
            if (tempBean.rowType == 1 && tempBean.status == 1){
                startActivity(
                    Intent(context, LivePreOpenCourseActivity::class.java).putExtra(
                        "courseId",
                        tempBean.courseId.toString()
                    )
                )
                return@OnItemClickListener
            }
            if (tempBean.rowType == 1){
                val login = UserInfoManager.getIns().isLogin

                // isLogin is force-unwrapped, so it must be non-null here. A logged-out user is
                // sent to LoginActivity and nothing else is opened.
                if (!login!!) {
                    startActivity(Intent(context, LoginActivity::class.java))
                    return@OnItemClickListener
                }
                // The live screen receives the courseId as the room id, plus the title and cover,
                // and the viewer's id, nickname and avatar from the logged-in user info.
                val intent = Intent(context, AudienceV3Activity::class.java)
                intent.putExtra("roomId", tempBean.courseId.toString())
                intent.putExtra("roomTitle", tempBean.title )
                intent.putExtra("roomCover", tempBean.coverUrl)
                val userBean: UserBean = UserInfoManager.getIns().userInfo
                intent.putExtra("userId", userBean.userId.toString())
                intent.putExtra("userName", userBean.nickName)
                intent.putExtra("userAvatar", userBean.headPortrait)
                requireContext().startActivity(intent)
            }else{
                // The replay page gets courseId as a string and the openCoursechoosed flag. It is
                // launched through that activity's static helper rather than startActivity.
                val intent = Intent(context, OpenCourseRollBackActivity::class.java)
                intent.putExtra("openCoursechoosed",true)
                intent.putExtra("courseId",tempBean.courseId.toString())
                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(
                    requireContext(),
                    intent
                )
            }
        })
        rcy_wshare!!.adapter = adapter
        // The initial load passes false, so the loading dialog is shown.
        refreshData(false)
    }

    fun loadMore() {
        // This uses the same request type 1 and page size 20 as refreshData, but asks for page
        // mCurrentPageIndex.
        basePresent!!.otherCourseOrShare(mCusUserId, 1, mCurrentPageIndex, 20, object :
            IBaseViewT<MyVideoListBean> {

            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: MyVideoListBean) {
                // Results that arrive while the fragment is being removed are dropped, leaving
                // listBase and the views untouched.
                if (isRemoving) return
                listBase.addAll(obj.records)
                // Worked example: page 1 returns 20 records, so the index moves to 2. If page 2
                // then returns 7, canLoadMore turns false and the index stays 2, so further
                // pull-ups only show the toast.
                canLoadMore = obj.records!!.size >= 20
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                // The beans are marked after being added. They are the same objects now held in
                // listBase, so the adapter sees item type 5 when notifyDataSetChanged redraws.
                setDataType(obj.records)
                adapter!!.notifyDataSetChanged()
                refreshLayout!!.finishLoadMore()

                // When the list is empty, the empty view is set to the screen width minus 30dp.
                // Its parent, which must be a FrameLayout for the cast to succeed, gets the same
                // width.
                if (listBase.size <= 0) {
                    adapter!!.emptyView = getEmptyView3()
                    getEmptyView3()!!.layoutParams.width =
                        ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(
                            context,
                            30.0
                        )

                    (getEmptyView3()!!.parent as FrameLayout).layoutParams.width =
                        ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(
                            context,
                            30.0
                        )
                }
            }

            override fun onfailed(msg: String) {
                // On failure the list and page index stay unchanged, so the next pull-up asks for
                // the same page again.
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    /**
     * Sets itemType to 5 on every record; an empty list changes nothing.
     */
    private fun setDataType(records: List<MyVideoSingleBean>) {
        for (bean in records) {
            bean.itemType = 5
        }
    }

    fun refreshData(isPull: Boolean) {

        // Every refresh restarts from page 1; loadMore then requests the page index left here.
        // Pull-to-refresh already shows its own header, so the blocking dialog is only used for
        // the first load.
        if (!isPull) UIUtils.showDialog(mCommonLoadingDialogRoot)
        basePresent!!.otherCourseOrShare(mCusUserId, 1, 1, 20, object :
            IBaseViewT<MyVideoListBean> {

            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: MyVideoListBean) {
                if (isRemoving) return
                // The total is posted before the list is replaced, even when the page holds no
                // records.
                notifyParentActivity(obj.total)
                // Removing listBase's own elements clears it, so the page-1 records fully replace
                // the old contents.
                listBase.removeAll(listBase)
                mCurrentPageIndex = 1
                listBase.addAll(obj.records)
                // Same page rule as in loadMore: a full page of 20 leaves the next request at page
                // 2, and a short page stops further loading.
                canLoadMore = obj.records!!.size >= 20
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                setDataType(obj.records)
                adapter!!.notifyDataSetChanged()
                refreshLayout!!.finishRefresh()

                if (listBase.size <= 0) {
                    adapter!!.emptyView = getEmptyView3()
                    getEmptyView3()!!.layoutParams.width =
                        ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(
                            context,
                            30.0
                        )
                    (getEmptyView3()!!.parent as FrameLayout).layoutParams.width =
                        ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(
                            context,
                            30.0
                        )
                }
            }

            override fun onfailed(msg: String) {
                // A failed refresh keeps the previous list and page index and only closes the
                // header.
                refreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    /**
     * Posts a Bundle on the default EventBus carrying amount (the server total), type 1 and
     * dealType 100, for any subscriber to Bundle events.
     */
    private fun notifyParentActivity(amount : Int){
        val bundle = Bundle()
        bundle.putInt("amount", amount)
        bundle.putInt("type", 1)
        bundle.putInt("dealType", 100)
        EventBus.getDefault().post(bundle)
    }

}
