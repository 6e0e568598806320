/*
 * Shows the user's fans as a paged list of 10 records per request, with refresh and load-more
 * driven by the list base class. refreshData restarts at page 1 and replaces the list, while
 * loadMoreData appends the page held in mCurrentPageIndex. Both decide from the page size whether
 * more pages exist. Tapping a row opens that person's profile. The follow button goes through
 * onFocus, which stores the row in mCurentPosition so the focus callbacks know whose status to
 * flip and redraw.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.MyFocusNewAdapter
import com.priderex.intelligence_education.utils.LoginUtls
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.MyfocusListBean
import com.zalbenex.beans.kotlin.FBean

/**
 * 我的粉丝
 */
class MyFansActivity:ListBaseActivity<MyfocusListBean.RecordsBean,MyFocusNewAdapter,PersonalPresent>(), MyFocusNewAdapter.FocusLisener, PersonalContract.IFocusBack,
    PersonalContract.IFocusV5Back {
    override fun getLayoutId()=R.layout.activity_list_new

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseRcy!!.layoutManager = linearLayoutManager
        // The adapter is built over listBase, so changes to the list appear after a notify call.
        baseAdapter = MyFocusNewAdapter(listBase)
        (baseAdapter as MyFocusNewAdapter).setOnFocusLisener(this)
        baseRcy!!.adapter = baseAdapter
        (baseAdapter as MyFocusNewAdapter).setOnItemClickListener { _, _, position ->
            val indent= Intent(this@MyFansActivity,PersonCenterActivity::class.java)
            val  multiItemEntity=listBase[position] as MyfocusListBean.RecordsBean
            indent.putExtra("cusUserId",multiItemEntity.id.toString())
            startActivity(indent)
        }
        // Loads the first page as soon as the views exist, with the loading dialog shown because
        // isPull is false.
        refreshData(false)
    }

    override fun initData() {
        super.initData()
        basePresent = PersonalPresent(null)
    }
    override fun hasTitle()=true
    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_fans)
    }
    /**
     * The loading dialog is shown only when isPull is false; onFinish hides it in every case.
     */
    override fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        (basePresent as PersonalPresent).myFansV5(1,10,object : IBaseViewT<MyfocusListBean> {
            override fun onsucess(obj: MyfocusListBean) {
                // Resets paging. A full page of 10 sets canLoadMore and moves the index to 2,
                // while a page of 7 leaves the index at 1 with load-more turned off.
                mCurrentPageIndex=1
                // removeAll(listBase) empties the list before the new first page is added.
                listBase.removeAll(listBase)
                mRefreshLayout!!.finishRefresh()
                canLoadMore=obj.records.size>=10
                if (canLoadMore==true){
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.records)
                // The empty view is set only when the list is still empty after the page is added.
                if (listBase.size<=0)
                    baseAdapter!!.setEmptyView(emptyView2)
                baseAdapter!!.notifyDataSetChanged()
            }
            override fun onfailed(msg: String) {
                if (mRefreshLayout != null)
                    mRefreshLayout!!.finishRefresh(false)
                ToastHelper.toastMultiShort(msg)

            }

            override fun onFinish() {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

        })
    }

    /**
     * Requests the page in mCurrentPageIndex and appends it. The index moves on only when the page
     * was full, so a short page ends paging.
     */
    override fun loadMoreData() {
        (basePresent as PersonalPresent).myFansV5(mCurrentPageIndex,10,object :
            IBaseViewT<MyfocusListBean> {
            override fun onsucess(obj: MyfocusListBean) {
                mRefreshLayout!!.finishLoadMore()
                canLoadMore=obj.records.size>=10
                if (canLoadMore==true){
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.records)
                if (listBase.size<=0)
                    baseAdapter!!.setEmptyView(emptyView2)
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                if (mRefreshLayout != null)
                    mRefreshLayout!!.finishLoadMore(false)
                ToastHelper.toastMultiShort(msg)
            }

            override fun onFinish() {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }
        })
    }
    /**
     * Holds the row of the last follow-button tap. Both focusSuccess overloads read it, so it must
     * still point at the same row when the response arrives.
     */
    private var mCurentPosition: Int = 0
    /**
     * Needs a logged-in user; otherwise it opens login. A record with status 1 or 3 is followed at
     * once via focusV5. Any other status first asks for confirmation, and unfocusV5 is called only
     * from the right button.
     */
    override fun onFocus(position: Int) {
        if (IntellApplication.getApp()?.isLogin!!){
            mCurentPosition = position
            val diaog :CommonTipsDialog
            val recordsBean=(listBase[mCurentPosition]) as MyfocusListBean.RecordsBean

            if (recordsBean.status!=3&&recordsBean.status!=1){
                    diaog= CommonTipsDialog(this)
                    diaog.showTips()
                        .setSize(0.75f)
                        .setTitle("确定不再关注TA吗?")
                        .setLeftButtonTextColor(
                            resources.getColor(
                                R.color.common_color_btn_login
                            )
                        )
                        .setTitleVisiable(false)
                        .setContentVisiable(true)
                        .setTipsContent("确定不再关注TA吗?")
                        .setContentTextStyle(1)
                    diaog!!.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onRightClick() {
                            //取消关注
                            (basePresent as PersonalPresent).unfocusV5(recordsBean.id,this@MyFansActivity)
                            diaog!!.dismiss()
                        }

                        override fun onLeftClick() {
                            diaog.dismiss()
                        }

                    })
                            // Returning here keeps the confirmation path from also calling
                            // focusV5.
                            return
                        }
                        (basePresent as PersonalPresent).focusV5(recordsBean.id,this)

        }else{
            LoginUtls.toLogin(this)
        }

    }


    /**
     * Shows the server message, then flips the remembered row's status: 0 becomes 3, 1 and 3
     * become 0, and any other value stays. Only that row is redrawn.
     */
    override fun focusSuccess(fBean: FBean, curentId: String) {
        ToastHelper.toastMultiShortCenter(fBean.message)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val recordsBean=(listBase[mCurentPosition]) as MyfocusListBean.RecordsBean
        when(recordsBean.status){
            0->{
                recordsBean.status=3
            }
            1->{
                recordsBean.status=0
            }
            3->{
                recordsBean.status=0
            }
        }
        (baseAdapter as MyFocusNewAdapter).notifyItemChanged(mCurentPosition)
    }

    /**
     * Same status change as the FBean overload, but without a toast.
     */
    override fun focusSuccess(fbBean: Int, currentId: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val recordsBean=(listBase[mCurentPosition]) as MyfocusListBean.RecordsBean
        when(recordsBean.status){
            0->{
                recordsBean.status=3
            }
            1->{
                recordsBean.status=0
            }
            3->{
                recordsBean.status=0
            }
        }
        (baseAdapter as MyFocusNewAdapter).notifyItemChanged(mCurentPosition)
    }

    /**
     * The record's status is left as it was, so the row keeps its old state.
     */
    override fun focusFailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun needCommonLoading()=true
    override fun getPageId() = "4.3"
}
