/*
 * Shows a paged list of followed users and lets each row be followed or unfollowed in place. Pages
 * of 10 records come from the presenter's myFocusV5. refreshData reloads page 1 into listBase, and
 * loadMoreData appends the page at mCurrentPageIndex; the adapter is notified after each change. A
 * row's follow button reaches onFocus, which stores the row index in mCurentPosition. The
 * presenter then answers through focusSuccess or focusFailed, and both focusSuccess overloads use
 * that stored index to patch the row's status. Tapping a row opens PersonCenterActivity for that
 * record's id.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseNewActivity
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

class MyFocusActivity : ListBaseActivity<MyfocusListBean.RecordsBean, MyFocusNewAdapter,PersonalContract.IPersonalPresent>() ,PersonalContract.IFocusBack,PersonalContract.IFocusV5Back,MyFocusNewAdapter.FocusLisener{


    /**
     * Index of the row whose follow button was last tapped. onFocus sets it, and both focusSuccess
     * overloads read it to find the row to update.
     */
    private var mCurentPosition: Int = 0

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseRcy!!.layoutManager = linearLayoutManager
        // The adapter shares listBase, so the list redraws only when listBase is changed and
        // notifyDataSetChanged is then called.
        baseAdapter = MyFocusNewAdapter(listBase)
        baseAdapter!!.isUseStatus(false)
        baseAdapter!!.setOnFocusLisener(this)
        baseRcy!!.adapter = baseAdapter
        baseAdapter!!.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {

                var intent = Intent(this@MyFocusActivity, PersonCenterActivity::class.java)
                // The record id is passed as a String under the cusUserId extra.
                intent.putExtra("cusUserId" , (listBase.get(position) as MyfocusListBean.RecordsBean).id.toString())
                startActivity(intent)

            }


        })
        // Runs the first load with the loading dialog. It dereferences basePresent, so initData
        // must have set it before initView runs.
        refreshData(false)
        if(mCommonLoadingDialogRoot!=null){
            // Stops the loading dialog from being dismissed by a tap outside it while a request is
            // running.
            mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        }
    }

    override fun getPageId(): String? {
        return "4.2"
    }

    override fun initData() {
        listBase.clear()
        // The presenter is built with null because every request on this screen passes its own
        // callback.
        basePresent = PersonalPresent(null)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return  getString(R.string.intelliedu_str_myfocus)
    }

    companion object {
        private const val TAG = "MyFocusActivity"
    }


    override fun refreshData(isPull: Boolean) {
        // Only a non-pull refresh shows the loading dialog; a pull refresh uses the refresh
        // layout's own indicator.
        if(!isPull){
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        basePresent!!.myFocusV5(1,10,object :
            IBaseViewT<MyfocusListBean> {
            override fun onsucess(obj: MyfocusListBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                mRefreshLayout!!.finishRefresh()
                // A refresh always restarts paging: the index goes back to 1 and the list is
                // emptied before the new records are added.
                mCurrentPageIndex=1
                listBase.removeAll(listBase)
                // A full page means more records may exist. For example, 10 records set
                // canLoadMore true and move the index to 2 for the next loadMoreData. 7 records
                // leave the index at 1 and stop further loading.
                canLoadMore = obj.records.size >= 10

                if (canLoadMore) {
                    mCurrentPageIndex += 1
                }

                listBase.addAll(obj.records)
                // The empty view is attached only when no records are present at all.
                if(listBase.size<=0){
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh(false)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
                // On failure the existing rows are kept; the empty view appears only if nothing
                // was loaded before.
                if(listBase.size<=0){
                    baseAdapter!!.setEmptyView(emptyView2)
                }
            }
        }
        )
    }

    override fun loadMoreData() {
        // Requests the page that the last successful load moved mCurrentPageIndex to, and appends
        // the results instead of replacing the list.
        basePresent!!.myFocusV5(mCurrentPageIndex,10,object :
            IBaseViewT<MyfocusListBean> {
            override fun onsucess(obj: MyfocusListBean) {
                mRefreshLayout!!.finishLoadMore()
                canLoadMore = obj.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex += 1
                }
                listBase.addAll(obj.records)
                if(listBase.size<=0){
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()

            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishLoadMore(false)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
                if(listBase.size<=0){
                    baseAdapter!!.setEmptyView(emptyView2)
                }

            }
        }
        )
    }

    override fun onFocus(position: Int) {
        val intellApplication = IntellApplication.getApp()
        // Following needs a logged-in session. A guest is sent to login and no request is made.
        if(!intellApplication.isLogin()){
            LoginUtls.toLogin(this)
            return
        }
        mCurentPosition = position
        var recordsBean  = listBase.get(mCurentPosition) as MyfocusListBean.RecordsBean
        // Status 3 is the state in which a tap follows right away. Any other status first shows a
        // confirmation dialog and only then unfollows.
        if(recordsBean.status==3){
            basePresent!!.focusV5( recordsBean.id, this)
        }else {

            val commonTipsDialog = CommonTipsDialog(this)
            commonTipsDialog.showTips().setSize(0.75f).setTitle("确定不再关注TA吗?").setLeftButtonTextColor(resources.getColor(R.color.common_color_btn_login)).setTitleVisiable(false).setContentVisiable(true).setTipsContent("确定不再关注TA吗?").setContentTextStyle(Typeface.BOLD)
            commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    basePresent!!.unfocusV5(
                        recordsBean.id, this@MyFocusActivity
                    )
                    // The dialog closes once the unfollow request is sent; the left button only
                    // closes it.
                    commonTipsDialog.dismiss()
                }

                override fun onLeftClick() {
                    commonTipsDialog.dismiss()
                }
            })
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Handles an FBean result. It shows the server message and then updates the stored row: status
     * 0 or 1 becomes 3, and 3 takes the status the server returned. Any other status is left as it
     * is.
     */
    override fun focusSuccess(fBean: FBean,curentId:String) {
        ToastHelper.toastMultiShortCenter(fBean.message)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val myListBean =  listBase.get(mCurentPosition) as MyfocusListBean.RecordsBean
        if (myListBean != null) {
            myListBean?.run {
                when (status) {
                    0 -> {
                        this!!.status = 3
                    }

                    1 -> {
                        this!!.status = 3
                    }
                    3 -> {
                        this!!.status = fBean.status
                    }
                }
            }
        }
        baseAdapter!!.notifyDataSetChanged()
    }

    /**
     * Makes the same status change as the FBean overload, but takes the new status as an Int and
     * shows no toast.
     */
    override fun focusSuccess(fbBean: Int, currentId: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val myListBean =  listBase.get(mCurentPosition) as MyfocusListBean.RecordsBean
        if (myListBean != null) {
            myListBean?.run {
                when (status) {
                    0 -> {
                        this!!.status = 3
                    }

                    1 -> {
                        this!!.status = 3
                    }
                    3 -> {
                        this!!.status = fbBean
                    }
                }
            }
        }
        baseAdapter!!.notifyDataSetChanged()
    }

    /**
     * On failure the row's status is not changed, so its button keeps its previous state.
     */
    override fun focusFailed(msg:String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }


}
