/*
 * Activity that shows every series in a single vertical, non-paged list. initData creates the
 * LivePresent. initView wires the adapter to the shared listBase and triggers the first load.
 * refreshData replaces the whole list with the result of getSeriesNew. Tapping an item's "more"
 * control opens SeriesSingleListActivity for that series.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.SereisAllAdapter
import com.zalbenex.beans.SeriesFirstItemBean

class SeriesAllListActivity : ListBaseActivity<SeriesFirstItemBean, SereisAllAdapter, LiveContact.ILivePresent>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "系列"
    }

    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.ctl_bg).setBackgroundColor(resources.getColor(R.color.common_color_white))
        // Despite the variable name, this is a plain vertical LinearLayoutManager.
        val gridLayoutManager = LinearLayoutManager(this)
        baseRcy!!.layoutManager = gridLayoutManager
        // The adapter holds the same listBase instance, so the clear and addAll in refreshData
        // followed by notifyDataSetChanged update what is shown.
        baseAdapter = SereisAllAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        baseAdapter!!.setOnMoreClickListener(object : SereisAllAdapter.MoreClickListener{
            override fun onMoreClick(position: Int) {
                val temBean = listBase[position] as SeriesFirstItemBean
                val intent = Intent(this@SeriesAllListActivity, SeriesSingleListActivity::class.java)
                intent.putExtra("seriesTitle", temBean.name)
                // seriesId is sent as a String extra, so the receiving screen must read it as a
                // string.
                intent.putExtra("seriesId", temBean.seriesId.toString())
                startActivity(intent)
            }
        })

        // Load-more is turned off, which is why loadMoreData is empty; the entire list arrives in
        // one request.
        mRefreshLayout!!.setEnableLoadMore(false)
        // Passing false shows the common loading dialog; pull-to-refresh calls skip it and rely on
        // the refresh header instead.
        refreshData(false)
        baseRcy!!.setPadding(0, UIUtils.dip2px(this, 5.0), 0, 0)
    }

    override fun refreshData(isPull: Boolean) {
        if (!isPull) UIUtils.showDialog(mCommonLoadingDialogRoot)
        basePresent!!.getSeriesNew("0", "1", object : IBaseViewT<List<SeriesFirstItemBean>> {
            override fun onsucess(obj: List<SeriesFirstItemBean>) {
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // Each success fully replaces the list rather than appending to it.
                listBase.clear()
                listBase.addAll(obj)
                baseAdapter!!.notifyDataSetChanged()
                // The empty view is attached only when the server returned no items.
                if (listBase.size <= 0) baseAdapter!!.setEmptyView(emptyView2)
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
                // On failure the previously loaded items stay visible, and the empty view appears
                // only if nothing was ever loaded.
                if (listBase.size <= 0) baseAdapter!!.setEmptyView(emptyView2)
            }
        })
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getPageId(): String {
        return "4.2"
    }

    override fun initData() {
        // refreshData dereferences basePresent with a non-null assertion, so this assignment must
        // happen before initView triggers the first load.
        basePresent = LivePresent(this)
    }

    /**
     * Intentionally empty, since load-more is disabled in initView.
     */
    override fun loadMoreData() {

    }
}
