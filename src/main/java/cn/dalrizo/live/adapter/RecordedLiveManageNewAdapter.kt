/*
 * Binds each ProductionRecords item into a card showing its cover, title, category, and watch and
 * like counts, plus a nested four-column grid of action buttons. On every bind, convert rebuilds
 * the button beans through setButtonData, collects eight of them into mLiveRecordBeans and hands
 * that list to a new LiveManageButtonAdapter. Taps in the grid arrive as a position and a button
 * id, and the row passes them on with its record to the listener set by setOnItemClickListener.
 * The button fields are shared adapter state that each bind overwrites, so they only describe the
 * row bound last.
 */
package cn.dalrizo.live.adapter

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
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.LiveManageButtonBean
import com.priderex.common.bean.SearchProductionResultBean.ProductionRecords

class RecordedLiveManageNewAdapter(data: List<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Receives taps from every row; while it is null, taps are dropped by the safe call in
     * convert.
     */
    private var listener: OnItemClickListener? = null
    /**
     * Replaced by a new button adapter on each bind, so it refers only to the grid of the row
     * bound last.
     */
    var liveManageButtonAdapter: LiveManageButtonAdapter? = null

    /**
     * Recreated by setButtonData on every bind, each holding an id and a label.
     */
    var liveManageButtonBean2: LiveManageButtonBean? = null
    var liveManageButtonBean1: LiveManageButtonBean? = null
    var liveManageButtonBean3: LiveManageButtonBean? = null
    var liveManageButtonBean4: LiveManageButtonBean? = null
    var liveManageButtonBean5: LiveManageButtonBean? = null
    var liveManageButtonBean6: LiveManageButtonBean? = null
    var liveManageButtonBean7: LiveManageButtonBean? = null
    var liveManageButtonBean8: LiveManageButtonBean? = null
    var liveManageButtonBean9: LiveManageButtonBean? = null
    var liveManageButtonBean10: LiveManageButtonBean? = null
    var liveManageButtonBean99: LiveManageButtonBean? = null
    /**
     * A new list is assigned on every bind, so a button adapter built for an earlier row keeps its
     * own list and later binds do not touch it.
     */
    var mLiveRecordBeans: MutableList<LiveManageButtonBean>?=null

    init {
        addItemType(0, R.layout.live_manage_item_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val records = item as ProductionRecords
        val imgLiveCover = helper!!.itemView.findViewById<RoundAngleImageView>(R.id.img_live_cover)
        val imgLiveState = helper.itemView.findViewById<ImageView>(R.id.img_live_state)
        val txtLiveTitle = helper.itemView.findViewById<TextView>(R.id.txt_live_title)
        val txtLiveStyle = helper.itemView.findViewById<TextView>(R.id.txt_live_style)
        val txtLiveClass = helper.itemView.findViewById<TextView>(R.id.txt_live_class)
        val txtLiveTime = helper.itemView.findViewById<TextView>(R.id.txt_live_time)
        val llLiveData = helper.itemView.findViewById<LinearLayout>(R.id.ll_live_data)
        val txtWatchNum = helper.itemView.findViewById<TextView>(R.id.txt_watch_num)
        val txtLikeNum = helper.itemView.findViewById<TextView>(R.id.txt_like_num)
        val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        txtLiveTitle.text = records.opusName
        // Kotlin string concatenation turns a null part into the text "null" rather than failing.
        txtLiveClass.text = records.sortParentName + "-" + records.sortName

        // 图片优先
        Glide.with(mContext)
            .load(if (!records.imgUrl.isNullOrEmpty()) records.imgUrl else records.videoUrl)
            .fallback(R.mipmap.icon_video_default)
            .error(R.mipmap.icon_video_default).into(imgLiveCover)

        // With four columns, the eight buttons added below lay out as two rows of four.
        val gridLayoutManager = GridLayoutManager(mContext, 4)
        recyclerView.layoutManager = gridLayoutManager
        mLiveRecordBeans = ArrayList<LiveManageButtonBean>()
        // This must run before the adds below, because they dereference the beans with !! and
        // would throw on the first bind if the beans were still null.
        setButtonData("")
        txtWatchNum.text = records.watchOpusCount.toString()
        txtLikeNum.text = records.likeOpusCount.toString()
        mLiveRecordBeans!!.add(liveManageButtonBean1!!)
        mLiveRecordBeans!!.add(liveManageButtonBean7!!)
        mLiveRecordBeans!!.add(liveManageButtonBean8!!)
        mLiveRecordBeans!!.add(liveManageButtonBean9!!)
        // The same bean object is added three times, so three grid cells share one instance
        // carrying id -1.
        mLiveRecordBeans!!.add(liveManageButtonBean99!!)
        mLiveRecordBeans!!.add(liveManageButtonBean99!!)
        mLiveRecordBeans!!.add(liveManageButtonBean99!!)
        mLiveRecordBeans!!.add(liveManageButtonBean10!!)

        // The state icon is the same for every row, whatever the record holds.
        imgLiveState.setImageDrawable(mContext.resources.getDrawable(R.mipmap.icon_live_to_production))


        liveManageButtonAdapter = LiveManageButtonAdapter(mContext,mLiveRecordBeans)
        // The captured records ties a tap in this grid back to this row's data.
        liveManageButtonAdapter!!.setOnItemClickListener(object : cn.dalrizo.live.adapter.LiveManageButtonAdapter.OnItemClickListener{
            override fun onClick(position: Int, id: Int) {
                listener?.onClick(position,id,records)
            }

        })
        recyclerView.adapter = liveManageButtonAdapter
    }

    /**
     * Builds new bean objects on each call instead of changing the old ones, so lists handed out
     * on earlier binds keep their beans. appointmentTime is stored only in bean 3.
     */
    private fun setButtonData(appointmentTime: String) {
        liveManageButtonBean1 = LiveManageButtonBean()
        liveManageButtonBean1!!.id = 1
        liveManageButtonBean1!!.string = "分享"
        liveManageButtonBean2 = LiveManageButtonBean()
        liveManageButtonBean2!!.id = 2
        liveManageButtonBean2!!.string = "编辑"
        liveManageButtonBean3 = LiveManageButtonBean()
        liveManageButtonBean3!!.id = 3
        liveManageButtonBean3!!.string = "开始直播"
        liveManageButtonBean3!!.appointmentTime = appointmentTime
        liveManageButtonBean4 = LiveManageButtonBean()
        liveManageButtonBean4!!.id = 4
        liveManageButtonBean4!!.string = "已失约"
        liveManageButtonBean5 = LiveManageButtonBean()
        liveManageButtonBean5!!.id = 5
        liveManageButtonBean5!!.string = "下载"
        liveManageButtonBean6 = LiveManageButtonBean()
        liveManageButtonBean6!!.id = 6
        liveManageButtonBean6!!.string = "转为录播"

        liveManageButtonBean7 = LiveManageButtonBean()
        liveManageButtonBean7!!.id = 7
        liveManageButtonBean7!!.string = "留言管理"

        liveManageButtonBean8 = LiveManageButtonBean()
        liveManageButtonBean8!!.id = 8
        liveManageButtonBean8!!.string = "目录管理"

        liveManageButtonBean9 = LiveManageButtonBean()
        liveManageButtonBean9!!.id = 9
        liveManageButtonBean9!!.string = "拓展管理"

        liveManageButtonBean10 = LiveManageButtonBean()
        liveManageButtonBean10!!.id = 10
        liveManageButtonBean10!!.string = "删除"


        liveManageButtonBean99 = LiveManageButtonBean()
        // This bean has the same label as bean 10 but a different id, so listeners must tell them
        // apart by id, not by text.
        liveManageButtonBean99!!.id = -1
        liveManageButtonBean99!!.string = "删除"
    }

    fun setOnItemClickListener(listener: OnItemClickListener?){
        this.listener = listener
    }
    /**
     * position is whatever LiveManageButtonAdapter reports for the tap, id is the tapped bean's
     * id, and info is the record of the row that holds the grid.
     */
    interface OnItemClickListener{
        fun onClick(position: Int, id: Int,info: ProductionRecords)
    }
}
