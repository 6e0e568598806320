/*
 * Shows a vertical, pull-to-refresh list of search results, fetched page by page through the
 * presenter's queryOpusByName using the shared search key in HomeSearchActivity.GLOBAL_SEARCHKEY.
 * dealView wires the refresh and load-more listeners and the adapter over listBase, then starts
 * the first fetch. refreshData resets to page 1 and replaces the list, while loadMoreData appends
 * the next page; both share mCurrentPageIndex and canLoadMore. Tapping an item opens that user's
 * personal center page, or the login screen when nobody is logged in. The list is fetched again
 * when the fragment becomes visible or receives a result with request code 1282.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.ProductionResultInfoBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.HomeSearchActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.PersonCenterActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.AhchorInfoAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SearchAnchorFragment : Base2BasePresentFragment<PersonalContract.IPersonalPresent>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_product
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private var rcy_wshare: RecyclerView? = null
    private var adapter: AhchorInfoAdapter? = null

    lateinit var gridLayoutManager: LinearLayoutManager
    /**
     * Time in milliseconds of the last accepted item tap, used to ignore repeat taps within 2000
     * ms.
     */
    private var lastClickTime: Long? = 0L

    var mSortId = -1

    private var loadCache = true
    /**
     * Page to request next; after a refresh that returns a full page it is 2, so the next
     * load-more asks for page 2.
     */
    private var mCurrentPageIndex: Int = 1
    /**
     * Set to false once a response has fewer than 10 records; the load-more listener checks it
     * before calling loadMoreData.
     */
    private var canLoadMore = true
    private var img_to_top: ImageView? = null;

    fun setSortId(sortId: Int) {
        mSortId = sortId
    }

    override fun dealData() {
        // The presenter is created here without a lifecycle owner; refreshData creates one with an
        // owner if this has not run yet.
        basePresent = PersonalPresent(null)
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun dealView() {

        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
            }
        })
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // When the last page was short, the footer spinner is closed at once and a toast
                // is shown instead of sending another request.
                if (canLoadMore) {
                    loadMoreData()
                } else {
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                    refreshLayout!!.finishLoadMore()
                }
            }
        })

        gridLayoutManager = LinearLayoutManager(context)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL

        rcy_wshare!!.layoutManager = gridLayoutManager
        adapter = AhchorInfoAdapter(listBase)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if (!(UserInfoManager.getIns().isLogin)) {
                val intent = Intent(context, LoginActivity::class.java)
                requireContext().startActivity(intent)
                return@setOnItemClickListener
            }

            // Example: an accepted tap at 10000 ms followed by one at 11500 ms gives a gap of
            // 1500, which is ignored; a tap at 12500 ms gives 2500 and is accepted.
            if (System.currentTimeMillis() - lastClickTime!! <= 2000) {
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis()
            // The cast assumes every entry in listBase is a ProductionInfoBean, which holds as
            // long as the list is filled only from obj.records.
            val productionInfoBean = listBase!![position] as ProductionResultInfoBean.ProductionInfoBean
            //去个人详情
            val intent = Intent(context, PersonCenterActivity::class.java)
            // The user id is passed as a String extra under "cusUserId".
            intent.putExtra("cusUserId", productionInfoBean.userId.toString())
            startActivity(intent)
        }
        rcy_wshare!!.adapter = adapter
        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The null check skips the reload until dealView has found the RecyclerView.
        if (requestCode == 1282 && null != rcy_wshare) {
            refreshData(false)
        }
    }


    fun refreshData(isPull: Boolean) {
        // Covers a call before dealData has created the presenter, and ties the new presenter to
        // this fragment's lifecycle.
        if (null == basePresent) {
            basePresent = PersonalPresent(null)
            basePresent!!.setLifeCycleOwner(this)
        }
        mCurrentPageIndex = 1
        // Requests the search key, page index, a page size of 10 and 0.
        basePresent!!.queryOpusByName(HomeSearchActivity.GLOBAL_SEARCHKEY,
            mCurrentPageIndex, 10, 0, object : IBaseViewT<ProductionResultInfoBean> {


                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: ProductionResultInfoBean) {
                    // The old items are cleared before the new page is added, so a refresh
                    // replaces the list instead of appending to it.
                    listBase!!.removeAll(listBase!!)
                    refreshLayout!!.finishRefresh()
                    // Example: 10 records set canLoadMore to true and move the index from 1 to 2;
                    // 7 records set it to false and leave the index at 1.
                    if (obj.records.size < 10) {
                        canLoadMore = false
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    listBase!!.addAll(obj.records)
                    // The empty view is set only when the result leaves the list with no items.
                    if (listBase!!.size <= 0) {
                        adapter!!.setEmptyView(emptyView2);
                    }
                    adapter!!.notifyDataSetChanged()

                }

                override fun onfailed(msg: String) {
                    if (null != refreshLayout) {
                        // Marks the refresh as failed but keeps any items already shown; the empty
                        // view appears only if the list has none.
                        refreshLayout!!.finishRefresh(false)
                    }
                    if (listBase!!.isEmpty()) {
                        adapter!!.setEmptyView(emptyView2);
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }

    fun loadMoreData() {
        // Uses the index already advanced by the last full page and does not reset it.
        basePresent!!.queryOpusByName(HomeSearchActivity.GLOBAL_SEARCHKEY,
            mCurrentPageIndex, 10, 0, object : IBaseViewT<ProductionResultInfoBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: ProductionResultInfoBean) {
                    refreshLayout!!.finishLoadMore()
                    if (obj.records.size < 10) {
                        canLoadMore = false
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    // Appends to the existing items without clearing them.
                    listBase!!.addAll(obj.records)
                    if (listBase!!.size <= 0) {
                        adapter!!.setEmptyView(emptyView2);
                    }
                    adapter!!.notifyDataSetChanged()


                }

                override fun onfailed(msg: String) {
                    if (null != refreshLayout) {
                        // A failed load keeps the index unchanged, so the next load-more asks for
                        // the same page again.
                        refreshLayout!!.finishLoadMore(false)
                    }
                    if (listBase!!.isEmpty()) {
                        adapter!!.setEmptyView(emptyView2);
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }

            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        Log.d("LiveHOpenFragment", "onHiddenChanged: after:$hidden")
        // Each time the fragment is shown again, the list is reloaded from page 1.
        if (!hidden) {
            refreshData(false);
        }

    }

    override fun onResume() {
        super.onResume()
        Log.d("LiveHOpenFragment", "onResume: " + isHidden)

    }

    //双击时列表滚回顶部
    public fun onDoubleTap() {
        // Scrolls to the top only while the fragment is resumed, visible and showing at least one
        // item.
        if (isResumed && !isHidden) {
            if (listBase != null && listBase!!.size > 0) {
                rcy_wshare!!.scrollToPosition(0)
            }
        }
    }
}
