/*
 * Lists the user's identity application records in pages of 10, with pull-to-refresh and
 * load-more, and opens a detail screen chosen by each record's campaign type. initView wires the
 * refresh and load-more listeners and attaches an AskForListAdapter backed by listBase, then
 * starts the first load. The presenter created in initData fetches pages through
 * getIdentityRecordsNew. Its callbacks cast the result to IdentityRecordsListNewBean, replace or
 * append to listBase and update mCurrentPageIndex and canLoadMore. The load-more listener reads
 * canLoadMore before it requests anything.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.AskForListAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.IdentityLogBean
import com.zalbenex.beans.kotlin.IdentityRecordsListNewBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solvoto.user.utils.SpaceItemVirticalDecoration

/**
 * 申请身份列表记录
 */
class AskForListActivity : Base2BasePresentActivity<IdentityContact.IdentityPresent> (){

    /**
     * Set in initView; the callbacks use it to stop the refresh and load-more animations.
     */
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var rcyWshare: RecyclerView? = null
    private var wShareAdapter: AskForListAdapter? = null
    /**
     * The next page to request. It starts at 1, is reset by refreshData and advances only after a
     * full page arrives.
     */
    private var mCurrentPageIndex = 1
    /**
     * Stays true until a page with fewer than 10 records arrives.
     */
    private var canLoadMore = true
    override fun getLayoutId(): Int {
        return R.layout.activity_list_new
    }

    override fun initView() {
        findViewById<ConstraintLayout>(R.id.ctl_bg).setBackgroundColor(resources!!.getColor(R.color.common_color_f7f7f7))
        rcyWshare = findViewById(R.id.rcy_wshare)
        mRefreshLayout = findViewById(com.solvoto.setting.R.id.refreshLayout)
        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }
        // When paging has ended, no request is sent: a toast is shown and finishLoadMore(true)
        // stops the footer animation.
        mRefreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                //没有加载完，则加载更多
                loadMore()
            } else {
                var s = getString(R.string.intelliedu_str_nomoredata)
                ToastHelper.toastMultiShortCenter(s)
                mRefreshLayout!!.finishLoadMore(true)
            }
        }
        wShareAdapter = AskForListAdapter(listBase)
        wShareAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast assumes every item is an IdentityLogBean. Records whose campaignType is
                // neither 0 nor 1 open nothing.
                var temBean = listBase[position] as IdentityLogBean
                if (temBean.status == 4) {//该状态无法前往详情
                    return
                } else {//前往详情查看
                    if (temBean.campaignType == 0){
                        //公益地图详情
                        var mIntent = Intent(this@AskForListActivity, IdentityVolunteerDetailsActivity::class.java)
                        // The detail screen receives only the logId.
                        mIntent.putExtra("logId", temBean.logId)
                        startActivity(mIntent)
                    }else if (temBean.campaignType == 1){
                        //支教地图详情
                        var mIntent = Intent(this@AskForListActivity, IdentityTeacherRecordDetailActivity::class.java)
                        mIntent.putExtra("logId", temBean.logId)
                        startActivity(mIntent)
                    }

                }
            }
        })

        with(rcyWshare!!) {
            layoutManager = LinearLayoutManager(this@AskForListActivity)
            // Puts 9dp of vertical spacing between items, converted to pixels.
            addItemDecoration(SpaceItemVirticalDecoration(UIUtils.dip2px(this@AskForListActivity, 9.0)))
            adapter = wShareAdapter
        }
        // Runs only after the adapter is attached, so the first results have somewhere to show.
        refreshData(false)
    }

    override fun initData() {
        // refreshData and loadMore dereference basePresent with !!, so it must be created here
        // first.
        basePresent = IdentityPresent(this)
    }

    override fun getTitleStr(): String {
        return "申请记录"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }

        // Reset before the request, so a refresh always fetches page 1.
        mCurrentPageIndex = 1
        basePresent!!.getIdentityRecordsNew(mCurrentPageIndex, 10, object : IBaseView {
            override fun onsucess(obj: Any) {
                // The callback receives Any, so this cast throws if the presenter delivers a
                // different type.
                obj as IdentityRecordsListNewBean
                // Removing the list from itself empties it before page 1 is added.
                listBase.removeAll(listBase)
                listBase.addAll(obj.records)
                // For example, 10 records leave canLoadMore true and move the index to 2; 4
                // records set it false and keep the index at 1.
                canLoadMore = obj.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex ++
                }
                wShareAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                if (listBase.size <= 0) {//数据为空
                    wShareAdapter!!.emptyView = emptyView2
                }
            }

            // Existing items are kept on failure.
            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            // Nothing to release here.
            override fun clearRequest() {
            }
        })
    }

    /**
     * Appends the page at mCurrentPageIndex without clearing listBase; it is reached only while
     * canLoadMore is true.
     */
    fun loadMore() {
        basePresent!!.getIdentityRecordsNew(mCurrentPageIndex, 10, object : IBaseView {
            override fun onsucess(obj: Any) {
                obj as IdentityRecordsListNewBean
                listBase.addAll(obj.records)
                // The same rule as refreshData: only a full page of 10 lets paging continue.
                canLoadMore = obj.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex ++
                }
                wShareAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishLoadMore()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            // The index is not advanced, so the next load-more requests the same page again.
            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun clearRequest() {
            }
        })
    }

    override fun getPageId(): String {
        return "1.1.2"
    }

}
