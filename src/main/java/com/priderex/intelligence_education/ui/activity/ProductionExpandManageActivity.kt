/*
 * Lists the expansion entries bound to one course and lets the user unbind them or go on to create
 * new ones. initData installs the LivePresent presenter and reads the "courseId" extra, and
 * initView then wires the views and fires the detail request and the first page request. Paging
 * uses two things: a page number, and a cursor pair (initIndex and index) taken from each response
 * and sent with the next query. Refresh and load-more both write into the shared listBase, which
 * backs the adapter directly. An unbind removes the item locally, and a 102 result from
 * CreateExpandActivity reloads the list.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.VideoExpandButtonAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel

class ProductionExpandManageActivity : Base2BasePresentActivity<LiveContact.ILivePresent>(),
    BaseActivity.RightOnClickCallBack, PersonalContract.IUploadFileBack {

    private var mtxtProductionTitle: TextView? = null
    private var mCreateCatalog: TextView? = null
    private var mRcvComments: RecyclerView? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Page number sent by loadMoreExpand. A refresh resets it to 1, and it only moves forward
     * after a page arrives holding at least 10 records.
     */
    private var mCurrentPageIndex = 1
    private var mProductionTitle:String?=null
    private var productionBean:ProductionDetailBean?=null
    private var videoExpandButtonAdapter:VideoExpandButtonAdapter?=null
    private  var mCourseId:String?=null
    /**
     * Cursor pair echoed back to the server. After each response, initIndex takes the response's
     * initIndex and index takes the id of its last record, and refresh sets both back to 0.
     */
    var initIndex = 0
    var index = 0
    //标记是否可以加载更多
    private var canLoadMore = true

    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_production_expand_manage_layout
    }


    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "拓展管理"

    }

    /**
     * The presenter must be set here, before initView runs its queries through basePresent!!.
     * mCourseId must be a numeric string, because the queries call toInt on it.
     */
    override fun initData() {
        setBasePresent(LivePresent(this))
        mCourseId = intent.getStringExtra("courseId")

    }

    override fun initView() {
        mtxtProductionTitle = findViewById(R.id.txt_production_title)
        mCreateCatalog = findViewById(R.id.txt_create_expand)
        mRcvComments = findViewById(R.id.rcy_wshare)
        refreshLayout = findViewById(com.solvoto.setting.R.id.refreshLayout)


        // With a span count of 1, the grid shows as a single column.
        gridLayoutManager = GridLayoutManager(this, 1)

        // The adapter holds listBase itself, so changing listBase and then calling
        // notifyDataSetChanged is enough to update the screen.
        videoExpandButtonAdapter = VideoExpandButtonAdapter(listBase)

        mRcvComments!!.layoutManager = gridLayoutManager

        mRcvComments!!.adapter = videoExpandButtonAdapter
        // Tapping an item only opens a confirmation dialog, and the unbind runs only when the
        // dialog's confirm callback fires.
        videoExpandButtonAdapter!!.setOnClickListener(object :VideoExpandButtonAdapter.ClickListener{
            override fun onClick(position: Int, info: SearchExpandResultBean.SimpleExpandBean) {
                val deleteDraftsDialog = DeleteDraftsDialog(this@ProductionExpandManageActivity)
                deleteDraftsDialog.show()
                deleteDraftsDialog.setDeleteDetail("确定解除该拓展？")
                deleteDraftsDialog.setOnClickListener(object :
                    DeleteDraftsDialog.OnClickListener {
                    override fun onClick() {
                        UnbindExpand(info)
                    }

                })
            }

        })

        refreshLayout!!.setOnRefreshListener(){

            refreshProductionExpand()
        }

        // When the last page was short, the load-more spinner stops at once and no request is
        // sent.
        refreshLayout!!.setOnLoadMoreListener(){

            if (!canLoadMore) {

                toast("暂无更多数据")

                refreshLayout!!.finishLoadMore()

                return@setOnLoadMoreListener
            }

            loadMoreExpand()
        }


        // The create screen needs the detail's sortId, so it stays blocked until
        // getProductionDetail has stored productionBean. Request code 1 is sent here, but
        // onActivityResult checks only the result code.
        mCreateCatalog!!.setOnClickListener(){
            if(productionBean==null){
                toast("作品详情加载失败，请稍后重试")
                return@setOnClickListener
            }
            val intent = Intent(this@ProductionExpandManageActivity, CreateExpandActivity::class.java)
            intent.putExtra("courseId",mCourseId)
            intent.putExtra("sortId",productionBean!!.sortId)
            startActivityForResult(intent,1)
        }

        getProductionDetail()

        refreshProductionExpand()

    }

    /**
     * Rebuilds the list from page 1 with the cursor set to 0. On success it replaces listBase,
     * then resets the paging state for loadMoreExpand.
     */
    private fun refreshProductionExpand() {

        initIndex = 0
        index = 0

        basePresent!!.queryVideoExpandById(mCourseId!!.toInt(),1,10,
            initIndex, index,object : IBaseViewT<SearchExpandResultBean> {
                override fun onsucess(obj: SearchExpandResultBean) {
                    refreshLayout!!.finishRefresh()

                    // An empty response returns before listBase is cleared, so the items already
                    // shown stay in place and only the empty view gets set.
                    if(obj.records.isNullOrEmpty()) {

                        videoExpandButtonAdapter!!.setEmptyView(emptyView2)

                        return
                    }

                    mCurrentPageIndex = 1

                    // Removing every element of listBase from itself empties the list.
                    listBase.removeAll(listBase)

                    listBase.addAll(obj.records)

                    // Here 10 is the page size. For example, 10 records give canLoadMore true and
                    // page 2, while 6 records give false and the page stays at 1.
                    canLoadMore = obj.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    initIndex = obj.initIndex
                    // The last record's id becomes the cursor. The list here has at least one
                    // record, since the empty case returned earlier.
                    index = obj.records[obj.records.size -1].id

                    videoExpandButtonAdapter!!.notifyDataSetChanged()


                    if (listBase.size <= 0) videoExpandButtonAdapter!!.setEmptyView(emptyView2)

                }

                override fun onfailed(msg: String) {
                    refreshLayout!!.finishRefresh()
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })

    }

    /**
     * Requests the page after the last one loaded, passing the cursor from the previous response,
     * and adds the results to the end of listBase.
     */
    private fun loadMoreExpand() {
        basePresent!!.queryVideoExpandById(mCourseId!!.toInt(),mCurrentPageIndex,10,
            initIndex, index,object : IBaseViewT<SearchExpandResultBean> {
                override fun onsucess(obj: SearchExpandResultBean) {
                    refreshLayout!!.finishLoadMore()

                    // An empty page only stops the spinner. canLoadMore is left as it was, so the
                    // next pull asks again.
                    if(obj.records.isNullOrEmpty()) return

                    listBase.addAll(obj.records)
                    canLoadMore = obj.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    initIndex = obj.initIndex
                    index = obj.records[obj.records.size-1].id


                    videoExpandButtonAdapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    refreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }

    /**
     * Unbinds by expansion id and course id. On success the same object is removed from listBase,
     * so no reload from the server happens.
     */
    fun UnbindExpand(info: SearchExpandResultBean.SimpleExpandBean) {
        basePresent!!.unbindExpandById(info.id,mCourseId!!.toInt(),object :IBaseViewT<Any>{
            override fun onsucess(obj: Any) {
                listBase.remove(info)

                if (listBase.isNullOrEmpty()) videoExpandButtonAdapter!!.setEmptyView(emptyView2)
                videoExpandButtonAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                toast(msg)
            }
        })

    }

    private fun getProductionDetail(){
        // If this request fails, productionBean stays null and the title is not filled in, which
        // keeps the create button blocked.
        basePresent!!.queryOpusByOpusId(mCourseId!!,object :IBaseViewT<ProductionDetailBean>{
            override fun onsucess(obj: ProductionDetailBean) {
                productionBean = obj
                mtxtProductionTitle!!.text = productionBean!!.opusName
            }

            override fun onfailed(msg: String) {

            }

        })
    }


    override fun initListener() {
        super.initListener()
    }


    /**
     * Empty bodies that satisfy the interfaces this class implements.
     */
    override fun onClick() {

    }

    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {

    }

    override fun uploadFileFailed(msg: String?) {

    }

    override fun onsucess(obj: Any) {

    }

    override fun onfailed(msg: String) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request code carrying result 102 triggers a full reload from page 1.
        if(resultCode == 102){
            refreshProductionExpand()
        }
        super.onActivityResult(requestCode, resultCode, data)


    }
    companion object {
        private const val TAG = "SettingActivity"
    }
}
