/*
 * Shows the results of a works search in a two-column, pull-to-refresh grid, using the key held in
 * HomeSearchActivity.GLOBAL_SEARCHKEY. dealView wires the refresh and load-more listeners and the
 * adapter, then refreshData fetches the first page through the PersonalContract presenter, while
 * loadMoreData appends later pages of ten. Both write into the list from getListBase(), which the
 * adapter also reads, so each change ends with notifyDataSetChanged. mCurrentPageIndex and
 * canLoadMore carry paging state between the two calls, and tapping an item opens
 * OpenCourseRollBackActivity for a logged-in user.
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
import com.priderex.intelligence_education.ui.activity.HomeSearchActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.ProductionInfoAdapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SearchProductionFragment :Base2BasePresentFragment<PersonalContract.IPersonalPresent>() {

    private var rcy_wshare: RecyclerView?=null
    private var refreshLayout: SmartRefreshLayout?=null
    private var img_to_top: ImageView?=null
    private var adapter: ProductionInfoAdapter?=null
    lateinit var gridLayoutManager:GridLayoutManager

    /**
     * Time in milliseconds of the last accepted item tap; starting at 0 lets the first tap
     * through.
     */
    private var lastClickTime: Long? = 0L
    var mSortId=-1
    private var loadCache = true



    /**
     * Jumps back to the first item, but only while the fragment is resumed and visible and the
     * list has at least one result.
     */
    fun onDoubleTap() {
        if (isResumed && !isHidden && getListBase() != null && getListBase().size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_product
    }

    override fun dealData() {
        setBasePresent(PersonalPresent(null))
    }

    fun setSortId(sortId:Int){
        mSortId=sortId
    }




    /**
     * The page that loadMoreData will request next. It is set to 2 after a full first page and is
     * advanced only by full pages.
     */
    private var mCurrentPageIndex=1
    private var canLoadMore=true
    override fun dealView() {
        rcy_wshare=mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout=mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
            }
        })
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // When paging has ended, the footer is finished at once so it does not keep
                // spinning, and a short notice is shown instead of a request.
                if (canLoadMore){
                    loadMoreData()
                }else{
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                    refreshLayout!!.finishLoadMore()
                }
            }

        })
        // Two columns, with a spacing of 15.5 dp converted to pixels between items.
        gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager=gridLayoutManager
        //增加设置item间距
        rcy_wshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(context, 15.5).toInt()))
        adapter= ProductionInfoAdapter(getListBase())
        adapter!!.setOnItemClickListener { adapter, view, position ->
            //判断登录状态
                val ins = UserInfoManager.getIns()
                // The login check comes before the debounce, so a tap that opens the login screen
                // does not update lastClickTime.
                if (!ins.isLogin()) {
                    var intent=Intent(context, LoginActivity::class.java)
                    requireContext().startActivity(intent)
                    return@setOnItemClickListener
                }
            //防止快速点击
            if (System.currentTimeMillis() - lastClickTime!! <= 2000) {
                return@setOnItemClickListener
            }
            // Only accepted taps move the stamp. For example, a tap at 10000 ms is accepted, one
            // at 11500 ms is dropped because 1500 ≤ 2000, and one at 12001 ms opens the page.
            lastClickTime = System.currentTimeMillis()
            // The adapter list holds the records added by refreshData and loadMoreData, so each
            // element is read as a ProductionInfoBean whose opusId is passed as the course id.
            val productionInfoBean:ProductionResultInfoBean.ProductionInfoBean=getListBase().get(position) as ProductionResultInfoBean.ProductionInfoBean
            val intent = Intent(getContext(), OpenCourseRollBackActivity::class.java)
            intent.putExtra("courseId", productionInfoBean.opusId.toString())
            intent.putExtra("isSeries", 0)
            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(),intent)
        }
        rcy_wshare!!.adapter=adapter
        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result for request code 1282 triggers a reload, and only once the list view
        // exists.
        if (requestCode == 1282) {
            if (rcy_wshare != null){
                //需要重新刷新
                refreshData(false)
            }
        }
    }

    fun refreshData(isPull:Boolean){
        // The presenter is recreated lazily and bound to this fragment's lifecycle if it is
        // missing when a refresh runs.
        if (getBasePresent()==null){
            setBasePresent(PersonalPresent(null))
            getBasePresent()!!.setLifeCycleOwner(this)
        }
        getBasePresent()!!.queryOpusByName(HomeSearchActivity.GLOBAL_SEARCHKEY,1,10,1,object : IBaseViewT<ProductionResultInfoBean>{
            override fun onFinish() {
                super.onFinish()
            }


            override fun onsucess(obj: ProductionResultInfoBean) {
                // A refresh replaces the results rather than appending to them.
                getListBase().removeAll(getListBase())
                    refreshLayout!!.finishRefresh()
                // A short page ends paging. For example, 7 records stop further loads, while 10
                // records allow more and make page 2 the next request.
                if (obj.records.size<10){
                    canLoadMore=false
                }else{
                    canLoadMore=true
                    mCurrentPageIndex=2
                }
                getListBase().addAll(obj.records)
                // The empty view is set only when the new list has no items.
                if (getListBase().size<=0){
                    adapter!!.emptyView=getEmptyView2()
                }
                adapter!!.notifyDataSetChanged()

            }


            override fun onfailed(msg: String) {
                if (refreshLayout!=null){
                        // Passing false marks the refresh as failed. Results already shown stay in
                        // place, and the empty view is set only when there is nothing to show.
                        refreshLayout!!.finishRefresh(false)
                }
                if (getListBase().isEmpty()){
                    adapter!!.emptyView=getEmptyView2()
                }
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    fun loadMoreData(){
        // Requests mCurrentPageIndex with the same key and page size of 10 as refreshData, and
        // appends the records instead of clearing the list.
        getBasePresent()!!.queryOpusByName(HomeSearchActivity.GLOBAL_SEARCHKEY,mCurrentPageIndex,10,1,object : IBaseViewT<ProductionResultInfoBean>{
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: ProductionResultInfoBean) {
                refreshLayout!!.finishLoadMore()
                // For example, with the index at 3, a full page of 10 moves it to 4, while 4
                // records stop further loading and leave it at 3.
                if (obj.records.size<10){
                    canLoadMore=false
                }else{
                    canLoadMore=true
                    mCurrentPageIndex++
                }
                getListBase().addAll(obj.records)
                if (getListBase().size<=0){
                    adapter!!.emptyView=getEmptyView2()
                }
                adapter!!.notifyDataSetChanged()

            }


            override fun onfailed(msg: String) {
                if (refreshLayout!=null){
                    refreshLayout!!.finishLoadMore(false)

                }
                if (getListBase().isEmpty()){
                    adapter!!.emptyView=getEmptyView2()
                }
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("onHiddenChanged: after:"+hidden)
    }


    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume: "+isHidden)
        // Each time the fragment resumes while visible, the first page is fetched again, which
        // also resets paging.
        if (!isHidden){
           refreshData(false)
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
}
}
