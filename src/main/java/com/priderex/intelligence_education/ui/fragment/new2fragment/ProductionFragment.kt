/*
 * Shows a two-column grid of production items in a SmartRefreshLayout, fetched ten at a time for
 * the current sort id, with pull-to-refresh and load-more. refreshData always asks for page 1 and
 * replaces listBase on success, while loadMoreData asks for mCurrentPageIndex and appends. Both
 * share mCurrentPageIndex and canLoadMore: a full page of ten moves the index forward and keeps
 * loading allowed, and a shorter page stops it. Tapping an item needs a logged-in user and opens
 * OpenCourseRollBackActivity with that item's opusId.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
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
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ProductionFragment : Base2BasePresentFragment<PersonalContract.IPersonalPresent>() {
    private var rcy_wshare: RecyclerView? = null
    private var adapter: ProductionInfoAdapter? = null

    private var img_to_top:ImageView? = null
    /**
     * Starts at 0, so the first tap after creation always passes the two-second check.
     */
    private var lastClickTime:Long?=0

    lateinit var gridLayoutManager: GridLayoutManager
    private var refreshLayout: SmartRefreshLayout?=null

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_product
    }

    /**
     * Passed unchanged to every getProductionList call. It stays -1 until setSortId runs, so a
     * load that starts earlier uses -1.
     */
    var mSortId = -1

    fun setSortId(id: Int) {
        mSortId = id
    }


    override fun dealData() {
        // refreshData and loadMoreData reach basePresent through !!, so this presenter must be set
        // before either one runs.
        setBasePresent(PersonalPresent(null))
    }

    override fun dealView() {
        //写自己的处理view
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener { it ->
            refreshData(true)
        }
        refreshLayout!!.setOnLoadMoreListener { it ->
            if (canLoadMore) {
                loadMoreData()
            }else{
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }

        gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = gridLayoutManager
        // The spacing passed to SpaceItemDecoration is 15.5 dp converted to pixels for the current
        // screen.
        rcy_wshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(context, 15.5)))
        adapter = ProductionInfoAdapter(listBase)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if(!UserInfoManager.getIns()!!.isLogin){
                val it = Intent(context, LoginActivity::class.java)
                requireContext().startActivity(it)
                return@setOnItemClickListener
            }

            // ignore repeated clicks within 2 seconds
            val cuT = System.currentTimeMillis()
            // The test uses <=, so a tap exactly 2000 ms after the last accepted one is still
            // ignored. Taps that go to the login screen never update lastClickTime.
            if (cuT - lastClickTime!! <= 2000) {
                return@setOnItemClickListener
            }

            lastClickTime = System.currentTimeMillis()

            // position indexes listBase directly, the same list the adapter was built on. The cast
            // expects every element to be a ProductionInfoBean.
            val opusId = (listBase[position] as ProductionResultInfoBean.ProductionInfoBean).opusId
            val intent = Intent(context, OpenCourseRollBackActivity::class.java)
            intent.putExtra("courseId", opusId.toString())
            intent.putExtra("isSeries", 0)
            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(
                requireContext(),
                intent
            )
        }
        rcy_wshare!!.adapter = adapter
        refreshData(false)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads page 1 only for request code 1282. The null check skips the reload if dealView
        // has not created the list yet.
        if (requestCode ==  1282 &&rcy_wshare !=null) {
            refreshData(false)
        }
    }
    private var loadCache = true
    override fun needCommonLoading(): Boolean {
        return true

    }

    /**
     * The next page loadMoreData will request. For example, a refresh that returns 10 records sets
     * it to 2, and a load-more of 10 more moves it to 3. A later load-more of 4 records sets
     * canLoadMore to false and leaves it at 3.
     */
    private var mCurrentPageIndex = 1
    private var canLoadMore = true

    fun refreshData(isPull:Boolean){
        LogUtils.e("请求视频列表")
        basePresent!!.getProductionList(1, 10, mSortId, object : IBaseViewT<ProductionResultInfoBean> {
            override fun onsucess(obj: ProductionResultInfoBean) {
                // Cleared only when the first page arrives, so on failure the old list stays on
                // screen and the page counter keeps its place.
                listBase.removeAll(listBase)
                mCurrentPageIndex = 1

                refreshLayout!!.finishRefresh()
                if (obj.records.size < 10) {
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex += 1
                }


                listBase.addAll(obj.records)
                // The empty view is only set when the list is still empty after the new records
                // are added.
                if (listBase.size <=0) {
                    adapter!!.setEmptyView(emptyView2)
                }
                adapter!!.notifyDataSetChanged()

            }

            override fun onfailed(msg: String) {
                if (refreshLayout!=null) {
                    refreshLayout!!.finishRefresh(false)
                }
                if (listBase.isEmpty()) {
                    adapter!!.setEmptyView(emptyView2)
                }
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    fun loadMoreData(){
        // On failure the index is not changed, so the next load-more asks for the same page again.
        basePresent!!.getProductionList(mCurrentPageIndex, 10, mSortId, object : IBaseViewT<ProductionResultInfoBean> {
            override fun onsucess(obj: ProductionResultInfoBean) {

                refreshLayout!!.finishLoadMore()
                if (obj.records.size < 10) {
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex += 1
                }


                listBase.addAll(obj.records)
                if (listBase.size <=0) {
                    adapter!!.setEmptyView(emptyView2)
                }
                adapter!!.notifyDataSetChanged()

            }

            // finishLoadMore(false) ends the footer as failed. The records already loaded stay in
            // the list.
            override fun onfailed(msg: String) {
                if (refreshLayout!=null) {
                    refreshLayout!!.finishLoadMore(false)
                }
                if (listBase.isEmpty()) {
                    adapter!!.setEmptyView(emptyView2)
                }
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }






    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e(" 作品页面 onHiddenChanged: after:$hidden")
    }

    override fun onResume() {
        super.onResume()

        LogUtils.e("作品页面 onResume: $isHidden")
    }
    fun onDoubleTap(){
        // Scrolls to the top only while the fragment is resumed and not hidden and the list has at
        // least one item.
        if (isResumed && !isHidden && listBase != null && listBase.isNotEmpty()) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }




}
