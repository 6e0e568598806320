/*
 * Shows one book's detail page from the RecordBokBean passed in the fragment arguments. It renders
 * the HTML table of contents, shows or hides the summary and menu sections, and loads the book's
 * course records into a list nested in a ScrollView. Tapping a record opens a pre-open, live-room
 * or playback screen, and the create button checks login and creation rights before opening the
 * create screen. dealView uses the presenter and bean set in dealData, so dealData must run first;
 * the list's data lives in the shared listBase that the adapter and the load callback both use.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import cn.dalrizo.live.ui.AudienceV3Activity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.LiveAnchorListBean
import com.priderex.common.bean.kotlin.OpenCourseRecord
import com.priderex.common.bean.kotlin.RecordAnchor
import com.priderex.common.bean.kotlin.RecordBokBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.BokDeatailsDBriefInfoActivity
import com.priderex.intelligence_education.ui.activity.LiveCreateActivity
import com.priderex.intelligence_education.ui.activity.LivePreOpenCourseActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.BokDetailCourceAdapter
import com.priderex.intelligence_education.ui.views.CustomLinearLayoutManager
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager

class BokDetailDContentFragment : BaseNewFragment() {
    /**
     * Created in dealData; it serves both the course-list request and the creation-right check, so
     * it must exist before dealView runs.
     */
    var mLivePresent: LiveContact.ILivePresent? =null
    /**
     * Set from the arguments under the key "RecordBokBean", and set again by renderPage; the click
     * handlers read it with !!, so they need it to be non-null.
     */
    var mRecordBokBean: RecordBokBean?=null

    private var tv_menuinfo: TextView? = null
    private var ll_briefinfo: LinearLayout? = null
    private var ll_createopencourse: LinearLayout? = null

    private var rcv_opencourse: RecyclerView? = null

    private var scl_content: ScrollView? = null

    private var mBokDetailCourceAdapter: BokDetailCourceAdapter? = null

    private var clt_menu: ConstraintLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_bokdetaildcontent
    }

    override fun dealData() {
        mLivePresent = LivePresent(activity)
        mLivePresent!!.setLifeCycleOwner(this)
        var bundle = arguments
        if (bundle != null) {
            // The cast is non-nullable, so the bundle must hold a RecordBokBean under this key; a
            // null value makes it throw.
            mRecordBokBean = bundle.getSerializable("RecordBokBean") as RecordBokBean
        }
    }

    override fun dealView() {
        ll_createopencourse=mContentView!!.findViewById(R.id.ll_createopencourse)
        scl_content=mContentView!!.findViewById(R.id.scl_content)
        tv_menuinfo=mContentView!!.findViewById(R.id.tv_menuinfo)
        ll_briefinfo=mContentView!!.findViewById(R.id.ll_briefinfo)
        ll_briefinfo=mContentView!!.findViewById(R.id.ll_briefinfo)
        clt_menu=mContentView!!.findViewById(R.id.clt_menu)
        ll_briefinfo!!.setOnClickListener {
            var intent = Intent(context, BokDeatailsDBriefInfoActivity::class.java)
            // Passes the summary under the key "breifinfo" exactly as spelled.
            intent.putExtra("breifinfo",mRecordBokBean!!.summary)
            startActivity(intent)
        }

        ll_createopencourse!!.setOnClickListener{
            if (UserInfoManager.getIns().isLogin) {
                // Sends type 1 to the creation-right check and forwards true as myOpenCourseFlag.
                verifyStatus(1,true)
            } else {
                val intent = Intent(
                    context,
                    LoginActivity::class.java
                )
                startActivity(intent)
            }
        }


        rcv_opencourse=mContentView!!.findViewById(R.id.rcv_opencourse)
        val ms=CustomLinearLayoutManager(context!!)
        // Scrolling is turned off so the list lays out all its rows and the outer ScrollView
        // scrolls the whole page.
        ms.setScrollEnabled(false)
        rcv_opencourse!!.layoutManager = ms

        // The adapter holds listBase itself, so the load callback only changes that list and then
        // notifies.
        mBokDetailCourceAdapter = BokDetailCourceAdapter(listBase)
        rcv_opencourse!!.adapter=mBokDetailCourceAdapter
        mBokDetailCourceAdapter!!.setOnItemClickListener { adapter, view, position ->
            val tempBean = listBase[position] as RecordAnchor
            // rowType 1 with status 1 opens the pre-open screen, rowType 1 with any other status
            // opens the live room, and any other rowType opens playback; for example rowType 2
            // with status 1 goes to playback.
            if (tempBean.rowType == 1 && tempBean.status == 1) {
                val intent = Intent(context, LivePreOpenCourseActivity::class.java)
                intent.putExtra("OpenCourseRecord", OpenCourseRecord.getEntityById(tempBean.liveRoomId) )
                this@BokDetailDContentFragment.context!!.startActivity(intent)
            } else if (tempBean.rowType == 1) {
                if (!UserInfoManager.getIns().isLogin) {
                    val intent = Intent(
                        context,
                        LoginActivity::class.java
                    )
                    startActivity(intent)
                } else {
                    val intent =  Intent(context,
                        AudienceV3Activity::class.java)
                    intent.putExtra("roomId",tempBean.liveRoomId)
                    // The room title and cover are sent empty, while the user id, nickname and
                    // avatar come from the stored user info.
                    intent.putExtra("roomTitle","")
                    intent.putExtra("roomCover","")
                    val ub = UserInfoManager.getIns().getUserInfo();
                    intent.putExtra("userId",ub.userId)
                    intent.putExtra("userName",ub.nickName)
                    intent.putExtra("userAvatar",ub.file)
                    this@BokDetailDContentFragment.context!!.startActivity(intent)
                }
            } else {
                val intent =
                    Intent(context, OpenCourseRollBackActivity::class.java)
                intent.putExtra("OpenCourseRecord",  OpenCourseRecord.getEntityById(tempBean.liveRoomId))
                this@BokDetailDContentFragment.context!!.startActivity(intent)
            }


        }


        // While the ScrollView can scroll, the parent is told not to take the touch stream, and on
        // ACTION_UP that block is lifted. Returning false lets the ScrollView still handle the
        // event itself.
        scl_content!!.setOnTouchListener { v, event ->
            if(canVerticalScroll(scl_content!!)){//可以滑动 消耗掉事件
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    //释放掉
                   v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            return@setOnTouchListener false
        }

                    // Rendering and loading happen only when a bean came in the arguments.
                    if (mRecordBokBean != null) {

                        renderPage(mRecordBokBean!!)

                        mLivePresent!!.getAnchorList2(mRecordBokBean!!.bookId, object:
                            LiveContact.ILiveView {
                            override fun onsucess(obj: Any) {
                                // Empties the list before the new rows are added, so repeated
                                // loads do not pile up rows.
                                listBase.removeAll(listBase)
                                listBase.addAll(obj as List<MultiItemEntity>)
                                mBokDetailCourceAdapter!!.notifyDataSetChanged()
                            }

                            override fun onfailed(msg: String) {
                                ToastHelper.toastMultiShort(msg)
                            }

                        })
                    }

    }

    /**
     * Compares the first child's height with the padded-out view height. For example, 1500 against
     * 1000 gives 500, and the result is true at any scrollY; 900 against 1000 gives -100, and the
     * result is false at scrollY 0. A difference of 1 is also false at scrollY 0, because 0 < 0
     * fails.
     */
    private fun canVerticalScroll(contentEt: ScrollView): Boolean {
        //滚动的距离
        val scrollY = contentEt.scrollY
        //垂直方向上竖直滚动的范围
        val scrollRange = if (contentEt.childCount > 0) contentEt.getChildAt(0).height else 0
        //垂直方向上的可滚动区域，不包括padding区域
        val scrollExtent = contentEt.height - contentEt.paddingTop - contentEt.paddingBottom

        // scrollRange is the content height and scrollExtent is the visible height without padding,
        // so when the two are equal the difference is 0 and the content is treated as not scrollable.
        val scrollDifference = scrollRange - scrollExtent
        // Only logs; it does not change the result.
        LogUtils.d("scrollY:$scrollY contentEt.maxScrollAmount:" + contentEt.maxScrollAmount  + " contentEt.getHeight:" + contentEt.height)
        return if (scrollDifference == 0) {
            //等于0说明 scrollView的内容不可以被滑动
            false
        } else scrollY > 0 || scrollY < scrollDifference-1
    }

    /**
     * Can be called again with a new bean; it replaces the stored bean and updates the sections.
     * Empty contents leave the old menu text in place but hide the menu block.
     */
    fun renderPage(recordBokBean:RecordBokBean){
        mRecordBokBean=recordBokBean
        if (!TextUtils.isEmpty(recordBokBean.contents)) {
            // Renders the contents string as HTML markup, not as plain text.
            tv_menuinfo!!.text=Html.fromHtml(recordBokBean.contents);
        }
        // The summary decides whether the brief-info row is shown, and it is the same text that
        // row's click handler sends.
        if (TextUtils.isEmpty(recordBokBean.summary)) {
            ll_briefinfo!!.visibility=View.GONE
        } else {
            ll_briefinfo!!.visibility=View.VISIBLE
        }

        if (TextUtils.isEmpty(recordBokBean.contents)) {
            clt_menu!!.visibility=View.GONE
        } else {
            clt_menu!!.visibility=View.VISIBLE
        }
    }


    /**
     * 认证检测
     */
    private fun verifyStatus(type:Int,myOpenCourseFlag:Boolean) {
        // The loading dialog is shown before the request and dismissed in both the success and the
        // failure callback.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        mLivePresent!!.verifyCreateRight(type,object : IBaseView {
            // Left empty, so this callback does nothing when a request is cleared.
            override fun clearRequest() {

            }

            override fun onsucess(obj: Any) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                     val intent = Intent(
                    context,
                    LiveCreateActivity::class.java
                )
                intent.putExtra("myOpenCourseFlag", myOpenCourseFlag)
                // Reads the bean with !!, so the click needs a bean to have been set first.
                intent.putExtra("bookId",mRecordBokBean!!.bookId)
                intent.putExtra("bookName",mRecordBokBean!!.name)
                startActivity(intent)
            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShort(msg)
            }

        })

    }


    /**
     * Always returns true; verifyStatus shows and dismisses mCommonLoadingDialogRoot.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }


}
