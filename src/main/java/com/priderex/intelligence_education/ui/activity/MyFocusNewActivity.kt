/*
 * Shows the signed-in user's list of followed users as a paged list with pull-to-refresh and
 * load-more, and lets them follow or unfollow from each row. The activity is the view for
 * PersonalPresent: it calls myFocus with a page index and a page size of 10, and the presenter
 * answers through onsucess or onfailed. The flags isRefresh, mCurrentPageIndex and canLoadmore
 * carry state from each request to its reply. A follow or unfollow goes through presenter.focus,
 * and focusSuccess then reloads the list from page one.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import com.priderex.intelligence_education.ui.activity.base.getEmptyView2
import com.zalbenex.beans.kotlin.FBean
import com.zalbenex.beans.MyfocusListBean
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.contract.WorksContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.MyFocusNewAdapter
import com.priderex.intelligence_education.utils.LoginUtls
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Acts as list view, follow callback and adapter row listener, so every result and row action
 * comes back to this one object.
 */
class MyFocusNewActivity : BaseNewActivity(), WorksContract.IWorksView, PersonalContract.IPersonalView, PersonalContract.IFocusBack, MyFocusNewAdapter.FocusLisener {

    companion object {
        private var TAG = "MyFocusActivity"
    }

    internal var rcyWshare:RecyclerView? = null
    internal var  mRefreshLayout: SmartRefreshLayout? = null
    private var mCommonLoadingDialog: CommonLoadingDialog? = null
    private val mCurrentSearchKey = ""

    private var wShareAdapter: MyFocusNewAdapter? = null

    /**
     * The adapter is built on this same list instance, so onsucess changes it in place and then
     * calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    private val list = ArrayList<MultiItemEntity>()
    /**
     * Page number to request next, starting at 1; it only moves forward after a full page arrives.
     */
    private var mCurrentPageIndex = 1
    /**
     * Set before each request so the shared callbacks know whether to replace the list and end the
     * refresh, or to append and end the load-more.
     */
    private var isRefresh = true
    private var canLoadmore = true

    private var mWSharePresent :PersonalContract.IPersonalPresent? = null

    override fun initView() {

        rcyWshare = findViewById(R.id.rcy_wshare)
        mRefreshLayout = findViewById(R.id.refreshLayout)
        mCommonLoadingDialog = CommonLoadingDialog(this)

        val linearLayoutManager=LinearLayoutManager(this)
        linearLayoutManager.orientation=LinearLayoutManager.VERTICAL
        rcyWshare!!.layoutManager=linearLayoutManager
        wShareAdapter = MyFocusNewAdapter(list)
        wShareAdapter!!.isUseStatus(false)
        wShareAdapter!!.setOnFocusLisener(this)
        rcyWshare!!.adapter = wShareAdapter

        wShareAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, PersonCenterNewActivity::class.java)
            // Each entry is cast to a RecordsBean, and its followId is passed on as the
            // person-center user id.
            var parentData = list[position] as MyfocusListBean.RecordsBean
            intent.putExtra("cusUserId", parentData.followId)
            startActivity(intent)

        }

        mRefreshLayout!!.setOnRefreshListener { refreshLayout ->
            refreshData(true)
            Log.d(TAG, "onRefresh: ")
        }

        mRefreshLayout!!.setOnLoadMoreListener {

            // Once a short page has arrived, pulling up only shows a toast and ends the load-more
            // at once, with no new request.
            if (canLoadmore) {
                loadMoreData()
            } else {
                var  msg = getString(com.priderex.intelligence_education.R.string.intelliedu_str_nomoredata)
                ToastHelper.toastMultiShortCenter(msg)
                mRefreshLayout!!.finishLoadMore(true)
            }
            Log.d(TAG, "onLoadMore: ")
        }


        // Loads the first page at startup; isRefresh and mCurrentPageIndex still hold their
        // initial true and 1, so the reply is handled like a refresh. The presenter is created in
        // initData, which must therefore run before initView.
        UIUtils.showDialog(mCommonLoadingDialog)
        mWSharePresent!!.myFocus(1,10)
    }

    override fun initData() {
        // Creates the presenter that initView and every later request use through !!.
        list.clear()
        mWSharePresent = PersonalPresent(this)
    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.activity_list_new
    }


    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return getString(com.priderex.intelligence_education.R.string.intelliedu_str_myfocus)
    }


    /**
     * Restarts paging at page 1; a pull gesture already shows its own spinner, so the loading
     * dialog is only shown when the refresh comes from code.
     */
    fun refreshData(isPull:Boolean){
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialog)
        }
        isRefresh = true
        mCurrentPageIndex = 1

        mWSharePresent!!.myFocus(mCurrentPageIndex,10)

    }

    /**
     * Requests the page index left by the last full page, and clears isRefresh so the reply is
     * appended.
     */
    fun loadMoreData(){
        isRefresh = false
        mWSharePresent!!.myFocus(mCurrentPageIndex,10)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)
            var wShareListBean = obj as MyfocusListBean
        if (isRefresh) {
            // On a refresh the old rows are removed before the new page is added, so the list
            // never holds two copies of page one.
            list.removeAll(list)
            mRefreshLayout!!.finishRefresh()
        }else{
            mRefreshLayout!!.finishLoadMore()
        }
        // A short page means there is nothing more to load
        if (wShareListBean.records.size < 10){
            canLoadmore = false
        }else{

            canLoadmore = true
            // Example: a refresh gets 10 records, so the index becomes 2 and load-more asks for
            // page 2; if that returns 4 records, canLoadmore turns false and the index stays at 2.
            mCurrentPageIndex += 1
        }
        list.addAll(wShareListBean.records)
        // The empty view is only set when no rows remain after the merge.
        if (list.size <=0){
            wShareAdapter!!.setEmptyView(getEmptyView2())
        }
        wShareAdapter!!.notifyDataSetChanged()
    }

    /**
     * Ends whichever gesture started the request, marking it as failed, then hides the dialog and
     * shows the message.
     */
    override fun onfailed(msg: String) {
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout!!.finishRefresh(false)
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout!!.finishLoadMore(false)
            }
        }
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun onFocus(position: Int) {
    // The row is read before the login check, and the same record is captured for the dialog
    // callback below.
    val recordsBean = list[position] as MyfocusListBean.RecordsBean
    // 关注用户
    var app=IntellApplication.getApp()
    if (!app.isLogin()){
        LoginUtls.toLogin(this)
        return
    }
    // A status of 1 sends focus at once; any other status asks for confirmation first, and both
    // paths call the same presenter method.
    if (recordsBean.status == 1){
        var  uid = recordsBean.followId

        mWSharePresent!!.focus(uid,this);
    }else {

        // 取消关注
        var  tipsDialog =  CommonTipsDialog(this)
        tipsDialog.showTips()
        tipsDialog.setTitle(getString(com.priderex.intelligence_education.R.string.intelliedu_star_canclefocus))
        tipsDialog.setTitleVisiable(false)
        tipsDialog.setContentVisiable(true)
        tipsDialog.setTipsContent(getString(com.priderex.intelligence_education.R.string.intelliedu_star_canclefocus))
        tipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
            override fun onRightClick() {
                // The request is sent only from the right button; the left button just closes the
                // dialog.
                mWSharePresent!!.focus(recordsBean.followId,this@MyFocusNewActivity);
                tipsDialog.dismiss()
            }

            override fun onLeftClick() {
                tipsDialog.dismiss()
            }

        })
    }
    }

    /**
     * Shows the server message and reloads from page 1 with the loading dialog, so the row
     * statuses match the server again.
     */
    override fun focusSuccess(fbBean: FBean, currentId: String) {
        ToastHelper.toastMultiShortCenter(fbBean.message)
        refreshData(false);
    }

    override fun focusFailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
    }


}
