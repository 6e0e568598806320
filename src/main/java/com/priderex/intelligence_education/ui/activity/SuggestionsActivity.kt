/*
 * Shows the user's submitted feedback records as a vertical, paged list. initData creates the
 * ComplainPresent, and initView wires the RecyclerView to an adapter over the shared listBase and
 * then loads the first page. refreshData asks for page 1 of 10 records and replaces listBase,
 * while loadMoreData asks for mCurrentPageIndex and appends. Both callbacks update
 * mCurrentPageIndex and canLoadMore the same way, so the index only moves past a page that came
 * back full.
 */
package com.priderex.intelligence_education.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.ComplainContact
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.present.ComplainPresent
import com.priderex.intelligence_education.ui.adapter.SuggestionsAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.ComplainListBean
import com.zalbenex.beans.kotlin.RecordXX
import kotlinx.android.synthetic.main.activity_list_suggestion.*

class SuggestionsActivity : ListBaseActivity<RecordXX, SuggestionsAdapter, ComplainContact.IComplainPresent>() {

    override fun getPageId(): String {
        return "1.7.0"
    }

    // The adapter and listBase are shared by reference, so the callbacks only have to change
    // listBase and call notifyDataSetChanged.
    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseRcy!!.layoutManager = linearLayoutManager
        baseAdapter = SuggestionsAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        // Passing false shows the common loading dialog for this first load; isPull true skips the
        // dialog.
        refreshData(false)
    }

    override fun initData() {
        basePresent = ComplainPresent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_suggestion
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "我的意见反馈"
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun refreshData(isPull: Boolean) {
        if(!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // This always requests page 1 with a page size of 10, and that 10 must match the threshold
        // checked in onsucess.
        basePresent!!.pageComplain(1, 10, object: IBaseView{
            override fun clearRequest() {
            }

            override fun onsucess(obj: Any) {
                refreshLayout.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // Paging restarts here: a full page of 10 records sets canLoadMore and moves the
                // index to 2, while 7 records leave it at 1 with canLoadMore false.
                mCurrentPageIndex = 1
                // Removing listBase from itself empties it, so old rows are dropped before the new
                // page is added.
                listBase.removeAll(listBase)
                listBase.addAll((obj as ComplainListBean).records)
                canLoadMore = (obj as ComplainListBean).records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex = mCurrentPageIndex + 1
                }
                // The empty view is set only when the list still has no rows after the update.
                if(listBase.size <= 0) {
                    //如果集合为空，显示空布局
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            // On failure the list and paging state stay as they were; only the indicator and
            // dialog are closed and the message is shown.
            override fun onfailed(msg: String) {
                refreshLayout.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

        })
    }

    // This requests the page stored in mCurrentPageIndex and appends to listBase rather than
    // replacing it.
    public override fun loadMoreData() {

        basePresent!!.pageComplain(mCurrentPageIndex, 10, object: IBaseView{
            override fun clearRequest() {
            }

            override fun onsucess(obj: Any) {
                refreshLayout.finishLoadMore()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                listBase.addAll((obj as ComplainListBean).records)
                // If page 2 returns 10 records the index becomes 3; if it returns 4, canLoadMore
                // turns false and the index stays 2.
                canLoadMore = (obj as ComplainListBean).records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex = mCurrentPageIndex + 1
                }
                if(listBase.size <= 0) {
                    //如果集合为空，显示空布局
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                refreshLayout.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

        })
    }

}
