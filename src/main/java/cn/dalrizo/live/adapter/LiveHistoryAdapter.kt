/*
 * Binds past live sessions into rows that all use one layout. Each row shows a
 * HistoryLiveResultBean.LiveItemBean's title, start time, duration and audience count.
 */
package cn.dalrizo.live.adapter

import android.text.TextUtils
import android.widget.TextView

import cn.dalrizo.live.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.HistoryLiveResultBean

class LiveHistoryAdapter(data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.history_live_item_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Every item must be a LiveItemBean, because type 0 is the only registered type; any other
        // entity fails this cast.
        val bean = item as HistoryLiveResultBean.LiveItemBean
        val tv_title = helper!!.itemView.findViewById<TextView>(R.id.txt_live_title)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.txt_live_start_time)
        val tv_duration = helper.itemView.findViewById<TextView>(R.id.txt_live_duration)
        val tv_num = helper.itemView.findViewById<TextView>(R.id.txt_live_num)
        tv_title.text = bean.liveTitle
        tv_time.text = bean.startTime
        // A null or empty duration shows "-" and a null or empty audience count shows "0", so
        // these two fields never render blank.
        tv_duration.text = if(TextUtils.isEmpty(bean.duration)) "-" else bean.duration
        tv_num.text = if(TextUtils.isEmpty(bean.audienceNum)) "0" else bean.audienceNum
    }
}
