/*
 * Shows a course's expansion works in a horizontal list and its recommended videos in a
 * single-column list, plus a label and a create button. dealData reads the course id and builds
 * the LivePresent presenter. dealView binds views and adapters, wires the clicks, then loads
 * expansions through the presenter, so dealData must run first. setProductionDetail and
 * setRecommendVideo dereference views and adapters with !!, so they need dealView to have run.
 * Item taps are not handled here: they post a Bundle on the default EventBus.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.CreateExpandActivity
import com.priderex.intelligence_education.ui.adapter.RecommendvideoAdapter
import com.priderex.intelligence_education.ui.adapter.VideoExpandAdapter
import com.priderex.intelligence_education.ui.dialog.VideoExpandDialog
import com.priderex.common.Utils.LogUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class VideoExpandFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {


    /**
     * Looked up in dealView and null until then; every later use dereferences them with !!.
     */
    private var txt_expand_num: TextView? = null
    private var txt_create_expand: TextView? = null
    private var ll_recommend_video: LinearLayout? = null

    private var expand_recycler: androidx.recyclerview.widget.RecyclerView? = null
    /**
     * The adapter holds this same list, so it is changed in place: setProductionDetail clears it
     * and the query callback replaces its contents.
     */
    protected val listBaseExpand = ArrayList<MultiItemEntity>()
    /**
     * Set only by setProductionDetail; the count label ignores taps while it is null, and the
     * create button reads its sortId.
     */
    private var mMyCourseBean: ProductionDetailBean? = null

    /**
     * Comes from the arguments or from setCourseId; getExpandByVideoId parses it with toInt, so it
     * must hold an integer string by then.
     */
    private var mCourseId: String? = null

    lateinit var gridLayoutManager: androidx.recyclerview.widget.GridLayoutManager
    private var recommend_recycler: androidx.recyclerview.widget.RecyclerView? = null
    private var recommendvideoAdapter: RecommendvideoAdapter? = null

    private var mVideoExpandAdapter: VideoExpandAdapter? = null

    lateinit var linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager


    override fun getLayoutId(): Int {
        return R.layout.video_expand_fragment
    }

    /**
     * courseId is read only when arguments exist; otherwise any value already given through
     * setCourseId is kept.
     */
    override fun dealData() {
        if (arguments != null) {
            mCourseId = requireArguments().getString("courseId")
        }
        basePresent = LivePresent(activity as Activity)

    }

    override fun dealView() {
        txt_expand_num = mContentView!!.findViewById<TextView>(R.id.txt_expand_num)
        txt_create_expand = mContentView!!.findViewById<TextView>(R.id.txt_create_expand)
        ll_recommend_video = mContentView!!.findViewById<LinearLayout>(R.id.ll_recommend_video)

        recommend_recycler = mContentView!!.findViewById<RecyclerView>(R.id.recommend_recycler)
        expand_recycler = mContentView!!.findViewById<RecyclerView>(R.id.expand_recycler)

        recommendvideoAdapter = RecommendvideoAdapter(listBase)
        // A span count of 1 lays the recommendations out in one column.
        gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 1)
        recommend_recycler!!.layoutManager = gridLayoutManager
        recommend_recycler!!.adapter = recommendvideoAdapter

        mVideoExpandAdapter = VideoExpandAdapter(listBaseExpand)
        linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        linearLayoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
        expand_recycler!!.layoutManager = linearLayoutManager
        expand_recycler!!.adapter = mVideoExpandAdapter

        // Both adapters forward the tapped item's id with isSeries 0, so a listener cannot tell an
        // expansion tap from a recommendation tap.
        mVideoExpandAdapter!!.setOnClickListener(object : VideoExpandAdapter.ClickListener{
            override fun onClick(position: Int, info: SearchExpandResultBean.SimpleExpandBean) {
                notifyParentActivity(info.id.toString(), 0)
            }
        })
        recommendvideoAdapter!!.setOnClickListener(object : RecommendvideoAdapter.ClickListener {
            override fun onClick(
                position: Int,
                type: Int,
                info: RecommendVideoBean.RecommendVideoItemBean
            ) {
                notifyParentActivity(info.opusId.toString(), 0)
            }
        })
        // Opens CreateExpandActivity for a result with request code 2, passing the course id and
        // the detail's sortId.
        txt_create_expand!!.setOnClickListener {

            val intent = Intent(context, CreateExpandActivity::class.java)
            intent.putExtra("courseId", mCourseId)
            intent.putExtra("sortId",mMyCourseBean!!.sortId)
            startActivityForResult(intent, 2)
        }
        // Taps do nothing before detail arrives; a count of 0 shows a toast instead. The dialog is
        // built once and reused, and the isShowing check stops a second show while it is open.
        txt_expand_num!!.setOnClickListener {
            if (mMyCourseBean == null)
                return@setOnClickListener
            if (mMyCourseBean!!.extendOpusCount == 0) {
                toast("暂无拓展")
                return@setOnClickListener
            }
            if (videoCatalogDialog == null)
                videoCatalogDialog = VideoExpandDialog(requireContext(), mCourseId)
            if (videoCatalogDialog!!.isShowing)
                return@setOnClickListener
            videoCatalogDialog!!.show()

        }
        // Runs last because the callback writes to the adapter and label bound above.
        getExpandByVideoId()
    }

    /**
     * Built with the course id current at first open, so a later setCourseId does not reach an
     * existing dialog.
     */
    var videoCatalogDialog: VideoExpandDialog? = null

    /**
     * Subscribers get keys courseId, dealType 0, position 3 and isSeries; courseId here carries
     * the tapped expansion id or opusId, not this fragment's mCourseId.
     */
    private fun notifyParentActivity(courseId: String, isSeries: Int) {
        val bundle = Bundle()
        LogUtils.e("notifyParentActivity")

        bundle.putString("courseId", courseId)
        bundle.putInt("dealType", 0)
        bundle.putInt("position", 3)
        bundle.putInt("isSeries", isSeries)
        EventBus.getDefault().post(bundle)
    }


    fun setCourseId(courseId: String) {
        mCourseId = courseId
    }

    /**
     * Empties the shown expansions without requesting new ones, then sets the label from
     * extendOpusCount, e.g. 5 gives "查看5个拓展 >>". The create button is hidden when expandState is
     * 1; otherwise the course owner sees it, and others see it only when isCreateExpand is 0.
     */
    fun setProductionDetail(bean: ProductionDetailBean) {
        mMyCourseBean = bean
        listBaseExpand.clear()
        mVideoExpandAdapter!!.notifyDataSetChanged()
        txt_expand_num!!.text = if (mMyCourseBean!!.extendOpusCount == 0)
            "暂无拓展"
        else
            "查看${mMyCourseBean!!.extendOpusCount}个拓展 >>"
        if (mMyCourseBean!!.expandState == 1) {
            txt_create_expand!!.visibility = View.GONE
        } else {
            if (mMyCourseBean!!.userId == UserInfoManager.getIns().userInfo.userId)
                txt_create_expand!!.visibility = View.VISIBLE
            else{
                if (mMyCourseBean!!.isCreateExpand == 0)
                txt_create_expand!!.visibility = View.VISIBLE
                else
                    txt_create_expand!!.visibility = View.GONE
            }

        }

    }

    /**
     * 设置推荐视频
     */
    fun setRecommendVideo(lists: ArrayList<MultiItemEntity>) {
        // Clears in place because the adapter keeps a reference to listBase.
        listBase.removeAll(listBase)
        if (lists.size > 4)
            listBase.addAll(lists.subList(0, 3))
        else {
            listBase.addAll(lists)
        }
        recommendvideoAdapter!!.notifyDataSetChanged()
        // The whole recommendation section is hidden when nothing is left to show.
        if (listBase.size<=0){
            ll_recommend_video!!.visibility = View.GONE
        }else{
            ll_recommend_video!!.visibility = View.VISIBLE
        }
    }


    /**
     * Sends mCourseId as an Int with fixed arguments; the result replaces listBaseExpand and the
     * label.
     */
    fun getExpandByVideoId() {
        basePresent!!.queryVideoExpandById2(
            mCourseId!!.toInt(),
            1,
            10,
            0,
            0,
            object :
                IBaseViewT<SearchExpandResultBean> {

                override fun onsucess(obj: SearchExpandResultBean) {
                    // Null or empty records clear the list and show the no-expansion text,
                    // whatever total says.
                    if (obj.records.isNullOrEmpty()) {
                        listBaseExpand.clear()
                        txt_expand_num!!.text = "暂无拓展"
                        mVideoExpandAdapter!!.notifyDataSetChanged()
                        return
                    }
                    listBaseExpand.clear()
                    listBaseExpand.addAll(obj.records)
                    // The label uses the server total, not the number of records received, e.g.
                    // total 12 gives "查看12个拓展 >>".
                    txt_expand_num!!.text = if (obj.total == 0)
                        "暂无拓展"
                    else
                        "查看${obj.total}个拓展 >>"
                    mVideoExpandAdapter!!.notifyDataSetChanged()

                }

                // Failure is only logged, so the list and label keep their earlier contents.
                override fun onfailed(msg: String) {
                    LogUtils.e("失败")
                }

            })
    }





}
