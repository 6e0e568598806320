/*
 * Shows live courses as a paged two-column grid and opens a different screen for each item
 * depending on its status. The items live in listBase from the base class, and the adapter is
 * built over that list. dealData creates the LivePresent that every loader calls through
 * basePresent!!, so dealView and the loaders depend on it being set first. dealView shows cached
 * items and then requests page 1. Pull-to-refresh reloads page 1 and load-more appends later
 * pages. Both paths share mCurrentPageIndex and canLoadMore to track paging.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 类描述：全部精彩
 */
class LiveHomeLiveFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {
    private var rcy_wshare: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var adapter: HomeLiveTitleAdapter? = null
    /**
     * This is the next page to request. Example: a refresh that returns 10 records sets it to 2,
     * so load-more asks for page 2. If that page returns 7 records, it stays 2 and paging stops.
     */
    private var mCurrentPageIndex: Int=1
    /**
     * The cached list may be applied at most once, and only while this flag is still true.
     */
    private var loadCache = true
    private var img_to_top: ImageView? = null
    /**
     * Set to false when a response holds fewer than 10 records. After that, load-more only shows a
     * toast and closes the footer.
     */
    private var canLoadMore = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        basePresent = LivePresent(context as Activity)
    }

    lateinit var gridLayoutManager: GridLayoutManager
    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        // The refresh layout id comes from a different module's R class than the rest of this
        // layout.
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener(
            //下拉刷新
            OnRefreshListener {
                refreshData(true)
            }
        )
        refreshLayout!!.setOnLoadMoreListener(
            OnLoadMoreListener {
                /*上拉加载更多*/
                if (canLoadMore){
                    loadMoreData()
                }else{
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                    // The footer must still be finished here, even though nothing is loaded, or it
                    // stays in its loading state.
                    refreshLayout!!.finishLoadMore()
                }
            }
        )
        gridLayoutManager = GridLayoutManager(context, 2)//2列
        rcy_wshare!!.layoutManager = (gridLayoutManager)
        rcy_wshare!!.addItemDecoration(
            SpaceItemDecoration(
                UIUtils.dip2px(
                    context, 15.5
                )
            )
        )

        // The loaders never pass new lists to the adapter. They change listBase in place and call
        // notifyDataSetChanged.
        adapter = HomeLiveTitleAdapter(listBase as List<LiveDataBean>)
        // 条目点击
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val beanTemp = listBase[position] as LiveDataBean
            // Status 1 opens the pre-open course page and status 2 opens the live room. Every
            // other value, including unexpected ones, opens the playback page.
            when (beanTemp.status){
                1 -> {//待开课
                    val intent = Intent(context, LivePreOpenCourseActivity::class.java)
                    intent.putExtra("courseId", beanTemp.courseId.toString())
                    requireContext().startActivity(intent)
                }
                2 -> {//进入直播间
                    // A logged-out user is sent to login instead of the live room. The tap is not
                    // retried afterwards.
                    if (!UserInfoManager.getIns().isLogin) {
                        val intent = Intent(context, LoginActivity::class.java)
                        requireContext().startActivity(intent)
                    } else {
                        val intent = Intent(context, AudienceV3Activity::class.java)
                        intent.putExtra("roomId", beanTemp.courseId.toString())
                        intent.putExtra("roomTitle", beanTemp.title)
                        intent.putExtra("roomCover", beanTemp.coverUrl)
                        val ub = UserInfoManager.getIns().getUserInfo()
                        intent.putExtra("userId", ub.userId.toString())
                        intent.putExtra("userName", ub.nickName)
                        intent.putExtra("userAvatar", ub.headPortrait)
                        intent.putExtra("userAvatar", ub.headPortrait)
                        intent.putExtra("refreshStatus", 1)
                        // The request code 1282 matches the check in onActivityResult, which
                        // reloads page 1 when that result arrives here.
                        requireActivity().startActivityForResult(intent,1282)
                    }
                }
                else -> {//回放
                    val intent = Intent(context, OpenCourseRollBackActivity::class.java)
                    intent.putExtra("courseId", beanTemp.courseId.toString())
                    intent.putExtra("openCoursechoosed", true)
                    OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(),intent)
                }
            }
        }
        rcy_wshare!!.adapter = adapter
        // Cached items fill the grid first. The page 1 request that follows clears and replaces
        // them when it succeeds.
        getCacheData()
        refreshData(false)
        /*预加载一次产品*/
        basePresent!!.getProductList(object: IBaseViewT<Any>{
            override fun onsucess(obj: Any) {
            }

            override fun onfailed(msg: String) {
            }

        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-null rcy_wshare shows dealView has already run, so the refresh will not hit the !!
        // on null views.
        if (requestCode == 1282&&rcy_wshare!=null){
            refreshData(false)
        }
    }
    private fun getCacheData() {
        // Cache is skipped when items are already present, for example when the view is rebuilt
        // over an existing listBase.
        if (listBase.size>0){
            return
        }
        basePresent!!.getLiveListCache(0, object : IBaseViewT<List<LiveDataBean>> {
            override fun onsucess(obj: List<LiveDataBean>) {
                // Skips a cached result that arrives after the flag was cleared, so repeated cache
                // callbacks cannot add duplicate rows.
                if (!loadCache) return
                loadCache = false
                listBase.addAll(obj)
                adapter!!.notifyDataSetChanged()
            }
            override fun onfailed(msg: String) {

            }
        })
    }
    /*下拉刷新*/
    fun refreshData(isPull: Boolean) {
        basePresent!!.getLiveList(1, 10, 0, object : IBaseViewT<LiveDataListBean>{
            override fun onsucess(obj: LiveDataListBean) {
                // The list is emptied before adding page 1, so a refresh replaces the items
                // instead of appending duplicates.
                listBase.removeAll(listBase)
                mCurrentPageIndex=1
                refreshLayout!!.finishRefresh()
                // The page size of 10 is fixed in the request, so a shorter page is taken as the
                // last one. A response of exactly 10 on the final page still allows one more,
                // empty, load.
                if (obj.records.size<10){
                    canLoadMore=false
                }else{
                    canLoadMore=true
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.records)
                // The empty view is set only when the list is still empty after the page is added.
                if (listBase.size<=0)  adapter!!.setEmptyView(emptyView2)
                adapter!!.notifyDataSetChanged()
            }
            override fun onfailed(msg: String) {
                // A failed refresh keeps the items already shown. It only marks the header as
                // failed and shows the message.
                refreshLayout?.finishRefresh(false)
                if (listBase.isEmpty())  adapter!!.setEmptyView(emptyView2)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }
    /*上拉加载更多*/
    fun loadMoreData() {
        // The index is advanced only on success, so a failed load-more retries the same page next
        // time.
        basePresent!!.getLiveList(mCurrentPageIndex, 10, 0, object : IBaseViewT<LiveDataListBean>{
            override fun onsucess(obj: LiveDataListBean) {
                refreshLayout!!.finishLoadMore()
                if (obj.records.size<10){
                    canLoadMore=false
                }else{
                    canLoadMore=true
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.records)
                if (listBase.size<=0)  adapter!!.setEmptyView(emptyView2)
                adapter!!.notifyDataSetChanged()
            }
            override fun onfailed(msg: String) {
                refreshLayout?.finishLoadMore(false)
                if (listBase.isEmpty())  adapter!!.setEmptyView(emptyView2)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:$hidden")
        // Each time the fragment becomes visible again, page 1 is reloaded and replaces the
        // current items.
        if(!hidden) {
           refreshData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment", "onResume: $isHidden")

    }
    fun onDoubleTap() {
        //不仅数据要判断，是否显示也要判断
        if (isResumed && !isHidden && listBase != null && listBase.size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }
}
