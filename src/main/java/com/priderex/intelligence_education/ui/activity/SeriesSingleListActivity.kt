/*
 * Shows the entries of one series in a two-column grid and opens the replay screen for a tapped
 * entry. initData reads the series id and title from the intent and creates the presenter.
 * initView builds the grid, wires the click handler and starts the first load. refreshData asks
 * the presenter for the series through getSeriesNew with the fixed argument "2" and replaces the
 * whole list with the result, so there is no paging and load-more is switched off.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.SereisAllAdapter
import com.zalbenex.beans.SeriesFirstItemBean

/**
 * 查看系列之后页面
 */
class SeriesSingleListActivity : ListBaseActivity<SeriesFirstItemBean, SereisAllAdapter.SingleSeriesAdapter, LiveContact.ILivePresent>() {


    /**
     * Filled from the "seriesTitle" extra in initData; initView copies it into the title view, so
     * the title view shows that extra only if initData has already run.
     */
    private var mTitle = ""
    private var mSeriesId = ""

    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.ctl_bg).setBackgroundColor(resources.getColor(R.color.common_color_white))
        val linearLayoutManager = GridLayoutManager(this, 2)
        baseRcy!!.layoutManager = linearLayoutManager
        // The adapter shares listBase, so the callbacks below change what it shows by editing that
        // list and then notifying.
        baseAdapter = SereisAllAdapter.SingleSeriesAdapter(listBase)
        baseRcy!!.adapter = baseAdapter

        baseAdapter!!.setOnItemClickListener { _, _, position ->
            val getView: SeriesFirstItemBean = listBase[position]
            var bundle = Intent(this@SeriesSingleListActivity, OpenCourseRollBackActivity::class.java)
            // The tapped entry's seriesId is sent under the "courseId" key, together with isSeries
            // = 1.
            bundle.putExtra("courseId", getView.seriesId.toString())
            bundle.putExtra("isSeries", 1)
            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(this@SeriesSingleListActivity, bundle)
        }
        // The whole series comes back in one response, so only pull-to-refresh stays enabled and
        // loadMoreData is left empty.
        mRefreshLayout!!.setEnableLoadMore(false)

        // Passing false shows the loading dialog for this first request.
        refreshData(false)
        (findViewById<View>(cn.dalrizo.live.R.id.tv_title) as TextView).text = mTitle

        baseRcy!!.setPadding(UIUtils.dip2px(this, 15.0),UIUtils.dip2px(this, 5.0),UIUtils.dip2px(this, 15.0),0)
    }

    override fun initData() {
        basePresent = LivePresent(this)
        mTitle = intent.getStringExtra("seriesTitle")
        mSeriesId = intent.getStringExtra("seriesId")
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "系列"
    }

    override fun loadMoreData() {

    }


    /**
     * 刷新数据，非下拉刷新时显示加载框
     */
    override fun refreshData(isPull: Boolean) {
        if (!isPull) {
//首次加载显示
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        (basePresent!! as LiveContact.ILivePresent).getSeriesNew(mSeriesId, "2", object : IBaseViewT<List<SeriesFirstItemBean>> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: List<SeriesFirstItemBean>) {
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                // Replacing the list rather than appending to it keeps a pull-to-refresh from
                // duplicating entries.
                listBase.clear()
                listBase.addAll(obj)
                baseAdapter!!.notifyDataSetChanged()
                if (listBase.size <= 0) {  //没有数据，显示emptyview
                    baseAdapter!!.setEmptyView(emptyView2)
                }
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
                // On failure the items already shown stay in place; the empty view is set only
                // when nothing has been loaded.
                if (listBase.size <= 0) {  //没有数据，显示emptyview
                    baseAdapter!!.setEmptyView(emptyView2)
                }
            }
        })
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getPageId(): String {
        return "4.2"
    }


}
