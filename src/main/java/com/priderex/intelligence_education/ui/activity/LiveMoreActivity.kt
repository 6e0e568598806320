/*
 * Lists open courses or micro-shares in a two-column grid with pull-to-refresh and paging.
 * initData reads the tab flag and creates the presenter, and refreshData and loadMoreData ask it
 * for pages of 10. The presenter answers through onsucess or onfailed, which update the shared
 * list and end the refresh or load-more. isRefresh is set just before each request and tells those
 * callbacks which of the two was started. Item clicks send each record to a preview, replay or
 * live page by its rowType and status.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

import cn.com.zalbenex.priderex.R
import cn.dalrizo.live.ui.AudienceV3Activity

import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.LiveOpenCourseBean
import com.priderex.common.bean.kotlin.OpenCourseRecord
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeLiveAdapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout


class LiveMoreActivity :BaseActivity() ,LiveContact.ILiveView{

    private var rcyWshare: RecyclerView? = null
    private var mILivePresent: LiveContact.ILivePresent? = null

    //微课
    private var wShareAdapter: HomeLiveAdapter.HomeLiveTitleAdapter?=null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mTvTitle: TextView? = null
    private var mCommonLoadingDialog: CommonLoadingDialog? = null

    /**
     * Next page to request on load-more; onsucess resets it to 1 on refresh and adds one after
     * each full page.
     */
    private var mCurrentPageIndex = 1
    private var isRefresh = true
    /**
     * Cleared when a page comes back with fewer than 10 records, after which load-more only shows
     * the no-more-data toast.
     */
    private var canLoadmore = true
    /**
     * True for the open-course tab and false for micro-shares; initData sets it from the intent
     * with a default of true, and it picks both the title text and the type (1 or 2) sent to the
     * presenter.
     */
    private var openCoursechoosed=true

    fun clearRequest() {
    }

    companion object {
        private const val TAG = "LiveMoreActivity"
    }

    override fun initView() {
        rcyWshare = findViewById(R.id.rcy_wshare)
        mRefreshLayout = findViewById(R.id.refreshLayout)
        mTvTitle = findViewById(com.youth.banner.R.id.tv_title)
        // Uses openCoursechoosed, which only holds the intent's value if initData has already run;
        // otherwise its default true applies.
        mTvTitle!!.text= if (openCoursechoosed) "公开课" else "微分享"
        mCommonLoadingDialog = CommonLoadingDialog(this)

        val linearLayoutManager = GridLayoutManager(this,2)

        rcyWshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(this,15.5),UIUtils.dip2px(this,14.0)))
        rcyWshare!!.layoutManager = linearLayoutManager
        // The adapter and the click handler share listBase, so onsucess changes this list in
        // place and then notifies the adapter.
        wShareAdapter = HomeLiveAdapter.HomeLiveTitleAdapter(listBase as MutableList<com.chad.library.adapter.base.entity.MultiItemEntity?>?)
        wShareAdapter!!.emptyView = emptyView2
        rcyWshare!!.adapter = wShareAdapter

        wShareAdapter!!.setOnItemClickListener { adapter, view, position ->
            //根据点击事件 驳载页和预告页

            val beanTemp=listBase.get(position) as OpenCourseRecord
            //预告
            // A course with rowType 1 and status 1 (shown as reserved) opens the preview page on
            // either tab and skips the rest of the handler.
            if(beanTemp.rowType!=null&&beanTemp.rowType!!.toInt()==1){
                if(beanTemp.status!=null&&beanTemp.status!!.toInt()==1){
                    var intent=Intent(this@LiveMoreActivity,LivePreOpenCourseActivity::class.java)
                    intent.putExtra("OpenCourseRecord",beanTemp)
                    startActivity(intent)
                    return@setOnItemClickListener
                }
            }
            //驳载页  回放页
            if(beanTemp.rowType==null||beanTemp.rowType!!.toInt()!=1){
                var intent=Intent(this@LiveMoreActivity,OpenCourseRollBackActivity::class.java)
                intent.putExtra("OpenCourseRecord",beanTemp)
                intent.putExtra("courseId", beanTemp.id)
                startActivity(intent)
             }else{//进入直播观看页
                if (!UserInfoManager.getIns().isLogin) {
                    //登录之后再来
                    var intent = Intent(this@LiveMoreActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return@setOnItemClickListener
                }
                // The live room gets the room id, name and cover from the record, plus userId,
                // nickName and file from the current user info.
                var intent =Intent(this@LiveMoreActivity, AudienceV3Activity::class.java)
                intent.putExtra("roomId", beanTemp.id)
                intent.putExtra("roomTitle", beanTemp.name)
                intent.putExtra("roomCover", beanTemp.videoCoverUrl)
                val ub = UserInfoManager.getIns().userInfo
                intent.putExtra("userId", ub.userId)
                intent.putExtra("userName", ub.nickName)
                intent.putExtra("userAvatar", ub.file)
                startActivity(intent)
            }
        }

        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }

        mRefreshLayout!!.setOnLoadMoreListener {
            if (canLoadmore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShort(getString(com.priderex.intelligence_education.R.string.intelliedu_str_nomoredata))
                mRefreshLayout!!.finishLoadMore(true)
            }
        }

        refreshData(false)
    }

     fun refreshData(isPull:Boolean){
        if(!isPull){
            UIUtils.showDialog(mCommonLoadingDialog)
        }
        isRefresh = true
        // Always asks for page 1; onsucess then clears the list and resets the index, so a refresh
        // replaces the list rather than appending to it.
        mILivePresent!!.getOpenCourseList(1, 10, if(openCoursechoosed) 1 else 2, null)
    }

    fun loadMoreData(){
        isRefresh = false
        // Example: after a refresh that returns 10 records mCurrentPageIndex is 2, so this
        // requests page 2; if that page has 4 records canLoadmore turns false and the index stays
        // 2.
        mILivePresent!!.getOpenCourseList(mCurrentPageIndex, 10, if(openCoursechoosed) 1 else 2, null)
    }

    override fun initData() {
        openCoursechoosed=intent.getBooleanExtra("openCoursechoosed",true)
        // refreshData and loadMoreData dereference this with !!, so it must be set before
        // initView's first refreshData call.
        mILivePresent = LivePresent(this)
        mILivePresent!!.setLifeCycleOwner(this)
    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.activity_list_new_with_margin
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
      return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "公开课"
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)

        var  wShareListBean= obj as LiveOpenCourseBean
        if (isRefresh) {
            // Removing all of listBase from itself empties it in place, which keeps the same list
            // object the adapter holds.
            listBase.removeAll(listBase)
            mCurrentPageIndex = 1
            mRefreshLayout!!.finishRefresh()
        } else {
            mRefreshLayout!!.finishLoadMore()
        }
        // A page shorter than 10 marks the end, and a full page moves the index on, so a final
        // page of exactly 10 still allows one more request, which returns nothing.
        if (wShareListBean.records.size<10) {
            canLoadmore = false
        } else {
            canLoadmore = true
            mCurrentPageIndex++
        }

        listBase.addAll(wShareListBean.records)
        if(listBase.size<=0){
            wShareAdapter!!.emptyView = emptyView2
        }
        wShareAdapter!!.notifyDataSetChanged()
    }

    override fun onfailed(msg: String) {
        // On failure the refresh or the load-more footer is ended here, whichever was running.
        if (isRefresh) {
            mRefreshLayout?.finishRefresh(false)
        } else {
            mRefreshLayout?.finishLoadMore(false)
        }
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        ToastHelper.toastMultiShort(msg)
    }
}
