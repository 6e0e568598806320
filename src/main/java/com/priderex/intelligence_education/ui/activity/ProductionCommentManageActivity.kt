/*
 * Shows one course's comments in a paged list with pull-to-refresh and load-more, and offers a
 * selection mode in which checked comments are removed in one request. initData sets the presenter
 * and reads the course id, and initView uses both in its first refreshData call. refreshData and
 * loadMore both call getCommentsVideoV1, sending a page number and a cursor pair (initIndex,
 * index) that each successful reply moves forward. The adapter is built on listBase, and its click
 * listener mirrors each row's check into mSelectCommentIdList, which deleteComment joins into one
 * id string. After a successful delete or a tap on the title button, showCheck flips and every
 * row's check flag is reset.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.CommentRecordNewBean
import com.priderex.common.bean.CommentRecordNewBean.SimpleCommentBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.adapter.ProductionCommentsAdapter
import com.solvoto.book.vm.BookViewModel

class ProductionCommentManageActivity : Base2BasePresentActivity<LiveContact.ILivePresent>(),
    BaseActivity.RightOnClickCallBack,
    PersonalContract.IUploadFileBack {
    companion object{
        private const val TAG = "SettingActivity"
    }

    private var btn_report: Button? = null
    private var btn_shield: Button? = null
    private var mRcvComments: RecyclerView? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Cursor holding the id of the last record received, sent with the next request; refreshData
     * sets it back to 0.
     */
    private var index: Int = 0
    /**
     * Value taken from each reply's initIndex and sent back on later loadMore calls; refreshData
     * sets it back to 0.
     */
    private var initIndex: Int = 0
    /**
     * Whether rows show checkboxes; every fetched record copies it, so rows appended in selection
     * mode also show checkboxes.
     */
    private var showCheck : Boolean = false
    /**
     * Set false after any page shorter than 10 records; from then on load-more only shows a toast
     * until a refresh sets it again.
     */
    private var canLoadMore : Boolean = true
    private var mCourseId: String? = null

    private var ll_button : LinearLayout? = null
    private var productionCommentsAdapter: ProductionCommentsAdapter? = null
    /**
     * Page number used by loadMore. refreshData always asks for page 1, then leaves this at 2 if
     * that page was full and at 1 if it was short.
     */
    private var mCurrentPageIndex: Int = 1

    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }

    override fun onAccountFrozen() {
        // The qualified super call picks the IUploadFileBack implementation of this callback.
        super<PersonalContract.IUploadFileBack>.onAccountFrozen()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_production_comment_manage_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }
    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }
    override fun getTitleStr(): String {
        return "留言管理"
    }
    override fun initData() {
        // refreshData, loadMore and deleteComment cast basePresent to ILivePresent, so the
        // presenter set here has to implement it.
        setBasePresent(LivePresent(this))
        // Both fetch methods read this with !!, so starting the activity without a courseId extra
        // throws on the first request.
        mCourseId = intent.getStringExtra("courseId")
    }

    override fun initView() {
        // the title's right button toggles the selection mode (onClick below)
        setRightTxt(true, "管理")
        addOnFaceCallBack(this)
        ll_button = findViewById(R.id.ll_button)
        btn_report = findViewById(R.id.btn_report)
        btn_shield = findViewById(R.id.btn_shield)

        mRcvComments = findViewById(R.id.rcy_wshare)
        // The refresh layout id comes from the com.solvoto.setting module's resources, not this
        // module's R.
        refreshLayout = findViewById(com.solvoto.setting.R.id.refreshLayout)
        // A span count of 1 gives a single-column list.
        gridLayoutManager = GridLayoutManager(this, 1)
        // Each change this class makes to listBase is followed by notifyDataSetChanged so the
        // adapter redraws.
        productionCommentsAdapter = ProductionCommentsAdapter(listBase)
        mRcvComments!!.layoutManager = gridLayoutManager
        mRcvComments!!.adapter = productionCommentsAdapter
        productionCommentsAdapter!!.setOnClickListener(object : ProductionCommentsAdapter.ClickListener{
            override fun onClick(position: Int, check: Boolean, info: SimpleCommentBean) {
                if(check){
                    // A checked row adds its bean and an unchecked row removes it by equality, so
                    // the list tracks the ticked rows.
                    mSelectCommentIdList.add(info)
                } else {
                    mSelectCommentIdList.remove(info)
                }
            }
        })
        // With nothing selected only a toast is shown; otherwise deleteComment runs only from the
        // dialog's confirm callback.
        btn_shield!!.setOnClickListener {
            //屏蔽
            if (mSelectCommentIdList.isEmpty()) {
                toast("请先选择需要屏蔽的留言")
                return@setOnClickListener
            }
            val deleteDraftsDialog = DeleteDraftsDialog(this)
            deleteDraftsDialog.show()
            deleteDraftsDialog.setDeleteDetail("确定屏蔽这些留言？")
            deleteDraftsDialog.setOnClickListener(object : DeleteDraftsDialog.OnClickListener {
                override fun onClick() {
                    deleteComment()
                }
            })
        }
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refresh: RefreshLayout) {
                // true means no loading dialog, because the refresh header already shows progress.
                refreshData(true)
            }
        })
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refresh: RefreshLayout) {
                if (canLoadMore) {
                    loadMore()
                } else {
                    toast("暂无更多数据")
                    // No request runs on this branch, so the footer has to be stopped here.
                    refreshLayout!!.finishLoadMore()
                }
            }
        })
        // The first load also passes true, so it runs without the loading dialog.
        refreshData(true)
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * Appends the next page of 10 to listBase, using the page number and cursor left by the
     * previous success.
     */
    fun loadMore(){
        (basePresent as LiveContact.ILivePresent).getCommentsVideoV1(mCourseId!!, mCurrentPageIndex, 10, initIndex, index,
            object : IBaseView {
                override fun clearRequest() {}

                override fun onsucess(obj: Any) {
                    refreshLayout!!.finishLoadMore()
                    val basePage : CommentRecordNewBean = obj as CommentRecordNewBean
                    // An empty page appends nothing and leaves canLoadMore and the counters as
                    // they were, so the next pull asks for the same page again.
                    if (basePage.records == null || basePage.records.isEmpty()) {
                        return
                    }
                    for (i in 0 until basePage.records.size) {
                        basePage.records[i].isShowCheck = showCheck
                    }
                    listBase.addAll(basePage.records)
                    initIndex = basePage.initIndex
                    // The cursor moves to the last record in this page; for a page ending in id
                    // 57, the next request sends 57.
                    index = basePage.records[basePage.records.size - 1].id
                    // For example, 10 records keep load-more on and move the page from 2 to 3; 7
                    // records turn it off and leave the page unchanged.
                    canLoadMore = basePage.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    productionCommentsAdapter!!.notifyDataSetChanged()
                    if (listBase.size <= 0) {
                        productionCommentsAdapter!!.setEmptyView(emptyView2);
                    }
                }

                // The spinner is stopped on failure as well, so the user can pull again.
                override fun onfailed(msg: String) {
                    refreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })

    }

    /**
     * Replaces listBase with the first page; a non-pull call also shows mCommonLoadingDialogRoot
     * before the request.
     */
    fun refreshData(isPull : Boolean){
        if(!isPull){
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // Clearing the cursor makes the server start from the beginning, whatever earlier
        // load-more calls fetched.
        initIndex = 0
        index = 0
        (basePresent as LiveContact.ILivePresent).getCommentsVideoV1(mCourseId!!, 1, 10, initIndex, index,
            object : IBaseView {
                override fun clearRequest() {}

                override fun onsucess(obj: Any) {
                    refreshLayout!!.finishRefresh()
                    //点评数据
                    val basePage : CommentRecordNewBean = obj as CommentRecordNewBean
                    // An empty reply shows the empty view but keeps the current rows, page number
                    // and cursor.
                    if (basePage.records == null || basePage.records.isEmpty()) {
                        productionCommentsAdapter!!.setEmptyView(emptyView2);
                        return
                    }
                    mCurrentPageIndex = 1
                    initIndex = basePage.initIndex
                    index = basePage.records[basePage.records.size - 1].id
                    // The old rows are dropped only after a non-empty reply, so a failed or empty
                    // refresh keeps what is on screen.
                    listBase.removeAll(listBase)

                    // New rows take the current mode, so refreshing in selection mode keeps the
                    // checkboxes visible.
                    for (i in 0 until basePage.records.size) {
                        basePage.records[i].isShowCheck = showCheck
                    }
                    listBase.addAll(basePage.records)

                    canLoadMore = basePage.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    productionCommentsAdapter!!.notifyDataSetChanged()
                    if (listBase.size <= 0) {
                        productionCommentsAdapter!!.setEmptyView(emptyView2);
                    }
                }

                override fun onfailed(msg: String) {
                    refreshLayout!!.finishRefresh()
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }
    /**
     * Holds the comments ticked in the adapter, added and removed by the click listener; cleared
     * after a successful delete and whenever selection mode is toggled.
     */
    var mSelectCommentIdList: MutableList<SimpleCommentBean> = mutableListOf<SimpleCommentBean>()
    /**
     * Sends the selected ids as one comma-separated string; for selected ids 5, 9 and 12 the
     * string is "5,9,12".
     */
    fun deleteComment() {
        var str : String = ""
        for(i in 0 until mSelectCommentIdList.size){
            if(i == 0){
                str = str + mSelectCommentIdList[i].id
            } else {
                str = str + "," + mSelectCommentIdList[i].id
            }
        }
        (basePresent as LiveContact.ILivePresent).deleteCommentById(str, object : IBaseViewT<Any> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: Any) {
                // The beans are removed from the list only after the server confirms, so a failure
                // keeps both the rows and the selection.
                for (i in 0 until mSelectCommentIdList.size){
                    listBase.remove(mSelectCommentIdList[i])
                }
                mSelectCommentIdList.clear()
                if(listBase.isEmpty()){
                    productionCommentsAdapter!!.setEmptyView(emptyView2);
                }
                // The shield button can only be reached while ll_button is visible, so flipping
                // showCheck here ends selection mode and hides the buttons below.
                showCheck = !showCheck
                for (i in 0 until listBase.size) {
                    // The cast needs every listBase element to be a SimpleCommentBean; any other
                    // type throws ClassCastException.
                    var bean = listBase[i] as SimpleCommentBean
                    bean.isShowCheck = showCheck
                    bean.isCheck = false
                    listBase[i] = bean
                }
                productionCommentsAdapter!!.notifyDataSetChanged()
                ll_button!!.visibility = if (showCheck) View.VISIBLE else View.GONE
            }

            override fun onfailed(msg: String) {
                // On failure the selection and mode stay as they are, so the user can confirm
                // again.
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Title-bar right button: toggles selection mode for every row and clears all checks.
     * mSelectCommentIdList is cleared too, so the list sent by deleteComment matches the ticked
     * rows.
     */
    override fun onClick() {
        // With no rows there is nothing to select, so the mode stays unchanged.
        if (listBase.isEmpty()) {
            toast("暂无数据")
            return
        }
        showCheck = !showCheck
        mSelectCommentIdList.clear()
        for (i in 0 until listBase.size) {
            var bean = listBase[i] as SimpleCommentBean
            bean.isShowCheck = showCheck
            bean.isCheck = false
            listBase[i] = bean
        }
        productionCommentsAdapter!!.notifyDataSetChanged()
        ll_button!!.visibility = if (showCheck) View.VISIBLE else View.GONE
    }

    /**
     * Required by IUploadFileBack; this screen uploads nothing, so these are empty.
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
    }

    override fun uploadFileFailed(msg: String?) {
    }

    /**
     * Left empty because each request in this class passes its own callback object.
     */
    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }

}
