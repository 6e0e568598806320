/*
 * Shows the user's subscribed books as a four-column grid with pull-to-refresh and paging, fetched
 * in pages of 20 through LivePresent. Tapping a book shows the loading dialog and asks
 * BooksRecPresent to check that book by id; the result either shows a toast or opens the book
 * detail route. refreshData restarts from page 1 and replaces the list, while loadMoreData appends
 * the page at mCurrentPageIndex. Both share listBase, canLoadMore and the page index, and both
 * need the presenters that initData creates.
 */
package com.priderex.intelligence_education.ui.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.present.LivePresent
import com.solvoto.book.ui.adapter.HomeBokRecSubAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.book.RecordBokBeanV2
import com.solvoto.setting.R

class MySubActivity : ListBaseActivity<RecordBokBeanV2, HomeBokRecSubAdapter, LiveContact.ILivePresent>() {

    /**
     * Created in initData; the item click handler calls it with !!, so a tap before initData would
     * throw.
     */
    private var mBooksRecPresent: BooksRecContact.IBooksRecPresent? = null

    override fun getPageId(): String {
        return "1.8"
    }

    override fun initView() {
        super.initView()
        // Keeps the loading dialog from being closed by a touch outside it while a request is
        // running.
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        mRefreshLayout = findViewById(R.id.refreshLayout)
        // Lays the items out four per row.
        val linearLayoutManager = GridLayoutManager(this, 4)
        baseRcy!!.layoutManager = linearLayoutManager
        val homeBokRecSubAdapter = HomeBokRecSubAdapter(listBase)
        baseAdapter = homeBokRecSubAdapter
        baseRcy!!.adapter = baseAdapter
        homeBokRecSubAdapter.setOnItemClickListener { adapter, view, position ->
            UIUtils.showDialog(this.mCommonLoadingDialogRoot)
            // The book id is sent as a string; both callbacks close the loading dialog shown just
            // above.
            mBooksRecPresent!!.checkBookSelf(listBase[position].bookId.toString(), object : IBaseViewT<String> {
                override fun onsucess(obj: String) {
                    UIUtils.dissMissDialog(this@MySubActivity.mCommonLoadingDialogRoot)
                    // A result of "0" only shows a toast, "1" opens the detail route with the book
                    // id, and any other value just closes the dialog.
                    if (obj == "0") {
                        ToastHelper.toastMultiShortCenter("当前教材已下架 请联系平台")
                    } else if (obj == "1") {
                        val recordBokBean = listBase[position]
                        ARouter.getInstance().build("/book/bokdetail")
                            .withString("bokId", recordBokBean.bookId.toString()).navigation()
                    }
                }

                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(this@MySubActivity.mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(msg)
                }

            })

        }
        // Adds 15dp of left and right padding, converted to pixels.
        baseRcy!!.setPadding(UIUtils.dip2px(this, 15.0), 0, UIUtils.dip2px(this, 15.0), 0)
        // The first load passes isPull false, so it shows the loading dialog; basePresent must
        // already be set by initData.
        refreshData(false)

    }

    /**
     * Creates both presenters with this activity; BooksRecPresent also gets the activity as its
     * lifecycle owner.
     */
    override fun initData() {
        basePresent = LivePresent(this)
        mBooksRecPresent = BooksRecPresent(this)
        mBooksRecPresent?.setLifeCycleOwner(this)
    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "我的订阅"
    }

    /**
     * When isPull is true, the refresh layout already shows its own spinner, so the loading dialog
     * is skipped.
     */
    override fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        basePresent!!.getMySubscribed(1, 20, object : IBaseView {
            override fun onsucess(obj: Any) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                mRefreshLayout!!.finishRefresh()
                // Resets paging: a full page of 20 moves the index to 2, so loadMoreData asks for
                // page 2; a shorter page leaves it at 1 and turns load-more off.
                mCurrentPageIndex = 1
                val booksList = obj as BokListBeanV2
                // Clears the old rows before adding the new first page, so a refresh replaces the
                // list rather than appending to it.
                listBase.removeAll(listBase)
                listBase.addAll(obj.records)
                canLoadMore = obj.records.size >= 20
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                baseAdapter!!.notifyDataSetChanged()
                // An empty result shows emptyView2 in place of the grid.
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
            }

            // On failure the current rows stay in place; the empty view is shown only when nothing
            // has loaded yet.
            override fun onfailed(msg: String) {
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                mRefreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun clearRequest() {
            }

        })
    }

    override fun loadMoreData() {
        // Requests the page at mCurrentPageIndex, which each earlier full page has already
        // advanced.
        basePresent!!.getMySubscribed(mCurrentPageIndex, 20, object : IBaseView {
            override fun onsucess(obj: Any) {
                mRefreshLayout!!.finishLoadMore()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                val booksList = obj as BokListBeanV2
                listBase.addAll(obj.records)
                // Example: if page 2 returns 7 records, canLoadMore becomes false and the index
                // stays at 2; a full page of 20 moves it to 3.
                canLoadMore = obj.records.size >= 20
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                baseAdapter!!.notifyDataSetChanged()
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
            }

            override fun onfailed(msg: String) {
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                mRefreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun clearRequest() {
            }

        })
    }

    override fun needCommonLoading(): Boolean {
        return true
    }
}
