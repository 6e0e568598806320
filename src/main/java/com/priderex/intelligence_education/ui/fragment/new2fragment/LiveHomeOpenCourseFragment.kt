/*
 * Shows live open courses in a two-column grid with pull-to-refresh and paged load-more. Items go
 * into the shared listBase, which a single adapter reads. dealData installs the presenter before
 * dealView wires the views, shows cached items, and then asks for page 1. refreshData replaces the
 * list and resets paging, while loadMoreData appends the page at mCurrentPageIndex; both decide
 * canLoadMore by whether a full page of 10 came back. Tapping an item opens one of three screens
 * based on its status, and a refresh runs on becoming visible again or on result code 1282.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dalrizo.live.ui.AudienceV3Activity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.LivePreOpenCourseActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeLiveTitleAdapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.LiveDataBean
import com.zalbenex.beans.LiveDataListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class LiveHomeOpenCourseFragment: Base2BasePresentFragment<LiveContact.ILivePresent>() {
    private var rcy_wshare: RecyclerView? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var adapter: HomeLiveTitleAdapter? = null
    /**
     * The cache callback is applied at most once; it clears this flag the first time it adds
     * items.
     */
    private var loadCache=true
    private var refreshLayout: SmartRefreshLayout? = null
    private var img_to_top: ImageView? = null

    /**
     * Holds the next page to request. A full page of 10 advances it, so after a refresh that
     * returns 10 records, load-more asks for page 2.
     */
    private var mCurrentPageIndex = 1
    /**
     * Goes false once a page returns fewer than 10 records; load-more then only shows a toast.
     */
    private var canLoadMore=true
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        // The host context is cast to Activity, so this fragment must be attached to an Activity.
        setBasePresent(LivePresent(context as Activity))
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)

        refreshLayout!!.setOnRefreshListener { refreshLayout: RefreshLayout ->
            refreshData(true)
        }
        refreshLayout!!.setOnLoadMoreListener { refreshLayout ->
            if (canLoadMore){
                loadMoreData()
            } else{
                ToastHelper.Companion.toastMultiShortCenter("没有更多数据")
                // Ends the footer's loading state, since no request runs that would finish it.
                this.refreshLayout!!.finishLoadMore()
            }
        }
        gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = gridLayoutManager
        // Sets 15.5dp of spacing between grid cells, converted to pixels for the current screen.
        rcy_wshare!!.addItemDecoration(
            SpaceItemDecoration(
                UIUtils.dip2px(
                    context,
                    15.5
                )
            )
        )
        // The adapter reads listBase directly, so changes to the list show up only after
        // notifyDataSetChanged.
        adapter = HomeLiveTitleAdapter(listBase)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val beanTemp = listBase[position] as LiveDataBean
            // Status 1 opens the pre-open course page, and status 2 opens the live room. Any other
            // status opens the playback page.
            if (beanTemp.status==1){
                val intent = Intent(context, LivePreOpenCourseActivity::class.java)
                intent.putExtra("courseId",beanTemp.courseId.toString())
                requireContext().startActivity(intent)
            }else if (beanTemp.status==2){
                val ins = UserInfoManager.getIns()
                // A user who is not logged in is sent to login, and the chosen course is not
                // passed along.
                if(!ins.isLogin){
                    val intent = Intent(context, LoginActivity::class.java)
                    requireContext().startActivity(intent)
                }else{
                    val intent = Intent(context, AudienceV3Activity::class.java)

                    intent.putExtra("roomId", beanTemp.courseId.toString())
                    intent.putExtra("roomTitle", beanTemp.title)
                    intent.putExtra("roomCover", beanTemp.coverUrl)

                    val ins = UserInfoManager.getIns()
                    val ub=ins.userInfo
                    intent.putExtra("userId",ub.userId.toString())
                    intent.putExtra("userName",ub.nickName)
                    intent.putExtra("userAvatar",ub.headPortrait)
                    intent.putExtra("userAvatar",ub.headPortrait)
                    intent.putExtra("refreshStatus",1)
                    // Started through the host activity with request code 1282, the same code
                    // onActivityResult checks.
                    requireActivity().startActivityForResult(intent,1282)
                }
            }else{
                val intent = Intent(context, OpenCourseRollBackActivity::class.java)
                intent.putExtra("courseId",beanTemp.courseId.toString())
                intent.putExtra("openCoursechoosed",true)
                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(),intent)
            }
        }
        rcy_wshare!!.adapter = adapter


        // Cached items fill the grid first, and the network refresh that follows replaces them.
        getCacheData()

        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1282) {
            // The view check skips the refresh if dealView has not created the views yet.
            if(rcy_wshare!=null){
                refreshData(false)
            }
        }
    }
    private fun getCacheData(){
        // Cache is used only while the list is empty, so existing items are never doubled.
        if(listBase.size>0){
            return
        }
        basePresent!!.getLiveListCache(1,object : IBaseViewT<List<LiveDataBean>> {
            override fun onsucess(obj: List<LiveDataBean>) {
                if(!loadCache){
                    return
                }
                loadCache=false
                listBase.addAll(obj)
                adapter!!.notifyDataSetChanged()
            }

            // Cache failures are ignored, and the network refresh still runs.
            override fun onfailed(msg: String) {
            }
        })
    }

    fun refreshData(isPull: Boolean) {
        basePresent!!.getLiveList(1,10,1,
            object : IBaseViewT<LiveDataListBean> {
                override fun onsucess(obj: LiveDataListBean) {
                    // Clears the list, and paging restarts from page 1 before the new records are
                    // added.
                    listBase.removeAll(listBase)
                    mCurrentPageIndex = 1
                    refreshLayout!!.finishRefresh()

                    // Example: 7 records set canLoadMore false and leave the index at 1. 10
                    // records keep it true and move the index to 2.
                    if (obj.records.size<10){
                        canLoadMore=false
                    }else{
                        canLoadMore=true
                        mCurrentPageIndex++
                    }
                    listBase.addAll(obj.records)
                    // The empty view is set only when the response left the list with no items.
                    if (listBase.size <= 0) {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    if (refreshLayout != null) {
                        refreshLayout!!.finishRefresh(false)
                    }
                    // On failure the shown items stay, and the empty view appears only if there is
                    // nothing to show.
                    if (listBase.isEmpty()) {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    ToastHelper.Companion.toastMultiShortCenter(msg)
                }
            })
    }
    fun loadMoreData() {
        // The page size of 10 matches the below-10 check that ends paging.
        basePresent!!.getLiveList(mCurrentPageIndex,10,1,
            object : IBaseViewT<LiveDataListBean> {
                override fun onsucess(obj: LiveDataListBean) {
                    refreshLayout!!.finishLoadMore()

                    if (obj.records.size<10){
                        canLoadMore=false
                    }else{
                        canLoadMore=true
                        mCurrentPageIndex++
                    }
                    // Records are appended without checking for duplicates against the items
                    // already loaded.
                    listBase.addAll(obj.records)
                    if (listBase.size <= 0) {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    if (refreshLayout != null) {
                        refreshLayout!!.finishLoadMore(false)
                    }
                    if (listBase.isEmpty()) {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    ToastHelper.Companion.toastMultiShortCenter(msg)
                }
            })
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:$hidden")
        // With show/hide fragment switching, the list refreshes each time this fragment is shown
        // again.
        if(!hidden){
            refreshData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment", "onResume: ${isHidden}")
    }
    fun onDoubleTap() {
        // The jump to the top happens only while the fragment is resumed and visible, and only if
        // the list has items.
        if(isResumed && !isHidden){
            if(listBase!=null && listBase.size>0){
                rcy_wshare!!.scrollToPosition(0)
            }
        }
    }

}
