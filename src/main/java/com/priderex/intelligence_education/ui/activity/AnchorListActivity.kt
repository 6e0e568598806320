/*
 * Shows a paginated vertical list of anchors and opens a person-center screen for the tapped
 * entry. Lifecycle hooks of ListBaseActivity create the LivePresent, bind the adapter to the
 * shared listBase, and start the first load; refreshData and loadMoreData then fetch pages of 10
 * through getAnchorList. Both share mCurrentPageIndex and canLoadMore: a refresh restarts at page
 * 1 and replaces the list, while load-more appends and advances the index only after a full page.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.AnchorAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.AnchorV2Bean
import com.zalbenex.beans.AnchorV2ListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AnchorListActivity :
    ListBaseActivity<AnchorV2Bean, AnchorAdapter, LiveContact.ILivePresent>() {
    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.ctl_bg).setBackgroundColor(resources.getColor(R.color.common_color_white))

        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        baseRcy!!.layoutManager = linearLayoutManager
        // The adapter wraps the same listBase instance, so clearing or adding to listBase followed
        // by notifyDataSetChanged is what updates the rows.
        baseAdapter = AnchorAdapter(listBase!!)
        baseRcy!!.adapter = baseAdapter

        baseAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                var intent = Intent(this@AnchorListActivity, PersonCenterActivity::class.java)
                var bean = listBase!![position] as AnchorV2Bean
                // The position indexes listBase directly, and the userId is passed as a String
                // under the "cusUserId" extra.
                intent.putExtra("cusUserId", java.lang.String.valueOf(bean.userId))
                startActivity(intent)
            }

        });
        // The first load is not a pull, so the loading dialog is shown. It dereferences
        // basePresent with !!, so initData must already have set it.
        refreshData(false)
    }

    override fun initData() {
        basePresent = LivePresent(this@AnchorListActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "主播列表"
    }

    override fun refreshData(isPull: Boolean) {
        // A pull-to-refresh is ended by finishRefresh in the callbacks, so only non-pull loads
        // show the dialog.
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // Refresh always asks for page 1 with a page size of 10.
        basePresent!!.getAnchorList(1,10,object : LiveContact.ILiveView{
            override fun onsucess(obj: Any) {
                mCurrentPageIndex = 1

                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                var anchorV2ListBean = obj as AnchorV2ListBean
                // a full page means more entries may follow
                canLoadMore = anchorV2ListBean.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                // Clearing first makes a refresh replace the list rather than append to it.
                listBase!!.clear()
                listBase!!.addAll(anchorV2ListBean!!.records)

                if (listBase!!.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                // Existing items stay on failure, and the empty view is set only when nothing is
                // loaded.
                if (listBase!!.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    override fun loadMoreData() {
        // After a full page, mCurrentPageIndex already points at the next page.
        basePresent!!.getAnchorList(mCurrentPageIndex,10,object : LiveContact.ILiveView{
            override fun onsucess(obj: Any) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                var anchorV2ListBean = obj as AnchorV2ListBean
                // A short page does not advance the index, so a later load-more would request the
                // same page again.
                canLoadMore = anchorV2ListBean!!.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                listBase!!.addAll(anchorV2ListBean!!.records)
                if (listBase!!.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                if (listBase!!.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                // Passing false ends the load-more indicator as failed, not as finished.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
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
