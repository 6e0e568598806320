/*
 * Shows one category of home-search results in a two-column grid, with pull-to-refresh and paged
 * loading, and opens a screen chosen by the category when a result is tapped. dealData creates the
 * presenter and reads the category from the arguments, and dealView wires the refresh, load-more
 * and click listeners. onResume reloads the first page only when the parent's currentType points
 * at this tab. refreshData replaces the contents of listBase and loadMore appends to it, both in
 * pages of 20. Because the click handler indexes listBase by adapter position, the list and the
 * adapter must stay in step.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.ui.AudienceV3Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.UtilContract
import com.priderex.intelligence_education.present.UtilPresent
import com.priderex.intelligence_education.ui.activity.HomeSearchActivity
import com.priderex.intelligence_education.ui.activity.LivePreOpenCourseActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.activity.PersonCenterActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeSearchResAdapter
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.UserBean
import com.zalbenex.beans.kotlin.HomeSearchBean
import com.zalbenex.beans.kotlin.HomeSearchTypeListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 *function :分类型
 */
class HomeSearchResTypeFragment: Base2BasePresentFragment<UtilContract.IUtilPresent>() {
    private var mRcySearchRes:RecyclerView? = null
    private var mSearchResAdapter:HomeSearchResAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Zero-based category index taken from the argument minus one. A missing argument defaults to
     * 0 and gives -1, which matches no branch of the click handler.
     */
    private var type:Int=0
    /**
     * Page to request next. refreshData resets it to 1, and it advances only after a full page of
     * 20 records arrives.
     */
    private var mCurrentPageIndex: Int = 1
    /**
     * Becomes false once a page returns fewer than 20 records. The load-more gesture then only
     * closes the footer and shows a toast.
     */
    private var canLoadMore = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        basePresent=UtilPresent(context as Activity)
        // The argument is one-based, so argument 2 becomes type 1, which is the course branch in
        // the click handler.
        type=requireArguments().getInt("homeSearchResType",0) -1

    }

    override fun dealView() {
        LogUtils.d("HomeSearchResTypeFragment dealView")
        mRcySearchRes=mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // true marks a pull gesture, so no loading dialog is shown because the refresh
                // header already shows progress.
                refreshData(true)
            }
        })
        refreshLayout!!.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                if (canLoadMore) {
                    loadMore()
                } else {
                    // Without finishLoadMore the footer would keep spinning even though no request
                    // is made.
                    refreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                }
            }
        })
        mRcySearchRes!!.run{
            layoutManager = GridLayoutManager(this@HomeSearchResTypeFragment.context,2)

        }
        var list =listBase

        // The adapter is built on listBase, which refreshData and loadMore fill before they call
        // notifyDataSetChanged.
        mSearchResAdapter=HomeSearchResAdapter(list)
        mRcySearchRes!!.run {
            adapter = mSearchResAdapter
        }
        mSearchResAdapter!!.run {
            setOnItemClickListener{ adapter, view, position ->
                var tempBean=listBase[position] as HomeSearchBean
                // 0 opens book detail by bookId, 1 handles course rows keyed by classId, 2 handles
                // share rows keyed by shareId, and 3 opens the person centre for userId.
                when(type){
                    0->{
                        ARouter.getInstance().build("/book/bokdetail").withString("bokId",tempBean!!.bookId.toString()).navigation()
                    }
                    1->{
                        // rowType 1 with status 1 goes to the pre-open page. Any other rowType 1
                        // row goes to the live room after a login check, and every other rowType
                        // goes to playback.
                        if (tempBean!!.rowType==1&&tempBean!!.status==1){ //直播
                            var intent=Intent(context, LivePreOpenCourseActivity::class.java)
                            intent.putExtra("courseId",tempBean!!.classId!!)
                            startActivity(intent)
                        }else {
                            if (tempBean!!.rowType==1){ //直播且没预约

                                //判断登录
                                if(!UserInfoManager.getIns().isLogin){
                                    var intent=Intent(context, LoginActivity::class.java)
                                    startActivity(intent)
                                    return@setOnItemClickListener
                                }
                                // The live room receives the room from the result and the viewer's
                                // id, nickname and avatar from the stored user info.
                                var intent= Intent(context, AudienceV3Activity::class.java)
                                intent.putExtra("roomId", tempBean!!.classId)
                                intent.putExtra("roomTitle", tempBean!!.className)
                                intent.putExtra("roomCover", tempBean!!.coverUrl)
                                var ub:UserBean=UserInfoManager.getIns().getUserInfo()

                                intent.putExtra("userId", ub.getUserId().toString())
                                intent.putExtra("userName", ub.getNickName())
                                intent.putExtra("userAvatar", ub.getHeadPortrait())
                                requireContext().startActivity(intent)

                            }else{
                                var intent1 = Intent(context, OpenCourseRollBackActivity::class.java)
                                // This branch passes true, while the playback branch of type 2
                                // passes false.
                                intent1.putExtra("openCoursechoosed", true)
                                intent1.putExtra("courseId", tempBean!!.classId!!)
                                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(), intent1)
                            }
                        }
                    }
                    2->{
                        if (tempBean!!.rowType==1){ //直播,

                            //判断登录
                            if(!UserInfoManager.getIns().isLogin){
                                var intent=Intent(context, LoginActivity::class.java)
                                startActivity(intent)
                                return@setOnItemClickListener
                            }
                            var intent= Intent(context, AudienceV3Activity::class.java)
                            // Category 2 fills the same room extras from shareId and shareName
                            // instead of classId and className.
                            intent.putExtra("roomId", tempBean!!.shareId)
                            intent.putExtra("roomTitle", tempBean!!.shareName)
                            intent.putExtra("roomCover", tempBean!!.coverUrl)
                            var ub:UserBean=UserInfoManager.getIns().getUserInfo()

                            intent.putExtra("userId", ub.getUserId().toString())
                            intent.putExtra("userName", ub.getNickName())
                            intent.putExtra("userAvatar", ub.getHeadPortrait())
                            requireContext().startActivity(intent)

                        }else {
                            var intent=Intent(context, OpenCourseRollBackActivity::class.java)
                            intent.putExtra("openCoursechoosed",false)
                            intent.putExtra("courseId",tempBean!!.shareId!!)//直接回放的话 courseId对应的是shareId
                            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(),intent)
                        }

                    }
                    3->{
                        var intent=Intent(context, PersonCenterActivity::class.java)
                        intent.putExtra("cusUserId",tempBean!!.userId)
                        startActivity(intent)
                    }
                }
            }

        }



    }

    override fun onResume() {
        LogUtils.d("HomeSearchResTypeFragment onResume")
        super.onResume()
        // Assumes the host is HomeSearchResultFragment, since the cast fails otherwise. Example:
        // type 1 reloads only when currentType is 2, so hidden tabs send no request.
        if((parentFragment as HomeSearchResultFragment).currentType==type+1){
            refreshData(false)
        }
    }

    fun refreshData(isPull:Boolean){
        mCurrentPageIndex=1
        if(!isPull){
            // Only a refresh that comes from code, not from a pull, shows the blocking dialog.
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }

        // The page size of 20 must stay equal to the threshold of 20 used below, or canLoadMore
        // would be computed wrongly.
        basePresent!!.homeSearchByType(HomeSearchActivity.GLOBAL_SEARCHKEY,type,mCurrentPageIndex,20, object :IBaseViewT<HomeSearchTypeListBean>{
            override fun onsucess(obj: HomeSearchTypeListBean) {
                refreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // Clearing first makes a refresh replace the old results rather than add to them.
                listBase.removeAll(listBase)
                listBase.addAll(obj.records)

                setDataType(obj.records)
                // Example: 20 records set canLoadMore to true and move the page from 1 to 2, while
                // 13 records set it to false and leave the page at 1.
                canLoadMore = obj.records.size >= 20
                if(canLoadMore){
                    mCurrentPageIndex++
                }
                mSearchResAdapter!!.notifyDataSetChanged()
                // With no results, the empty view and its FrameLayout parent are both set to the
                // screen width minus 30dp.
                if (listBase.size <= 0) {
                    mSearchResAdapter!!.setEmptyView(emptyView2)
                    emptyView2!!.layoutParams.width = ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, 30.0)

                    var cl: FrameLayout =emptyView2!!.parent as FrameLayout
                    cl.layoutParams.width =  ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, 30.0)
                }

            }

            // On failure listBase and mCurrentPageIndex stay as they were, so the old results
            // remain visible.
            override fun onfailed(msg: String) {
                refreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }
    /**
     * Tags each record with itemTypeMy equal to type plus 4, so categories 0 to 3 become 4 to 7.
     * It runs on both the refresh and the load-more path.
     */
    private fun setDataType(records: List<HomeSearchBean>) {
        for (itemRecord in records){
            itemRecord.run {
                itemTypeMy=type+4
            }
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Requests mCurrentPageIndex without resetting it and appends the records, so it depends on an
     * earlier refreshData having set the index.
     */
    fun loadMore() {
        basePresent!!.homeSearchByType(HomeSearchActivity.GLOBAL_SEARCHKEY,type,mCurrentPageIndex,20, object :IBaseViewT<HomeSearchTypeListBean>{
            override fun onsucess(obj: HomeSearchTypeListBean) {
                refreshLayout!!.finishLoadMore()
                // Dismisses the dialog even though loadMore never shows one, which covers a dialog
                // still open from a refresh.
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                listBase.addAll(obj.records)
                setDataType(obj.records)
                canLoadMore = obj.records.size >= 20
                if(canLoadMore){
                    mCurrentPageIndex++
                }
                mSearchResAdapter!!.notifyDataSetChanged()
                // After a load, listBase can only be empty if it was empty before and this page
                // also returned nothing.
                if (listBase.size <= 0) {
                    mSearchResAdapter!!.setEmptyView(emptyView2)
                    emptyView2!!.layoutParams.width = ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, 30.0)

                    var cl: FrameLayout =emptyView2!!.parent as FrameLayout
                    cl.layoutParams.width =  ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, 30.0)
                }
            }

            // The page index is not advanced here, so the next load-more gesture asks for the same
            // page again.
            override fun onfailed(msg: String) {
                refreshLayout!!.finishLoadMore()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }
}
