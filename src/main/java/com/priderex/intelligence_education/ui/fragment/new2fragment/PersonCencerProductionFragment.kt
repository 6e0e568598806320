/*
 * Shows one user's published works in a two-column grid, loaded in pages of 10 through the
 * personal presenter into the shared listBase that the adapter renders. dealData must run before
 * dealView, because it creates the presenter and reads the user id that every page request sends.
 * refreshData reloads page 1 and posts the total count on EventBus, while loadMoreData appends the
 * page at mCurrentPageIndex. Both set canLoadMore, which decides whether the load-more gesture
 * sends a request at all.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.ProductionResultInfoBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.ProductionInfoAdapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus

class PersonCencerProductionFragment: Base2BasePresentFragment<PersonalContract.IPersonalPresent>() {
    private var rcy_wshare: RecyclerView? = null
    private var adapter: ProductionInfoAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Time of the last accepted item tap in milliseconds; it starts at 0, so the first tap always
     * passes the 2-second check.
     */
    private var lastClickTime: Long? = 0

    private var img_to_top: ImageView? = null


    lateinit var gridLayoutManager: GridLayoutManager

    //  用户 id，取自参数 "cusUserId"
    private var mCusUserId = ""
    private var loadCache = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_product
    }

    override fun dealData() {
        basePresent = PersonalPresent(null)
        val bundle = arguments
        if (bundle != null) {
            // A missing "cusUserId" key gives "", so the id is never null when it is passed to the
            // presenter.
            mCusUserId = requireArguments().getString("cusUserId", "")
        }
    }

    //当前加载的页码
    private var mCurrentPageIndex = 1

    //  在加载更多时，记录是否可进行加载更多
    private var canLoadMore = true

    override fun dealView() {
        rcy_wshare = getMContentView()!!.findViewById(R.id.rcy_wshare)
        refreshLayout = getMContentView()!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener { refreshData(true) }
        // When the last page came back short, the gesture sends no request; it only shows a toast
        // and ends the load-more animation.
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }

        gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = gridLayoutManager
        rcy_wshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(context, 15.5)))

        // The adapter is built on listBase itself, so the callbacks below change listBase in place
        // and then call notifyDataSetChanged instead of giving the adapter a new list.
        adapter = ProductionInfoAdapter(listBase)
        adapter!!.setOnItemClickListener { _, _, position ->
            if (!UserInfoManager.getIns().isLogin()) {
                val intent = Intent(context, LoginActivity::class.java)
                requireContext().startActivity(intent)
                return@setOnItemClickListener
            }
            // 防止二次点击
            if (System.currentTimeMillis() - lastClickTime!! <= 2000) return@setOnItemClickListener
            // The time is recorded only for an accepted tap: if a tap is accepted at T, a tap at
            // T+1500 is ignored (1500 ≤ 2000) and one at T+2001 opens the item.
            lastClickTime = System.currentTimeMillis()
            // The cast assumes every entry in listBase is a ProductionInfoBean, which holds while
            // only the records from the two loaders are added.
            val infoBean = listBase[position] as ProductionResultInfoBean.ProductionInfoBean
            val intent = Intent(context, OpenCourseRollBackActivity::class.java)
            intent.putExtra("courseId", infoBean.opusId.toString())
            intent.putExtra("isSeries", 0)
            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(), intent)
        }

        rcy_wshare!!.adapter = adapter

        // The first load runs as soon as the views are built, without a pull gesture.
        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 请求码 1282 返回时刷新列表
        if (requestCode == 1282 && rcy_wshare != null) {
            refreshData(false)
        }
    }

    /**
     * @desc :  获取我的发布列表信息
     */
    fun refreshData(isPull: Boolean) {
        // Always requests page 1 with size 10, whatever mCurrentPageIndex holds, and resets the
        // index when the result arrives.
        basePresent!!.getPersonProductionList(1, 10, mCusUserId,
                object : IBaseViewT<ProductionResultInfoBean> {

                    override fun onsucess(obj: ProductionResultInfoBean) {
                        notifyParentActivity(obj.total)
                        // Clears the list in place so the adapter keeps the same list reference.
                        listBase.removeAll(listBase)
                        mCurrentPageIndex = 1
                        refreshLayout!!.finishRefresh()
                        // A short page marks the end. For example, 10 records set the index to 2
                        // for the next load, while 7 records leave it at 1 and block further
                        // loads.
                        if (obj.records.size < 10) {
                            canLoadMore = false
                        } else {
                            canLoadMore = true
                            mCurrentPageIndex++
                        }
                        listBase.addAll(obj.records)
                        if (listBase.size <= 0) {
                            adapter!!.emptyView = emptyView2
                        }
                        adapter!!.notifyDataSetChanged()
                    }

                    // On failure the items already shown stay, and the refresh is ended as
                    // unsuccessful.
                    override fun onfailed(msg: String) {
                        if (refreshLayout != null) {
                            refreshLayout!!.finishRefresh(false)
                        }
                        if (listBase.isEmpty()) {
                            adapter!!.emptyView = emptyView2
                        }
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                })
    }

    fun loadMoreData() {
        // Requests the page that the last successful refresh or load set as next.
        basePresent!!.getPersonProductionList(mCurrentPageIndex, 10, mCusUserId,
                object : IBaseViewT<ProductionResultInfoBean> {
                    override fun onsucess(obj: ProductionResultInfoBean) {
                        refreshLayout!!.finishLoadMore()
                        // Same end rule as refresh: only a full page of 10 moves the index on.
                        if (obj.records.size < 10) {
                            canLoadMore = false
                        } else {
                            canLoadMore = true
                            mCurrentPageIndex++
                        }
                        listBase.addAll(obj.records)
                        if (listBase.size <= 0) {
                            adapter!!.emptyView = emptyView2
                        }
                        adapter!!.notifyDataSetChanged()
                    }

                    // The index is not advanced on failure, so the next load-more asks for the
                    // same page again.
                    override fun onfailed(msg: String) {
                        if (refreshLayout != null) {
                            refreshLayout!!.finishLoadMore(false)
                        }
                        if (listBase.isEmpty()) {
                            adapter!!.emptyView = emptyView2
                        }
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:$hidden")
        // The list reloads from page 1 each time the fragment becomes visible again.
        if (!hidden) {
            refreshData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment", "onResume: " + isHidden)
    }


    override fun needCommonLoading(): Boolean {
        return true
    }

    fun onDoubleTap() {
        // Scrolls to the top only while the fragment is resumed, visible and holds at least one
        // item.
        if (isResumed && !isHidden && listBase != null && listBase.size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }

    /**
     * Posts the total as "amount" on the default EventBus, tagged with type 1 and dealType 100, so
     * any subscriber for Bundle events receives it after each successful refresh.
     */
    private fun notifyParentActivity(amount: Int) {
        val bundle = Bundle()
        bundle.putInt("amount", amount)
        bundle.putInt("type", 1)
        bundle.putInt("dealType", 100)
        EventBus.getDefault().post(bundle)
    }
}
