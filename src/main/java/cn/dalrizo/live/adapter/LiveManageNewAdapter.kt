/*
 * Binds each list row to a LiveRoomInfoV3Bean. It shows the title, category, cover, status icon
 * and stream-type badge, plus a nested four-column grid of action buttons. On every bind, convert
 * rebuilds the button beans through setButtonData, then adds a fixed button sequence chosen by
 * liveReserveStatus, padded with a placeholder bean. Clicks from the nested
 * LiveManageButtonAdapter go to the listener registered with setOnItemClickListener, together with
 * the row's bean. The button beans, the list and the nested adapter are adapter-wide fields that
 * each bind overwrites, so they hold whatever the most recently bound row produced.
 */
package cn.dalrizo.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.LogUtils
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.LiveManageButtonBean
import com.priderex.common.bean.LiveRoomInfoV3Bean

/**
 * V3新版直播间adapter
 */
class LiveManageNewAdapter(data: MutableList<MultiItemEntity>?)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Reassigned in every convert call, so it only refers to the nested adapter of the row bound
     * last.
     */
    var liveManageButtonAdapter: LiveManageButtonAdapter? = null
    /**
     * Replaced with a new empty list at the start of each row's button setup, then filled
     * according to the row's status.
     */
    var mLiveRecordBeans: MutableList<LiveManageButtonBean>? = null

    companion object {
        /**
         * The only item type registered here, so every row is inflated from
         * live_manage_item_layout.
         */
        private val VIDEO_SMALL: Int = 0
    }

    init {
        addItemType(VIDEO_SMALL, R.layout.live_manage_item_layout)
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off, because the nested click
     * callback checks for null before calling it.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Throws ClassCastException for any other entity type; after it, item is smart-cast for
        // the rest of the method.
        item as LiveRoomInfoV3Bean
        val imgLiveCover = helper!!.itemView.findViewById<RoundAngleImageView>(R.id.img_live_cover)
        val imgLiveState = helper.itemView.findViewById<ImageView>(R.id.img_live_state)//直播状态
        val txtLiveTitle = helper.itemView.findViewById<TextView>(R.id.txt_live_title)
        val txtLiveStyle = helper.itemView.findViewById<TextView>(R.id.txt_live_style)//obs、连麦
        val txtLiveClass = helper.itemView.findViewById<TextView>(R.id.txt_live_class)
        val txtLiveTime = helper.itemView.findViewById<TextView>(R.id.txt_live_time)
        val llLiveData = helper.itemView.findViewById<LinearLayout>(R.id.ll_live_data)//直播数据
        val txtWatchNum = helper.itemView.findViewById<TextView>(R.id.txt_watch_num)//观看数
        val txtLikeNum = helper.itemView.findViewById<TextView>(R.id.txt_like_num)//点赞数
        val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)//直播间按钮
        txtLiveTitle.text = item.liveTitle//直播title
        // For example, sortNameP "Music" and sortName "Piano" give "Music-Piano"; a null part is
        // concatenated as the text "null".
        txtLiveClass.text = item.sortNameP + "-" + item.sortName//直播类型
        //直播封面
        Glide.with(mContext).load(item.liveImageUrl)
                .fallback(R.mipmap.icon_video_default)
                .error(R.mipmap.icon_video_default)
                .into(imgLiveCover)

        // A new layout manager is built on each bind, giving four buttons per row.
        val gridLayoutManager = GridLayoutManager(mContext, 4)//每行显示四个
        recyclerView!!.layoutManager = gridLayoutManager
        mLiveRecordBeans = ArrayList()
        // A null or empty start time becomes "" before it reaches the start-live button bean.
        val appointmentTime = if (item.startPlayTime.isNullOrEmpty()) "" else item.startPlayTime
        // Must run before the status branches, which dereference these bean fields with !!;
        // rebuilding them per row puts this row's appointment time into bean 3.
        setButtonData(appointmentTime, item.isReserveStart)
        txtWatchNum!!.text = item!!.audienceNum.toString()//观看数
        txtLikeNum!!.text = item!!.likeNum.toString()//点赞数
        // Status 0 fills one grid row: share, edit, delete, start live. The time line is prefixed
        // with the reservation label.
        if (item.liveReserveStatus == 0) {
            mLiveRecordBeans!!.add(liveManageButtonBean1!!)
            mLiveRecordBeans!!.add(liveManageButtonBean2!!)
            mLiveRecordBeans!!.add(liveManageButtonBean10!!)
            mLiveRecordBeans!!.add(liveManageButtonBean3!!)
            llLiveData!!.visibility = View.GONE
            txtLiveTime!!.text = "预约时间:" + item.startPlayTime
            imgLiveState.setImageDrawable(mContext.resources.getDrawable(R.mipmap.icon_waiting_live))
        } else if (item.liveReserveStatus == 3) {
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            if (item.liveType != 2) {//不是连麦直播
                mLiveRecordBeans!!.add(liveManageButtonBean6!!)
            }else{
                mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            }
            mLiveRecordBeans!!.add(liveManageButtonBean10!!)
            txtLiveTime!!.text = item.startTime
            llLiveData!!.visibility = View.VISIBLE
            imgLiveState.setImageDrawable(mContext.resources.getDrawable(R.mipmap.icon_live_ending))

        } else if (item.liveReserveStatus == 4) {
            mLiveRecordBeans!!.add(liveManageButtonBean1!!)
            mLiveRecordBeans!!.add(liveManageButtonBean7!!)
            mLiveRecordBeans!!.add(liveManageButtonBean8!!)
            mLiveRecordBeans!!.add(liveManageButtonBean9!!)
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            mLiveRecordBeans!!.add(liveManageButtonBean10!!)
            txtLiveTime!!.text = item.startTime
            llLiveData!!.visibility = View.VISIBLE
            imgLiveState.setImageDrawable(mContext.resources.getDrawable(R.mipmap.icon_live_to_production))
        } else if (item.liveReserveStatus == 1) {
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            mLiveRecordBeans!!.add(liveManageButtonBean99!!)
            mLiveRecordBeans!!.add(liveManageButtonBean4!!)
            llLiveData!!.visibility = View.GONE
            txtLiveTime!!.text = "预约时间:" + item.startPlayTime
            imgLiveState.setImageDrawable(null)
        } else if (item.liveReserveStatus == 2) {
            llLiveData!!.visibility = View.GONE
            imgLiveState.setImageDrawable(mContext.resources.getDrawable(R.mipmap.icon_live_ing))//直播中
        }
        LogUtils.e("obs直播 " + item.isObsLive + "  " + item.linkMic)
        // Both branches set visibility explicitly, because recycled row views may still show the
        // badge from an earlier row.
        if (item.liveType == 1) {
            txtLiveStyle.text = "OBS"
            txtLiveStyle.background = mContext.resources.getDrawable(R.drawable.common_orange_bg_50dp)
            txtLiveStyle.visibility = View.VISIBLE
        } else if (item.liveType == 2) {
            txtLiveStyle.text = "连麦"
            txtLiveStyle.background = mContext.resources.getDrawable(R.drawable.common_blue_bg_50dp)
            txtLiveStyle.visibility = View.VISIBLE
        } else {
            txtLiveStyle.visibility = View.GONE
        }
        // Each bind creates a fresh nested adapter for this row's button list.
        liveManageButtonAdapter = LiveManageButtonAdapter(mContext, mLiveRecordBeans)
        liveManageButtonAdapter?.setOnItemClickListener(object : LiveManageButtonAdapter.OnItemClickListener {
            override fun onClick(position: Int, id: Int) {
                if (listener != null) {
                    // Here position is the index in the nested button grid, id is that button
                    // bean's id, and item is the row bean captured by this bind.
                    listener!!.onClick(position, id,item)
                }
            }
        })
        recyclerView.adapter = liveManageButtonAdapter
    }

    /**
     * Set only through setOnItemClickListener; read inside every nested click callback.
     */
    private var listener: OnItemClickListener? = null
    var liveManageButtonBean1: LiveManageButtonBean? = null//分享
    var liveManageButtonBean2: LiveManageButtonBean? = null//编辑
    var liveManageButtonBean3: LiveManageButtonBean? = null//开始直播
    var liveManageButtonBean4: LiveManageButtonBean? = null//已失约
    var liveManageButtonBean5: LiveManageButtonBean? = null//下载
    var liveManageButtonBean6: LiveManageButtonBean? = null//转为录播
    var liveManageButtonBean7: LiveManageButtonBean? = null//留言管理
    var liveManageButtonBean8: LiveManageButtonBean? = null//目录管理
    var liveManageButtonBean9: LiveManageButtonBean? = null//拓展管理
    var liveManageButtonBean10: LiveManageButtonBean? = null//删除
    /**
     * One instance is added several times to the same list to fill empty grid cells.
     */
    var liveManageButtonBean99: LiveManageButtonBean? = null//占位

    /**
     * Creates new bean instances on every call. Only bean 3 carries row-specific data, its
     * appointment time and reserve-start flag; the others get constant ids and labels.
     */
    private fun setButtonData(appointmentTime: String, reStartStudio: Boolean) {
        liveManageButtonBean1 = LiveManageButtonBean()//分享
        liveManageButtonBean1!!.id = 1
        liveManageButtonBean1!!.string = "分享"
        liveManageButtonBean2 = LiveManageButtonBean()//编辑
        liveManageButtonBean2!!.id = 2
        liveManageButtonBean2!!.string = "编辑"
        liveManageButtonBean3 = LiveManageButtonBean()//开始直播
        liveManageButtonBean3!!.id = 3
        liveManageButtonBean3!!.string = "开始直播"
        liveManageButtonBean3!!.appointmentTime = appointmentTime
        liveManageButtonBean3!!.isReserveStar = reStartStudio
        liveManageButtonBean4 = LiveManageButtonBean()//已失约
        liveManageButtonBean4!!.id = 4
        liveManageButtonBean4!!.string = "已失约"
        liveManageButtonBean5 = LiveManageButtonBean()//下载
        liveManageButtonBean5!!.id = 5
        liveManageButtonBean5!!.string = "下载"
        liveManageButtonBean6 = LiveManageButtonBean()//转为录播
        liveManageButtonBean6!!.id = 6
        liveManageButtonBean6!!.string = "转为录播"
        liveManageButtonBean7 = LiveManageButtonBean()//留言管理
        liveManageButtonBean7!!.id = 7
        liveManageButtonBean7!!.string = "留言管理"
        liveManageButtonBean8 = LiveManageButtonBean()//目录管理
        liveManageButtonBean8!!.id = 8
        liveManageButtonBean8!!.string = "目录管理"
        liveManageButtonBean9 = LiveManageButtonBean()//拓展管理
        liveManageButtonBean9!!.id = 9
        liveManageButtonBean9!!.string = "拓展管理"
        liveManageButtonBean10 = LiveManageButtonBean()//删除
        liveManageButtonBean10!!.id = 10
        liveManageButtonBean10!!.string = "删除"
        liveManageButtonBean99 = LiveManageButtonBean()//占位
        // The id -1 keeps the placeholder apart from the action ids 1–10.
        liveManageButtonBean99!!.id = -1
        liveManageButtonBean99!!.string = "删除"
    }


    /**
     * Receives the button's grid position, the button bean id and the LiveRoomInfoV3Bean of the
     * row that was clicked.
     */
    interface OnItemClickListener {
        fun onClick(position: Int,id: Int, info: LiveRoomInfoV3Bean)
    }

}
