/*
 * Shows a two-column grid of competition entries fetched ten at a time through PersonalPresent,
 * and opens an entry's playback screen when it is tapped. A refresh resets the inherited page
 * index to 1 and replaces the list, while load-more appends to it. Both paths share
 * mCurrentPageIndex and canLoadMore, and the page advances only after a full page of ten, so the
 * next request asks for the following page. The title bar's right text opens a web page of past
 * entries, or the login screen first when no user is signed in.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.bean.SearchGameProductionResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.GameProductionHaveLikeAdapter
import com.priderex.intelligence_education.utils.ToastHelper

class GameProductionActivity :
    ListBaseActivity<SearchGameProductionResultBean.GameProductionRecords, GameProductionHaveLikeAdapter, PersonalPresent>(),
    BaseNewActivity.RightOnClickCallBack {

    override fun initView() {
        super.initView()
        // Lays the entries out two per row.
        val linearLayoutManager = GridLayoutManager(this,  2)

        mRefreshLayout!!.setEnableLoadMore(true)
        baseRcy!!.layoutManager = linearLayoutManager
        // The adapter is built on listBase itself, so the callbacks below change that list in
        // place and then call notifyDataSetChanged instead of handing the adapter a new list.
        baseAdapter = GameProductionHaveLikeAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        baseAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The tapped entry's opusId is read by position from listBase, the same list the
                // adapter shows, and passed as a string under the key courseId.
                var intent = Intent(this@GameProductionActivity, OpenCourseRollBackActivity::class.java)
                intent.putExtra(
                    "courseId",
                    listBase.get(position).opusId.toString()
                )
                startActivity(intent)
            }
        }
        // Loads the first page as soon as the view is set up.
        refreshData(true)
    }

    /**
     * Requests page mCurrentPageIndex with page size 10, so callers must set the index first, as
     * refreshData(isPull) does by resetting it to 1.
     */
    fun refreshData() {
        (basePresent as PersonalPresent).getGameProductionlist(
            mCurrentPageIndex,
            10,
            object : IBaseViewT<SearchGameProductionResultBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onfailed(msg: String) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.finishRefresh(false)
                    }
                    ToastHelper.toastMultiShort(msg)
                }

                override fun onsucess(obj: SearchGameProductionResultBean) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.finishRefresh(true)
                    }
                    // A null or empty result shows the empty view and returns before the list,
                    // canLoadMore or the page index are touched.
                    if (obj.records.isNullOrEmpty()) {
                        baseAdapter!!.setEmptyView(emptyView4)
                        baseAdapter!!.notifyDataSetChanged()
                        return
                    }
                    // Removing every element of the list from itself clears it, so a refresh
                    // replaces the entries rather than appending to them.
                    listBase!!.removeAll(listBase)
                    listBase!!.addAll(obj.records)
                    if (listBase!!.isEmpty()) {

                        baseAdapter!!.setEmptyView(emptyView4)
                        baseAdapter!!.notifyDataSetChanged()

                        return
                    }
                    // A full page means more may follow
                    if (obj.records!!.size < 10) {
                        canLoadMore = false
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    baseAdapter!!.notifyDataSetChanged()
                }
            })
    }

    /**
     * Fetches the page at the current index and appends it, relying on the previous success having
     * moved mCurrentPageIndex past the last page loaded.
     */
    fun loadmoreData() {
        (basePresent as PersonalPresent).getGameProductionlist(
            mCurrentPageIndex,
            10,
            object : IBaseViewT<SearchGameProductionResultBean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onfailed(msg: String) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.finishLoadMore(false)
                    }
                    ToastHelper.toastMultiShort(msg)
                }

                override fun onsucess(obj: SearchGameProductionResultBean) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.finishLoadMore(true)
                    }
                    // An empty page stops the load-more spinner and returns, leaving canLoadMore
                    // and the index as they were.
                    if (obj.records.isNullOrEmpty()) {
                        return
                    }
                    listBase!!.addAll(obj.records)
                    if (listBase!!.isEmpty()) {
                        baseAdapter!!.setEmptyView(emptyView4)
                        baseAdapter!!.notifyDataSetChanged()
                        return
                    }
                    if (obj.records!!.size < 10) {
                        canLoadMore = false
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    baseAdapter!!.notifyDataSetChanged()
                }
            })
    }


    override fun refreshData(isPull: Boolean) {
        // Resetting to 1 before the shared fetch makes every pull-to-refresh start again from the
        // first page.
        mCurrentPageIndex = 1
        refreshData()
    }

    override fun loadMoreData() {
        // Once a short page has set canLoadMore to false, no request is made: a toast is shown and
        // finishLoadMore stops the footer spinner.
        if (!canLoadMore) {
            ToastHelper.toastMultiShort("暂无更多数据")
            mRefreshLayout!!.finishLoadMore()
            return
        }
        loadmoreData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_production
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "参赛作品"
    }

    override fun initData() {
        super.initData()
        // The presenter is created here and cast back to PersonalPresent by both fetch methods.
        basePresent = PersonalPresent(null)
        setRightTxt(true, "往期作品")
        // Registers this activity so that onClick below runs when the right title text is tapped.
        addOnRightTextCallBack(this)
    }

    /**
     * Handles the right title text: without a login it opens LoginActivity and stops, otherwise it
     * opens WebInfoActivity with the past-entries title and the history page URL.
     */
    override fun onClick() {
        if (!UserInfoManager.getIns().isLogin()) {
            var intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }
        var intent = Intent(this, WebInfoActivity::class.java)
        intent.putExtra("title", "往期作品")
        intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_HISTORY_PRODUCT_URL_H5)
        startActivity(intent)
    }
}
