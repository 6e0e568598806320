/*
 * Shows the current user's fans as a paged, pull-to-refresh list in which each row can follow or
 * unfollow the user it shows. initView dereferences the presenter that initData creates, so
 * initData has to run first. Pages of 10 are requested through myFans with fansBack, which hands
 * each result to onsucess or onfailed. There, isRefresh decides whether a page replaces or extends
 * the shared list, and the page index and canLoadmore track paging. Follow changes call focus with
 * this activity as the callback, and a success reloads from page one.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.contact.IBaseViewT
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MyFansNewActivity : BaseNewActivity(),WorksContract.IWorksView , PersonalContract.IPersonalView,MyFocusNewAdapter.FocusLisener,
        PersonalContract.IFocusBack{

    companion object {
        private var TAG = "MyFocusActivity"
    }
    private var rcyWshare:RecyclerView?=null
    private var wShareAdapter:MyFocusNewAdapter?=null
    private var mWSharePresent: PersonalContract.IPersonalPresent?=null
    private var mRefreshLayout: SmartRefreshLayout?=null
    private var mCommonLoadingDialog:CommonLoadingDialog?=null
    private val mCurrentSearchKey=""
    /**
     * Rows shown by the adapter and read by position in the click and follow handlers; responses
     * mutate this list in place before notifyDataSetChanged.
     */
    private val  list=ArrayList<MultiItemEntity>()
    /**
     * Next page to request; starts at 1, reset to 1 on refresh and advanced only when a full page
     * of 10 arrives.
     */
    private var mCurrentPageIndex=1
    /**
     * True means the pending response replaces list, false means it is appended.
     */
    private var isRefresh =true
    /**
     * Becomes false once a page returns fewer than 10 records, which stops further load-more
     * requests.
     */
    private var canLoadmore=true
    override fun initView() {
        rcyWshare=findViewById(R.id.rcy_wshare)
        mRefreshLayout=findViewById(R.id.refreshLayout)
        mCommonLoadingDialog= CommonLoadingDialog(this)
        val linearLayoutManager=LinearLayoutManager(this)
        linearLayoutManager.orientation=LinearLayoutManager.VERTICAL
        rcyWshare!!.layoutManager=linearLayoutManager
        wShareAdapter= MyFocusNewAdapter(list)
        wShareAdapter!!.setOnFocusLisener(this)
        rcyWshare!!.adapter=wShareAdapter
        wShareAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val intent= Intent(this@MyFansNewActivity,PersonCenterNewActivity::class.java)

                // Every row is cast to RecordsBean, and its user_id is passed to the profile
                // screen as the "cusUserId" extra.
                var multiItemEntity=list.get(position) as MyfocusListBean.RecordsBean
                intent.putExtra("cusUserId",multiItemEntity.user_id)
                startActivity(intent)
            }

        })
        mRefreshLayout!!.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
                Log.d(TAG, "onRefresh: ")
            }


        })
        mRefreshLayout!!.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // With no more pages, no request is sent; the toast is shown and the load-more
                // indicator is closed at once so it does not keep spinning.
                if(canLoadmore){
                    loadMoreData()
                }else{
                    ToastHelper.toastMultiShort(getString(R.string.intelliedu_str_nomoredata))
                    mRefreshLayout!!.finishLoadMore(true)
                }
                Log.d(TAG, "onLoadMore: ")
            }


        })

        // The first load asks for page 1 while isRefresh still holds its initial true, so the
        // result replaces list.
        UIUtils.showDialog(mCommonLoadingDialog)
        mWSharePresent!!.myFans(1,10,fansBack)
    }

    override fun initData() {
        mWSharePresent= PersonalPresent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return  getString(R.string.intelliedu_str_fans)
    }

    /**
     * A pull gesture already shows the refresh header, so the loading dialog is shown only for
     * programmatic reloads such as after a follow change.
     */
    fun refreshData(isPull:Boolean) {
        if(!isPull){
            UIUtils.showDialog(mCommonLoadingDialog)
        }
        isRefresh=true
        mCurrentPageIndex=1
        mWSharePresent!!.myFans(mCurrentPageIndex,10,fansBack)
    }


    /**
     * Requests mCurrentPageIndex, which onsucess has already moved past the last full page; after
     * page 1 returns 10 records, this asks for page 2.
     */
    fun loadMoreData() {
        isRefresh =false

        mWSharePresent!!.myFans(mCurrentPageIndex,10,fansBack)
    }

    override fun onResume() {
        super.onResume()
    }

    // myFans answers through a callback; its pages come to this screen's own onsucess/onfailed.
    private val fansBack = object : IBaseViewT<MyfocusListBean> {
        override fun onsucess(t: MyfocusListBean) = this@MyFansNewActivity.onsucess(t)
        override fun onfailed(msg: String) = this@MyFansNewActivity.onfailed(msg)
    }

    /**
     * The dialog is dismissed first, and then the indicator matching isRefresh is closed, so a
     * refresh and a load-more each finish their own animation.
     */
    override fun onsucess(obj:Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        var wShareListBean=obj as MyfocusListBean
        if(isRefresh){
            list.removeAll(list)
            mRefreshLayout!!.finishRefresh();
        }else{
            mRefreshLayout!!.finishLoadMore()
        }
        // Example: 10 records move the index from 1 to 2 and keep loading enabled, while 7 records
        // disable loading and leave the index at 1.
        if(wShareListBean.records.size<10){
          canLoadmore=false
        }else{
            canLoadmore=true
            mCurrentPageIndex++
        }
        list.addAll(wShareListBean.records)
        // The empty view is set only when nothing is left after the append, so an empty first page
        // shows it.
        if(list.size<=0){
            wShareAdapter!!.setEmptyView(getEmptyView2())
        }
        wShareAdapter!!.notifyDataSetChanged()

    }

    override fun onfailed(msg: String) {
        // On failure the pending refresh or load-more is marked finished; a failed load-more leaves the page index
        // unchanged, so retrying asks for the same page.
        if(isRefresh){
            if(mRefreshLayout!=null)
            mRefreshLayout!!.finishRefresh(false)
        }else{
            if(mRefreshLayout!=null)
            mRefreshLayout!!.finishLoadMore(false)
        }
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        ToastHelper.toastMultiShort(msg)
    }

    /**
     * Login is checked before anything else, so a logged-out user is sent to log in and nothing is
     * sent.
     */
    override fun onFocus(position: Int) {
        val recordsBean = list[position] as MyfocusListBean.RecordsBean
        if(!IntellApplication.getApp().isLogin()){
            LoginUtls.toLogin((this))
            return
        }

        // Status 1 calls focus straight away; any other status calls the same focus only after the
        // right button of the confirmation dialog is pressed.
        if(recordsBean.status==1){
            mWSharePresent!!.focus(recordsBean.user_id,this)
        }else{
            //取消关注
            val dialog= CommonTipsDialog(this)
            dialog.showTips()
            dialog.setTitle(getString(R.string.intelliedu_star_canclefocus))
            dialog.setTitleVisiable(false)
            dialog.setContentVisiable(true)

            dialog.setTipsContent(getString(R.string.intelliedu_star_canclefocus))
            dialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener{
                override fun onRightClick() {
                    mWSharePresent!!.focus(recordsBean.user_id,this@MyFansNewActivity)
                    dialog.dismiss()

                }

                override fun onLeftClick() {
                    dialog.dismiss()
                }

            })


        }

    }

    /**
     * Shows the server message, then reloads from page one with the loading dialog, replacing the
     * whole list.
     */
    override fun focusSuccess(fbBean: FBean, currentId: String) {
        ToastHelper.toastMultiShort(fbBean.message)
        refreshData(false)
    }

    /**
     * Only the message is shown; list and paging state stay as they were.
     */
    override fun focusFailed(msg: String) {
        ToastHelper.toastMultiShort(msg)

    }
}
