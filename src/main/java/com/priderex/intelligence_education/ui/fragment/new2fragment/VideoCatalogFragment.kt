/*
 * Shows a course's video catalog entries in a horizontal list and recommended videos in a
 * one-column grid, with buttons to open a catalog dialog or to create a catalog. The host pushes
 * data in through setProductionDetail and setRecommendVideo. setProductionDetail updates the two
 * buttons, then asks the presenter for catalog records, which replace listBaseCatalog on success.
 * Taps in either list are not handled here: they are packed into a Bundle and posted on the
 * default EventBus. The setters use the views and adapters bound in dealView through !!, so they
 * must not be called before dealView has run.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.CreateCatalogActivity
import com.priderex.intelligence_education.ui.adapter.RecommendvideoAdapter
import com.priderex.intelligence_education.ui.adapter.VideoCatalogAdapter
import com.priderex.intelligence_education.ui.dialog.VideoCatalogDialog
import com.priderex.common.Utils.ButtonClickUtil
import org.greenrobot.eventbus.EventBus

class VideoCatalogFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {
    override fun getLayoutId(): Int {
        return R.layout.video_catalog_fragment
    }

    /**
     * Read from the "isSeries" argument and forwarded unchanged in the event posted when a catalog
     * entry is tapped.
     */
    private var isSeries = 0
    var index = 0
    var initIndex = 0
    /**
     * Stores the id, then calls refreshData(true), which does nothing when isPull is true, so no
     * catalog request is made here.
     */
    fun setCourseId(courseId: String){
        mCourseId=courseId
        refreshData(true)
    }


    /**
     * Installs the LivePresent used by getCatalogByVideoId and reads the arguments; a missing key
     * leaves commentFlag and isSeries at 0 and mCourseId null.
     */
    override fun dealData() {
        setBasePresent(LivePresent(activity as Activity))
        if (arguments != null) {
            commentFlag = requireArguments().getInt("commentFlag", 0)
            mCourseId = requireArguments().getString("courseId")
            isSeries = requireArguments().getInt("isSeries", 0)

        }
    }

    private var commentFlag = 0
    private var mCourseId: String? = null
    private var mMyCourseBean: ProductionDetailBean? = null
    private var mTxtCreateCatalog: TextView? = null
    private var mTxtCatalogNum: TextView? = null
    private var catalog_recycler: RecyclerView? = null
    private var ll_recommend_video: LinearLayout? = null
    private var recommend_recycler: RecyclerView? = null
    private var mVideoCatalogAdapter: VideoCatalogAdapter? = null
    private var recommendvideoAdapter: RecommendvideoAdapter? = null
    private var searchCatalogList = false
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var gridLayoutManager: GridLayoutManager
    var videoCatalogDialog: VideoCatalogDialog? = null


    override fun dealView() {
        mTxtCreateCatalog = mContentView!!.findViewById(R.id.txt_create_catalog)
        mTxtCatalogNum = mContentView!!.findViewById(R.id.txt_catalog_num)
        catalog_recycler = mContentView!!.findViewById(R.id.catalog_recycler)
        ll_recommend_video = mContentView!!.findViewById(R.id.ll_recommend_video)
        recommend_recycler = mContentView!!.findViewById(R.id.recommend_recycler)
        mTxtCreateCatalog!!.setOnClickListener {
            //创建目录
            val intent = Intent(context, CreateCatalogActivity::class.java)
            intent.putExtra("courseId", mCourseId)
            startActivityForResult(intent, 1)
        }
        mTxtCatalogNum!!.setOnClickListener {
            // The click is acted on only when ButtonClickUtil.isFastClick() returns true.
            if (ButtonClickUtil.isFastClick()) {
                // Before setProductionDetail has supplied a bean the tap is ignored; with zero
                // created catalogs only a toast is shown.
                if (mMyCourseBean == null) {
                    return@setOnClickListener
                }
                if (mMyCourseBean!!.createdCatalogCount == 0) {
                    toast("暂无目录")
                    return@setOnClickListener
                }
                videoCatalogDialog = VideoCatalogDialog(requireContext(), mCourseId)
                if (videoCatalogDialog!!.isShowing) {
                    return@setOnClickListener
                }
                videoCatalogDialog!!.show()
            }

        }
        // listBase is shared with the adapter, so setRecommendVideo edits it in place and then
        // notifies the adapter.
        recommendvideoAdapter = RecommendvideoAdapter(listBase)
        gridLayoutManager = GridLayoutManager(context, 1)
        recommend_recycler!!.layoutManager = gridLayoutManager
        recommend_recycler!!.adapter = recommendvideoAdapter

        // The adapter holds listBaseCatalog itself, which is why later updates clear and refill
        // that same list instead of replacing it.
        mVideoCatalogAdapter = VideoCatalogAdapter(listBaseCatalog as MutableList<MultiItemEntity>)
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        catalog_recycler!!.layoutManager = linearLayoutManager
        catalog_recycler!!.adapter = mVideoCatalogAdapter
        mVideoCatalogAdapter!!.setOnClickListener(object : VideoCatalogAdapter.ClickListener {
            override fun onClick(position: Int, info: VideoCatalogBean.VideoCatalogItemBean) {
                // A catalog tap posts catalog=true, dealType 2, courseId "0" and the entry's
                // timeNode as point.
                notifyParentActivity(true, 2, "0", info.timeNode, isSeries)
            }

        })

        // Shows the loading dialog only when a nonzero commentFlag was passed in the arguments.
        if (commentFlag != 0) {
            refreshData(false)
        }


        recommendvideoAdapter!!.setOnClickListener(object : RecommendvideoAdapter.ClickListener {
            //跳转视频详情
            override fun onClick(
                position: Int,
                type: Int,
                info: RecommendVideoBean.RecommendVideoItemBean
            ) {
                // A recommended-video tap posts catalog=false, dealType 0, the video's opusId as
                // courseId, and point and isSeries both 0.
                notifyParentActivity(false, 0, info.opusId.toString(), 0, 0)
            }
        })
    }

    /**
     * Puts every value under a fixed key and posts the Bundle on the default EventBus; "position"
     * is always 2, whichever list was tapped.
     */
    private fun notifyParentActivity(
        catalog: Boolean,
        dealType: Int,
        courseId: String,
        point: Int,
        isSeries: Int
    ) {
        val bundle = Bundle()
        LogUtils.e("notifyParentActivity")
        bundle.putString("courseId", courseId)
        bundle.putInt("dealType", dealType)
        bundle.putInt("position", 2)
        bundle.putBoolean("catalog", catalog)
        bundle.putInt("point", point)
        bundle.putInt("isSeries", isSeries)
        EventBus.getDefault().post(bundle)
    }

    protected val listBaseCatalog = ArrayList<MultiItemEntity>()

    fun setProductionDetail(bean: ProductionDetailBean) {
        mMyCourseBean = bean
        // Clears the old entries first, so the list is empty until getCatalogByVideoId returns new
        // records.
        listBaseCatalog.clear()
        mVideoCatalogAdapter!!.notifyDataSetChanged()
        mTxtCatalogNum!!.text = if (mMyCourseBean!!.createdCatalogCount == 0) "暂无目录" else "查看" + mMyCourseBean!!.createdCatalogCount + "个目录 >>"
        // The create button is hidden once the created count reaches catalogCount; below that it
        // is shown to the course owner, or to others when isCreateCatalog is 0. Example:
        // catalogCount 3 with 1 created, a viewer who is not the owner and isCreateCatalog 1 gives
        // GONE.
        if (mMyCourseBean!!.createdCatalogCount >= mMyCourseBean!!.catalogCount) {
            mTxtCreateCatalog!!.visibility = View.GONE
        } else {
            if (mMyCourseBean!!.userId == UserInfoManager.getIns().userInfo.userId) {
                mTxtCreateCatalog!!.visibility = View.VISIBLE
            } else {
                if (mMyCourseBean!!.isCreateCatalog == 0) {
                    mTxtCreateCatalog!!.visibility = View.VISIBLE
                } else {
                    mTxtCreateCatalog!!.visibility = View.GONE
                }
            }
        }
        getCatalogByVideoId()
    }

    var lastClickTime: Long? = 0L
    private var mCurrentPageIndex = 1
    /**
     * mCourseId!!.toInt() throws if the id is null or not numeric; page 1 with size 10 is always
     * requested, along with the current initIndex and index.
     */
    fun getCatalogByVideoId() {

        basePresent!!.queryVideoCatalogById(
            mCourseId!!.toInt(),
            1,
            10,
            initIndex,
            index,
            object : IBaseViewT<VideoCatalogBean> {
                override fun onsucess(obj: VideoCatalogBean) {
                    LogUtils.e("返回")
                    // An empty or null result clears the list, so a video with no catalog shows
                    // nothing.
                    if (obj.records == null || obj.records.isNullOrEmpty()) {
                        listBaseCatalog.clear()
                        mVideoCatalogAdapter!!.notifyDataSetChanged()
                        return
                    }
                    listBaseCatalog.clear()
                    listBaseCatalog.addAll(obj.records)
                    mVideoCatalogAdapter!!.notifyDataSetChanged()
                }

                // A failure is only logged; the list keeps whatever it held, which after
                // setProductionDetail is empty.
                override fun onfailed(msg: String) {
                    LogUtils.e("失败")
                }
            })
    }


    private var canLoadMore = true
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    fun loadMore() {
    }

    /**
     * Only shows the loading dialog, and only when isPull is false; it starts no request.
     */
    fun refreshData(isPull: Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
    }

    /**
     * Replaces the id used by later requests without fetching anything.
     */
    fun upDateLiveRoomId(liveRoomId: String) {
        mCourseId = liveRoomId
    }

    fun setRecommendVideo(lists: ArrayList<MultiItemEntity>) {
        listBase.removeAll(listBase)
        // More than 4 items keeps the first 3, while 4 or fewer are all kept. For example, 5 items
        // gives 3 rows and 4 items gives 4 rows.
        if (lists.size > 4) {
            listBase.addAll(lists.subList(0, 3))
        } else {
            listBase.addAll(lists)
        }

        recommendvideoAdapter!!.notifyDataSetChanged()
        // The whole recommendation section is hidden when no items remain.
        if (listBase.size <= 0) {
            ll_recommend_video!!.visibility = View.GONE
        } else {
            ll_recommend_video!!.visibility = View.VISIBLE
        }
    }

}
