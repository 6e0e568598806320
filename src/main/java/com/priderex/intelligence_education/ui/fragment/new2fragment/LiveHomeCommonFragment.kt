/*
 * Shows a two-column grid of live courses, paging through a list that the presenter fetches for a
 * configurable url and type. dealData installs a LivePresent. dealView wires the pull-to-refresh
 * layout, the grid and the adapter, shows any cached list once, and then starts a first-page
 * fetch. refreshData and loadMoreData share mCurrentPageIndex and canLoadMore: a refresh resets to
 * page 1, and each full page of 10 records advances the index and allows another load. Taps route
 * by course status to a preview screen, the live room (after login) or a replay screen; returning
 * from the live room or becoming visible again re-runs the refresh.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.ui.AudienceV3Activity

import com.chad.library.adapter.base.BaseQuickAdapter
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

/**
 * 通用的直播列表Fragment，用于加载对应的列表
 */
class LiveHomeCommonFragment :Base2BasePresentFragment<LiveContact.ILivePresent>(){


    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }


    override fun dealData() {
        // Every later fetch goes through basePresent with !!, so the presenter must be set before
        // dealView calls getCacheData and refreshData.
        setBasePresent(LivePresent(context as Activity))
    }

    private var rcy_wshare: RecyclerView? = null
    //地址url
    var url = "v2/course/user/manage/course/share/video/"
    //类型
    var type = 3


    private var refreshLayout: SmartRefreshLayout? = null
    private var adapter : HomeLiveTitleAdapter?=null
    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        // The refresh layout's id comes from another module's R class, not this app's.
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.apply {
            setOnRefreshListener {
                refreshData(true)
            }
            setOnLoadMoreListener {
                // canLoadMore turns false once a page returns fewer than 10 records, so the next
                // pull only shows a toast and closes the load-more indicator.
                if (canLoadMore) {//还有下一页时才加载
                    loadMoreData()
                } else {
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                    refreshLayout!!.finishLoadMore()
                }
            }
        }
        //设置布局管理器（这个参数设置为2，表示每行只展示两个 item）
        gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = gridLayoutManager
        rcy_wshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(context, 15.5).toInt()))
        // Later code mutates listBase in place and calls notifyDataSetChanged, rather than handing
        // the adapter a new list.
        adapter = HomeLiveTitleAdapter(listBase as List<Any>)
        adapter!!.setOnItemClickListener( BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val beanTemp = listBase[position] as LiveDataBean
            val tempIntent: Intent
            // Status 1 opens the preview and status 2 opens the live room; any other value falls
            // through to the replay screen.
            if (beanTemp.status==1) {//打开课程预告
                val intent = Intent(context, LivePreOpenCourseActivity::class.java)
                intent.putExtra("courseId", beanTemp.courseId.toString())
                requireContext().startActivity(intent)
                //未开始
            } else if (beanTemp.status==2) {//直播中
                // A guest is sent to login instead of the room, and the tap is not resumed
                // afterwards.
                if (!UserInfoManager.getIns().isLogin) {
                    val intent = Intent(context, LoginActivity::class.java)
                    requireContext().startActivity(intent)
                } else {
                    tempIntent = Intent(context, AudienceV3Activity::class.java)
                    //传递观众参数
                    tempIntent.putExtra("roomId", beanTemp.courseId.toString())
                    tempIntent.putExtra("roomTitle", beanTemp.title)
                    tempIntent.putExtra("roomCover", beanTemp.coverUrl)
                    val ub = UserInfoManager.getIns().userInfo
                    tempIntent.putExtra("userId", ub.userId.toString())
                    tempIntent.putExtra("userName", ub.nickName)
                    tempIntent.putExtra("userAvatar", ub.headPortrait)
                    tempIntent.putExtra("userAvatar", ub.headPortrait)
                    tempIntent.putExtra("refreshStatus", 1)
                    // The same 0x502 request code is checked in onActivityResult, which triggers a
                    // refresh when the room returns a result.
                    requireActivity().startActivityForResult(tempIntent, 0x502)
                }
            } else {//回放页面
                tempIntent = Intent(context, OpenCourseRollBackActivity::class.java)
                tempIntent.putExtra("courseId", beanTemp.courseId.toString())
                tempIntent.putExtra("openCoursechoosed", true)
                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(), tempIntent)
            }
        })
        rcy_wshare!!.adapter =adapter
        getCacheData()
        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 0x502 matches the request code used when AudienceV3Activity is started. The rcy_wshare
        // check skips the refresh if the view has not been set up yet.
        if (requestCode == 0x502 && rcy_wshare != null) {
            refreshData(false)
        }
    }

    lateinit var  gridLayoutManager:GridLayoutManager
    private var loadCache = true
    private fun getCacheData() {
        // Cached data is only a placeholder for an empty list; once real records exist it is
        // skipped.
        if (listBase.size>0)return//已有数据时不加载缓存
        basePresent!!.getLiveListCache(type, object : IBaseViewT<List<LiveDataBean>> {
            override fun onFinish() {
                super.onFinish()
            }
            override fun onsucess(obj: List<LiveDataBean>) {
                // loadCache makes the cached records get appended at most once, even if this
                // callback fires more than once.
                if (!loadCache)return//缓存只加载一次
                loadCache = false
                listBase.addAll(obj)
                adapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {}
        })
    }

    private var mCurrentPageIndex = 1;   // 默认拉取的页码
    private var canLoadMore = true
    fun refreshData(isPull: Boolean) {
        val firstPage = 1 //刷新流程发起时，每次都从第一页开始拉取数据
        // Always requests page 1 with a page size of 10, whether triggered by a pull or by code.
        basePresent!!.getCommonLiveList(url,firstPage, 10, type, object : IBaseViewT<LiveDataListBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: LiveDataListBean) {
                // Empties the current list so the first page replaces, rather than extends, what
                // was shown.
                listBase.removeAll(listBase)
                mCurrentPageIndex = firstPage
                refreshLayout!!.finishRefresh()
                // Example: 10 records move mCurrentPageIndex from 1 to 2, so the next load-more
                // asks for page 2; 7 records leave it at 1 and stop paging.
                if (obj.records.size < 10) {
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.records)
                // The empty view is only attached when the fetched page left the list with no
                // items.
                if (listBase.size <= 0) {
                    adapter!!.setEmptyView(emptyView2)
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                // On failure the existing items stay visible; the empty view is shown only if
                // nothing was loaded before.
                if (refreshLayout != null) refreshLayout?.finishRefresh(false)
                if (listBase.isEmpty()) adapter!!.setEmptyView(emptyView2)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    fun loadMoreData() {
        // mCurrentPageIndex already points at the next unread page, because each full page
        // advanced it.
        basePresent!!.getCommonLiveList(url,mCurrentPageIndex, 10, type, object : IBaseViewT<LiveDataListBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: LiveDataListBean) {
                refreshLayout!!.finishLoadMore()
                if (obj.records.size < 10) {
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex++
                }

                // Appends to the existing items; unlike refreshData, nothing is cleared here.
                listBase.addAll(obj.records)
                if (listBase.size <= 0) {
                    adapter!!.setEmptyView(emptyView2)
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                if (refreshLayout != null) refreshLayout?.finishLoadMore(false)
                if (listBase.isEmpty()) adapter!!.setEmptyView(emptyView2)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * 重新显示时刷新数据，onResume中不刷新
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment","onHiddenChanged: after:"+ hidden)
        // Becoming visible again reloads page 1; onResume itself does not fetch.
        if (!hidden) {
            refreshData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment","onResume: "+ isHidden)
    }

    fun onDoubleTap() {//双击返回顶部
        // Only scrolls to the top when the fragment is resumed, shown and has items.
        if (isResumed && !isHidden && listBase!=null&&listBase.size>0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }

    /**
     * Must be called before dealView runs for the first fetch to use the new path and type.
     */
    fun setURL(str: String,i:Int) {
        url = str
        type = i
    }
}
