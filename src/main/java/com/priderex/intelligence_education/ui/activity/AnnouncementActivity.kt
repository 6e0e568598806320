/*
 * Shows a paged list of notices and opens a web detail page for the tapped one. initView attaches
 * an AnnouncementAdapter backed by listBase and starts the first load. refreshData and
 * loadMoreData fetch 10 records at a time through the presenter's getNoticeList. Their callbacks
 * replace or append to listBase, update mCurrentPageIndex and canLoadMore, end the
 * SmartRefreshLayout animation and show emptyView2 when nothing is loaded. basePresent is
 * dereferenced with !!, so initData must have created it before initView's first refresh runs.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.ComplainContact
import com.priderex.intelligence_education.present.ComplainPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.AnnouncementAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.NoticeListBean
import com.zalbenex.beans.kotlin.NoticeRecordBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 公告列表
 */
class AnnouncementActivity :
        ListBaseActivity<NoticeRecordBean, AnnouncementAdapter, ComplainContact.IComplainPresent>() {

    companion object {
        /**
         * Used only by the Log.d call that records the detail URL built on item click.
         */
        private var TAG = "AnnouncementActivity"
    }

    override fun initView() {
        super.initView()
        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The adapter wraps listBase itself, so every later change to listBase becomes visible
        // only after notifyDataSetChanged is called.
        baseRcy!!.layoutManager = linearLayoutManager
        baseAdapter = AnnouncementAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        // false marks this as the first load rather than a pull gesture, so the loading dialog is
        // shown.
        refreshData(false)
        baseAdapter!!.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Builds the detail URL from the notice H5 base plus the id of the tapped record,
                // e.g. id 57 gives "<base>?detailId=57". The cast assumes every item in listBase
                // is a NoticeRecordBean.
                var mIntent = Intent(this@AnnouncementActivity, WebInfoActivity::class.java)
                mIntent.putExtra(
                    "weburl",
                    "${IntelligenceEduUrlConstant.BASE_ABOUT_NOTICE_URL_H5}?detailId=${(listBase.get(
                            position
                    ) as NoticeRecordBean).id}"
                )
                mIntent.putExtra("title", "公告详情")
                // The title and page id travel as extras for WebInfoActivity to read.
                mIntent.putExtra("pageId", "1.4.0")
                Log.d(
                    TAG,
                    "initView: ${IntelligenceEduUrlConstant.BASE_ABOUT_NOTICE_URL_H5}?detailId=${(listBase.get(
                            position
                    ) as NoticeRecordBean).id}"
                )
                startActivity(mIntent)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_suggestion
    }

    override fun initData() {
        // ComplainPresent serves the notice list here. Both fetch methods use basePresent!!, so
        // this must run before either of them.
        basePresent = ComplainPresent(this)
    }

    /**
     * Always requests page 1 with size 10. When isPull is true the refresh layout already shows
     * its own indicator, so the dialog is skipped.
     */
    override fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        basePresent!!
                .getNoticeList(
                        1,
                        10,
                        object : IBaseViewT<NoticeListBean> {
                            override fun onsucess(obj: NoticeListBean) {
                                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                                // Page bookkeeping: the index is reset to 1 and moves to 2 only
                                // when a full page of 10 came back. So after 10 records the next
                                // load-more asks for page 2, while after 7 records canLoadMore is
                                // false and the index stays at 1.
                                mCurrentPageIndex = 1
                                // Removing the list from itself empties it, so a refresh replaces
                                // the items instead of appending to them.
                                listBase.removeAll(listBase)
                                listBase.addAll(obj.records)
                                canLoadMore = obj.records.size >= 10
                                if (canLoadMore) {
                                    mCurrentPageIndex++
                                }
                                if (listBase.size <= 0) {
                                    baseAdapter!!.setEmptyView(emptyView2)
                                }
                                baseAdapter!!.notifyDataSetChanged()
                            }

                            override fun onfailed(msg: String) {

                                // On failure the items already shown are kept; the empty view
                                // appears only if nothing had been loaded.
                                if (listBase.size <= 0) {
                                    baseAdapter!!.setEmptyView(emptyView2)
                                }
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                                ToastHelper.toastMultiShort(msg)
                                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                            }
                        }
                )
    }

    /**
     * Appends the page at mCurrentPageIndex, e.g. page 2 after a full first page. If that page
     * also holds 10 records, the index becomes 3.
     */
    override fun loadMoreData() {
        basePresent!!
                .getNoticeList(
                        mCurrentPageIndex,
                        10,

                        object : IBaseViewT<NoticeListBean> {
                            override fun onsucess(obj: NoticeListBean) {
                                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                                listBase.addAll(obj.records)
                                // A short page, including an empty one, ends paging.
                                canLoadMore = obj.records.size >= 10
                                if (canLoadMore) {
                                    mCurrentPageIndex++
                                }
                                baseAdapter!!.notifyDataSetChanged()
                                if (listBase.size <= 0) {
                                    baseAdapter!!.setEmptyView(emptyView2)
                                }
                            }

                            // The index is left unchanged, so the next load-more retries the same
                            // page.
                            override fun onfailed(msg: String) {

                                if (listBase.size <= 0) {
                                    baseAdapter!!.setEmptyView(emptyView2)
                                }
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                                ToastHelper.toastMultiShort(msg)
                                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                            }
                        }
                )
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "公告"
    }

    override fun getPageId(): String {
        return "1.4"
    }
    override fun needCommonLoading(): Boolean {
        return true
    }
}
