/*
 * Shows one work's details above a paged list of its catalog entries, and lets the user edit,
 * delete or add entries. initData stores the courseId extra and the presenter, initView wires the
 * views and listeners, and getProductionDetail then fetches the work; only its success fills the
 * header and starts the first catalog load. refreshProductionCatalog and loadMoreCatalog share the
 * page number, the two cursors and canLoadMore, and both write into the base class's listBase,
 * which the adapter displays. Editing and creating open CreateCatalogActivity, and a result code
 * of 101 reloads the list from the start.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact.ILivePresent
import com.priderex.intelligence_education.contract.PersonalContract.IUploadFileBack
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.VideoCatalogButtonAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel

/**
 * 作品目录管理
 */
class ProductionCatalogManageActivity : Base2BasePresentActivity<ILivePresent>(), BaseActivity.RightOnClickCallBack, IUploadFileBack {

    /**
     * Stays null until queryOpusByOpusId succeeds; the list and delete callbacks read catalogCount
     * and createdCatalogCount from it.
     */
    private var productionBean: ProductionDetailBean?=null
    private var videoCatalogButtonAdapter: VideoCatalogButtonAdapter? = null

    /**
     * Assigned in initView with a span count of 1, so the grid lays entries out in a single
     * column.
     */
    lateinit var gridLayoutManager: GridLayoutManager
    private var mCourseId: String? = null
    /**
     * Holds the id of the last record received, sent back as a cursor for the next page; initIndex
     * echoes the server's initIndex the same way.
     */
    var index = 0
    var initIndex = 0
    private var mCreateCatalog: TextView? = null
    private var mProductionCover: RoundAngleImageView? = null
    private var mProductionTitle: TextView? = null
    private var mProductionClass: TextView? = null
    private var mProductionTime: TextView? = null
    private var mProductionWatchNum: TextView? = null
    private var mProductionCommentNum: TextView? = null
    private var mProductionLikeNum: TextView? = null
    private var mProductionCollectNum: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var mRcvComments: RecyclerView? = null
    /**
     * The next page to ask for; it starts at 1 and moves forward only after a full page of 10
     * records has arrived.
     */
    private var mCurrentPageIndex = 1
    /**
     * Set to false once a page returns fewer than 10 records, after which a pull-up only shows a
     * toast.
     */
    private var canLoadMore = true
    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_production_catalog_manage_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.Companion.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "目录管理"
    }


    override fun initData() {
        basePresent = LivePresent(this)
        // The catalog queries call toInt on this value, so it must be a decimal integer string;
        // the detail query receives it unchanged.
        mCourseId = intent.getStringExtra("courseId")
    }

    override fun initView() {

        mProductionCover = findViewById(R.id.img_live_cover) as RoundAngleImageView
        mProductionTitle = findViewById<View>(R.id.txt_live_title) as TextView
        mProductionClass = findViewById<View>(R.id.txt_live_class) as TextView
        mProductionTime = findViewById<View>(R.id.txt_live_time) as TextView

        mProductionWatchNum = findViewById<View>(R.id.txt_watch_num) as TextView
        mProductionCommentNum = findViewById<View>(R.id.txt_comment_num) as TextView
        mProductionLikeNum = findViewById<View>(R.id.txt_like_num) as TextView
        mProductionCollectNum = findViewById<View>(R.id.txt_collect_num) as TextView
        mCreateCatalog = findViewById<View>(R.id.txt_create_catalog) as TextView

        mRcvComments = findViewById<View>(R.id.rcy_wshare) as RecyclerView

        refreshLayout = findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout

        gridLayoutManager = GridLayoutManager(this, 1)
        // The adapter holds listBase itself, so the callbacks below change that list in place and
        // then notify the adapter.
        videoCatalogButtonAdapter = VideoCatalogButtonAdapter(listBase)
        mRcvComments!!.layoutManager = gridLayoutManager
        mRcvComments!!.adapter = videoCatalogButtonAdapter
        videoCatalogButtonAdapter!!.setOnClickListener(object : VideoCatalogButtonAdapter.ClickListener {
            override fun onClick(position: Int, type: Int, info: VideoCatalogBean.VideoCatalogItemBean) {
                // Type 1 edits the entry and type 2 asks before deleting it; any other type does
                // nothing.
                if (type == 1) {
                    //编辑
                    var intent = Intent(this@ProductionCatalogManageActivity, CreateCatalogActivity::class.java)
                    intent.putExtra("courseId", mCourseId)
                    intent.putExtra("compile", true)
                    // The tapped entry travels to the editor as a Gson JSON string, with the
                    // boolean compile extra set to true.
                    intent.putExtra("VideoCatalogItemBean", Gson().toJson(info))
                    // onActivityResult checks only the result code, so requests from both edit and
                    // create lead to the same refresh.
                    startActivityForResult(intent, 1)
                } else if (type == 2) {
                    val deleteDraftsDialog = DeleteDraftsDialog(this@ProductionCatalogManageActivity)
                    deleteDraftsDialog.show()
                    deleteDraftsDialog.setDeleteDetail("确定删除该目录？")
                    // Deletion starts only from the dialog's confirm callback.
                    deleteDraftsDialog.setOnClickListener(object : DeleteDraftsDialog.OnClickListener {
                        override fun onClick() {
                            deleteCatalog(info)
                        }
                    })
                }
            }
        })

        refreshLayout?.setOnRefreshListener {
            refreshProductionCatalog()
        }
        refreshLayout?.setOnLoadMoreListener {
            if (!canLoadMore) {
                toast("暂无更多数据")
                // finishLoadMore still has to be called here, or the footer's loading state would
                // stay on screen.
                refreshLayout?.finishLoadMore()

                return@setOnLoadMoreListener
            } else {
                loadMoreCatalog()
            }
        }
        mCreateCatalog!!.setOnClickListener { v ->
            var intent = Intent(this, CreateCatalogActivity::class.java)
            intent.putExtra("courseId", mCourseId)
            startActivityForResult(intent, 1)
        }

        // Called after every view is bound, because its success callback fills those views.
        getProductionDetail()
    }

    private fun loadProductionDetail() {



        // Uses videoUrl when imgUrl is null or empty, and skips the memory cache so the cover is
        // not served from an earlier in-memory copy; a null model or a failed load shows the
        // default image.
        Glide.with(this@ProductionCatalogManageActivity).load(if (productionBean?.imgUrl.isNullOrEmpty()) productionBean?.videoUrl else productionBean?.imgUrl).skipMemoryCache(true).fallback(R.mipmap.select_video_default)
            .error(R.mipmap.select_video_default)
            .into(mProductionCover!!)
        mProductionTitle!!.setText(productionBean?.opusName)
        // The class line is built as parent sort name, a hyphen, then the sort name.
        mProductionClass!!.setText(productionBean?.sortParentName + "-" + productionBean?.sortName)
        mProductionTime!!.setText(productionBean?.createTime)

        // Each count is formatted by TextUtilsHelper.getNumStr; productionBean is set just before
        // this method runs, so the non-null assertions hold.
        mProductionLikeNum!!.setText(TextUtilsHelper.getNumStr(productionBean!!.likeOpusCount))
        mProductionWatchNum!!.setText(TextUtilsHelper.getNumStr(productionBean!!.watchOpusCount))
        mProductionCollectNum!!.setText(TextUtilsHelper.getNumStr(productionBean!!.collectionOpusCount))
        mProductionCommentNum!!.setText(TextUtilsHelper.getNumStr(productionBean!!.commentOpusCount))

        // This check can only show the button, never hide it; for example createdCatalogCount 3
        // with catalogCount 5 shows it. The list callbacks later set it either way.
        if (productionBean!!.createdCatalogCount < productionBean!!.catalogCount) {
            //需要显示
            mCreateCatalog!!.visibility = View.VISIBLE
        }

    }

    //刷新目录
    private fun refreshProductionCatalog() {
        // Clearing both cursors and the page number makes the query start over from the first record.
        index = 0
        initIndex = 0
        mCurrentPageIndex = 1
        (basePresent as ILivePresent).queryVideoCatalogById(
            mCourseId!!.toInt(),
            mCurrentPageIndex,
            10,
            initIndex,
            index,
            object : IBaseViewT<VideoCatalogBean> {
                override fun onsucess(obj: VideoCatalogBean) {
                    refreshLayout?.finishRefresh()
                    // An empty result shows the empty view and returns before the list, page
                    // number or cursors are touched.
                    if (obj.records.isNullOrEmpty()) {
                        videoCatalogButtonAdapter!!.setEmptyView(emptyView2)
                        return
                    }
                    // The page number is set back to 1 before the request is sent.
                    mCurrentPageIndex = 1
                    // Emptying the same list object keeps the adapter's reference valid, so no new
                    // adapter is needed.
                    listBase.removeAll(listBase)
                    listBase.addAll(obj.records)

                    // For example, 10 records give canLoadMore true and move the page from 1 to 2,
                    // while 7 records give false and leave it at 1.
                    canLoadMore = obj.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }

                    initIndex = obj.initIndex
                    // The last record's id becomes the cursor sent with the next loadMoreCatalog
                    // call.
                    index = obj.records.get(obj.records.size - 1).id
                    videoCatalogButtonAdapter!!.notifyDataSetChanged()
                    if (listBase.size <= 0) {
                        videoCatalogButtonAdapter!!.setEmptyView(emptyView2)
                    }

                    // The create button is shown while the server's total is below the allowed
                    // catalogCount. Without a loaded productionBean the button is left as it is.
                    val catalogCount = productionBean?.catalogCount ?: return
                    // This compares the server's total, not listBase.size, so entries on pages
                    // that are not loaded yet still count; a total of 4 against 5 shows the
                    // button, and 5 against 5 hides it.
                    if(obj.total<catalogCount) {
                        //需要显示
                        mCreateCatalog!!.visibility = View.VISIBLE
                    }else{
                        mCreateCatalog!!.visibility = View.GONE

                    }

                }

                // Only forwards to the interface's default onFinish.
                override fun onFinish() {
                    super<IBaseViewT>.onFinish()
                }

                // A failed refresh stops the refresh animation and shows the message in a centered
                // toast.
                override fun onfailed(msg: String) {
                    refreshLayout?.finishRefresh()
                    ToastHelper.toastMultiShortCenter(msg)
                }

            })

    }
    /**
     * Sends the page number and cursors left by the previous response without resetting them, and
     * appends what comes back.
     */
    private fun loadMoreCatalog() {
        (basePresent as ILivePresent).queryVideoCatalogById(
            mCourseId!!.toInt(),
            mCurrentPageIndex,
            10,
            initIndex,
            index,
            object : IBaseViewT<VideoCatalogBean> {
                override fun onsucess(obj: VideoCatalogBean) {
                    refreshLayout?.finishLoadMore()
                    // An empty page stops the footer but leaves canLoadMore unchanged, so the next
                    // pull-up sends the same request again.
                    if (obj.records.isNullOrEmpty()) {
                        return
                    }
                    listBase.addAll(obj.records)

                    // Uses the same full-page rule as a refresh: only a page of 10 keeps loading
                    // enabled and moves the page forward.
                    canLoadMore = obj.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    videoCatalogButtonAdapter!!.notifyDataSetChanged()

                    initIndex = obj.initIndex
                    index = obj.records.get(obj.records.size - 1).id
                    val catalogCount = productionBean?.catalogCount ?: return
                    if(obj.total<catalogCount) {
                        //需要显示
                        mCreateCatalog!!.visibility = View.VISIBLE
                    }else{
                        mCreateCatalog!!.visibility = View.GONE

                    }

                }

                override fun onFinish() {
                    super<IBaseViewT>.onFinish()
                }

                override fun onfailed(msg: String) {
                    refreshLayout?.finishLoadMore()
                    ToastHelper.toastMultiShortCenter(msg)
                }

            })
    }
    /**
     * The catalog load is chained after this call because its callbacks read
     * productionBean. A failure here is silent and leaves the page without a list.
     */
    private fun getProductionDetail() {
        (basePresent as ILivePresent).queryOpusByOpusId(
            mCourseId!!,
            object : IBaseViewT<ProductionDetailBean> {
                override fun onsucess(obj: ProductionDetailBean) {
                    productionBean = obj
                    //加载作品信息
                    loadProductionDetail()
                    //加载目录列表
                    refreshProductionCatalog()
                }

                override fun onFinish() {
                    super<IBaseViewT>.onFinish()
                }

                override fun onfailed(msg: String) {
                }

            })
    }

    /**
     * Required by the base activity and IUploadFileBack; these callbacks have empty bodies because
     * every request here passes its own callback object.
     */
    override fun onsucess(obj: Any) {

    }

    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {

    }

    override fun uploadFileFailed(msg: String?) {

    }

    override fun onfailed(msg: String) {
    }
    fun deleteCatalog(info: VideoCatalogBean.VideoCatalogItemBean){
        (basePresent as ILivePresent).deleteCatalog(info.id, object : IBaseViewT<Any> {
            override fun onsucess(obj: Any) {
                // Removes the same object the adapter passed to the click callback.
                listBase.remove(info)
                if(listBase.isNullOrEmpty()){
                    videoCatalogButtonAdapter!!.setEmptyView(emptyView2)
                }
                videoCatalogButtonAdapter!!.notifyDataSetChanged()

                if(productionBean!=null){
                    // Updates the local count instead of fetching the work again; for example, 5
                    // of 5 drops to 4 and the create button becomes visible.
                    productionBean!!.createdCatalogCount--
                    if(productionBean!!.createdCatalogCount<productionBean!!.catalogCount) {
                        //需要显示
                        mCreateCatalog!!.visibility = View.VISIBLE
                    }else{
                        mCreateCatalog!!.visibility = View.GONE

                    }

                }

            }

            override fun onfailed(msg: String) {
                // A failed delete only shows the message, and the entry stays in the list.
                toast(msg)
            }

            override fun onFinish() {
                super<IBaseViewT>.onFinish()
            }

        }  )
    }

    override fun onClick() {

    }
    override fun onAccountFrozen() {
        super<IUploadFileBack>.onAccountFrozen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code alone decides; 101 reloads the catalog from page 1, but the header
        // counts are not fetched again.
        if (resultCode == 101) {
            refreshProductionCatalog()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "SettingActivity"
    }

}
