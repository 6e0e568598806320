/*
 * Shows a two-column grid of live course entries loaded through a LivePresent, with
 * pull-to-refresh, paged load-more and a cached first fill. dealData must run before dealView,
 * because every request goes through basePresent!!. dealView fills the grid from cache, then
 * requests page 1. Later pages are appended using mCurrentPageIndex and canLoadMore, which each
 * successful response updates. The inherited listBase is the single list shared by the adapter and
 * every callback, so each change to it is followed by notifyDataSetChanged. Tapping an entry opens
 * either the live room or the replay screen.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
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
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeLiveTitleAdapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.LiveDataBean
import com.zalbenex.beans.LiveDataListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LiveHomeWshareFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {
    private var rcy_wshare: RecyclerView? = null
    private var adapter: HomeLiveTitleAdapter? = null
    private  var refreshLayout: SmartRefreshLayout? = null
    /**
     * Next page for load-more to request; a full first page of 10 moves it from 1 to 2, so the
     * next load-more asks for page 2.
     */
    private var mCurrentPageIndex = 1
    /**
     * Set false whenever a response brings fewer than 10 records, after which load-more only shows
     * a toast.
     */
    private var canLoadMore = true
    /**
     * Lets the cache callback add items at most once for this fragment instance.
     */
    private var loadCache = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        setBasePresent(LivePresent(context as Activity))
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }
        refreshLayout!!.setOnLoadMoreListener {
            if(canLoadMore){
                loadMoreData()
            }else{
                ToastHelper.toastMultiShortCenter("没有更多数据")
                // The footer still has to be closed, or its loading indicator keeps spinning when
                // no request is made.
                refreshLayout!!.finishLoadMore()
            }
        }
        val gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = gridLayoutManager
        rcy_wshare!!.addItemDecoration(
            SpaceItemDecoration(
                UIUtils.dip2px(
                    context,
                    15.5
                )
            )
        )
        // The adapter holds listBase itself, so edits to listBase appear once notifyDataSetChanged
        // is called.
        adapter = HomeLiveTitleAdapter(listBase)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val beanTemp = listBase[position] as LiveDataBean
            // Status 2 opens the live audience screen, and any other status opens the replay
            // screen.
            if(beanTemp.status == 2) {
                // Login is checked only on the live path; the replay path opens without it.
                if (!UserInfoManager.getIns().isLogin) {
                    //跳转到登录界面
                    val intent = Intent(context, LoginActivity::class.java)
                    requireContext().startActivity(intent)
                    return@setOnItemClickListener
                }
                val intent = Intent(context, AudienceV3Activity::class.java)
                // IDs are passed as strings, so courseId and userId are converted with toString.
                intent.putExtra("roomId", beanTemp.courseId.toString())
                intent.putExtra("roomTitle", beanTemp.title)
                intent.putExtra("roomCover", beanTemp.coverUrl)
                val ub = UserInfoManager.getIns().getUserInfo()
                intent.putExtra("userId", ub.userId.toString())
                intent.putExtra("userName", ub.nickName)
                intent.putExtra("userAvatar", ub.headPortrait)
                intent.putExtra("refreshStatus", 1)
                // Started through the host activity with request code 1282, the code that
                // onActivityResult below reacts to.
                requireActivity().startActivityForResult(intent, 1282)
            }else{
                val intent = Intent(context, OpenCourseRollBackActivity::class.java)
                intent.putExtra("courseId", beanTemp.courseId.toString())
                intent.putExtra("openCoursechoosed",true)
                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(
                    requireContext(),
                    intent
                )
            }
        }
        rcy_wshare!!.adapter = adapter
        // The cache is read first so the grid is not blank while page 1 is loading.
        getCacheData()
        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 1282){
            // rcy_wshare is null until dealView has run, so no reload is attempted before the view
            // exists.
            if (rcy_wshare != null) {
                refreshData(false)
            }
        }
    }

    fun refreshData(isPull: Boolean) {
        // Always asks for page 1 with a page size of 10, whatever isPull is.
        basePresent!!.getLiveList(1, 10,2,
            object :  IBaseViewT<LiveDataListBean> {
                override fun onsucess(obj: LiveDataListBean) {
                    // Drops every current entry, cached ones included, before the fresh first page
                    // is added.
                    listBase.removeAll(listBase)
                    mCurrentPageIndex = 1
                    refreshLayout!!.finishRefresh()
                    // A short page means the end of the data. For example, 7 records set
                    // canLoadMore to false and leave the index at 1, while 10 records move it to
                    // 2.
                    if (obj.records.size < 10) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    listBase.addAll(obj.records)
                    // The empty view is set only when the refreshed list has no entries.
                    if (listBase.size <=0 ){
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    if (refreshLayout != null) {
                        refreshLayout!!.finishRefresh(false)
                    }
                    // On failure, items already shown stay in place; the empty view is used only
                    // when nothing is listed.
                    if(listBase.isEmpty()){
                        adapter!!.setEmptyView(emptyView2)
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }

            })
    }

    private fun getCacheData(){
        // Skips the cache when entries are already present, such as when the view is rebuilt with
        // listBase still filled.
        if(listBase.size > 0){
            return
        }
        basePresent!!.getLiveListCache(2,
            object : IBaseViewT<List<LiveDataBean>> {
                override fun onsucess(obj: List<LiveDataBean>) {
                    // A second cache delivery after the first is ignored, so cached items are
                    // added only once.
                    if(!loadCache)
                        return
                    loadCache = false
                    listBase.addAll(obj)
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                }

            })
    }
     fun loadMoreData() {
        // Requests the page stored in mCurrentPageIndex, which the last full page has already
        // advanced.
        basePresent!!.getLiveList(mCurrentPageIndex, 10,2,
            object : IBaseViewT<LiveDataListBean> {
                override fun onsucess(obj: LiveDataListBean) {
                    refreshLayout!!.finishLoadMore()
                    if (obj.records.size < 10) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    // Appends to the existing entries, unlike refreshData, which clears them
                    // first.
                    listBase.addAll(obj.records)
                    if (listBase.size <=0 ){
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    if (refreshLayout != null) {
                        refreshLayout!!.finishLoadMore(false)
                    }
                    if(listBase.isEmpty()){
                        adapter!!.setEmptyView(emptyView2)
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }

            }
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHomeWshare", "onHiddenChanged: $hidden")
        // Reloads page 1 each time the fragment becomes visible again.
        if(!hidden) {
            refreshData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHWshareFragment", "onResume: ${!this.requireParentFragment().isHidden}")
    }

    fun onDoubleTap(){
        // Scrolls to the top only when the fragment is resumed, visible and has at least one
        // entry.
        if(isResumed && !isHidden && listBase != null && listBase.size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }
}
