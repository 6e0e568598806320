/*
 * Shows one user's shared videos in a two-column grid, with pull-to-refresh and paged loading.
 * dealData sets the presenter and reads the user id. dealView wires the refresh layout, grid and
 * item clicks, then starts the first load. refreshData and loadMore both ask the presenter for
 * type 2 data in pages of 20, and both update the shared listBase, mCurrentPageIndex and
 * canLoadMore. A tap opens a live room or a playback screen depending on the row type, and each
 * successful refresh also posts the total count over EventBus.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.ui.AudienceV3Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.PersonCenterOpen2ShareAdapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.common.Utils.ScreenHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.MyVideoSingleBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus

class PersonCenterWshareFragment : Base2BasePresentFragment<PersonalContract.IPersonalPresent>() {
    private var adapter: PersonCenterOpen2ShareAdapter? = null
    private var rcy_wshare: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Stays empty when there are no arguments or no "cusUserId" key, and is then passed to the
     * presenter as it is.
     */
    private var mCusUserId: String = ""
    /**
     * Holds the page loadMore will ask for next. For example, a refresh that returns 20 records
     * sets it to 2, a following load of 20 sets it to 3, and a load of 7 leaves it at 3.
     */
    private var mCurrentPageIndex = 1
    /**
     * True only when the last response held at least 20 records, a full page. When false, the
     * load-more gesture shows a toast instead of making a request.
     */
    private var canLoadMore = true


    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        setBasePresent(PersonalPresent(null))
        if (arguments != null) {
            // The "" default means a missing key gives an empty id, never null.
            mCusUserId = requireArguments().getString("cusUserId", "")
        }
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)

        // This id comes from another module's R class, not this app's R.
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
            }

        })
        this.refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                if (canLoadMore) {
                    loadMore()
                } else {
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                    // The footer must be closed here, because no request will run to close it.
                    refreshLayout!!.finishLoadMore()
                }
            }

        })

        val gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = gridLayoutManager
        // Spaces the grid items 15.5 dp apart, converted to pixels.
        rcy_wshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(context, (15.5).toDouble())))
        // The adapter is built on listBase itself, so changing listBase and then calling
        // notifyDataSetChanged redraws the grid.
        adapter = PersonCenterOpen2ShareAdapter(listBase)
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes listBase directly, and the cast expects every item to be a
                // MyVideoSingleBean.
                val tempBean: MyVideoSingleBean = getListBase()[position] as MyVideoSingleBean
                // Row type 1 opens the live room. Any other value opens the playback screen.
                if (tempBean.getRowType() == 1) {
                    // A user who is not logged in goes to the login screen and no room is opened.
                    if (!UserInfoManager.getIns().isLogin) {
                        val intent = Intent(context, LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, AudienceV3Activity::class.java)
                        // The course id doubles as the room id, sent as a string, while the user's
                        // id, name and avatar come from the stored user info.
                        intent.putExtra("roomId", tempBean.courseId.toString())
                        intent.putExtra("roomTitle", tempBean.title)
                        intent.putExtra("roomCover", tempBean.coverUrl)
                        val ub = UserInfoManager.getIns().userInfo
                        intent.putExtra("userId", ub.userId.toString())
                        intent.putExtra("userName", ub.nickName)
                        intent.putExtra("userAvatar", ub.headPortrait)
                        requireContext().startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, OpenCourseRollBackActivity::class.java)
                    intent.putExtra("openCoursechoosed", false)
                    intent.putExtra("courseId", tempBean.courseId.toString())
                    OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(), intent)
                }
            }

        })
        rcy_wshare!!.setAdapter(adapter)

        // isPull is false here, so the first load also shows the loading dialog.
        refreshData(false)


    }

    fun loadMore() {
        // Asks for page mCurrentPageIndex with type 2 and size 20. The size must match the 20 used
        // in the canLoadMore check below.
        basePresent!!.otherCourseOrShare(mCusUserId, 2, mCurrentPageIndex, 20,
                object : IBaseViewT<MyVideoListBean> {
                    override fun onsucess(obj: MyVideoListBean) {
                        // Drops the result if the fragment is being removed.
                        if (isRemoving) return
                        listBase.addAll(obj.records)
                        canLoadMore = obj.records.size >= 20
                        if (canLoadMore) mCurrentPageIndex++
                        setDataType(obj.records)
                        adapter!!.notifyDataSetChanged()
                        refreshLayout!!.finishLoadMore()

                        // The empty view and its parent, which must be a FrameLayout, are sized to
                        // the screen width minus 30 dp.
                        if (listBase.size <= 0) {
                            adapter!!.setEmptyView(emptyView3)
                            emptyView3!!.layoutParams.width = ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, (30).toDouble())
                            (emptyView3!!.parent as FrameLayout).layoutParams.width = ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, (30).toDouble())
                        }
                    }

                    override fun onfailed(msg: String) {
                        // Closes the footer even on failure, so it does not stay in the loading
                        // state.
                        refreshLayout!!.finishLoadMore()
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                })
    }


    private fun setDataType(records: MutableList<MyVideoSingleBean>) {
        for (bean in records) {
            bean.setItemType(6)
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData(isPull: Boolean) {
        // Pull-to-refresh and the first load both restart from page 1, discarding any paging
        // progress.
        // The loading dialog is shown only for the first load; a pull already shows the refresh
        // header.
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        basePresent!!.otherCourseOrShare(mCusUserId,2, 1, 20,
                object : IBaseViewT<MyVideoListBean> {
                    override fun onsucess(obj: MyVideoListBean) {
                        // The server total is posted before the list is replaced, whatever the
                        // page holds.
                        notifyParentActivity(obj.total)


                        // Clears the list in place rather than assigning a new one, because the
                        // adapter holds this same list.
                        listBase.removeAll(listBase)
                        // Resets paging. After a full first page the index becomes 2, and after a
                        // short one it stays 1 with load-more turned off.
                        mCurrentPageIndex = 1
                        listBase.addAll(obj.records)
                        canLoadMore = obj.records.size >= 20
                        if (canLoadMore) mCurrentPageIndex++
                        setDataType(obj.records)
                        adapter!!.notifyDataSetChanged()

                        refreshLayout!!.finishRefresh()

                        if (listBase.size <= 0) {
                            adapter!!.setEmptyView(emptyView3)
                            emptyView3!!.layoutParams.width = ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, (30).toDouble())
                            (emptyView3!!.parent as FrameLayout).layoutParams.width = ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, (30).toDouble())
                        }
                    }

                    override fun onfailed(msg: String) {
                        // Ends the refresh animation on failure and leaves the current list as it
                        // was.
                        refreshLayout!!.finishRefresh()
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                })

    }

    /**
     * Posts a Bundle with the given amount, type 2 and dealType 100 to the default EventBus. For
     * example, a total of 35 posts amount=35, and any subscriber that takes a Bundle receives it.
     */
    private fun notifyParentActivity(amount: Int) {
        val bundle = Bundle()
        bundle.putInt("amount", amount)
        bundle.putInt("type", 2)
        bundle.putInt("dealType", 100)

        EventBus.getDefault().post(bundle)
    }

}
