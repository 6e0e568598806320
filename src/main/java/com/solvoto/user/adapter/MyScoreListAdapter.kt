/*
 * Renders a score-log list where each row shows its source, time, a signed and coloured amount,
 * and a reason that can be expanded. Whether a row is open comes from the item's moreOpen flag,
 * and convert only shows that flag. Tapping the arrow sends the row position to the registered
 * listener; changing the flag and rebinding are left to that callback. Every tap is also passed to
 * the Sensors Data auto-track helper.
 */
package com.solvoto.user.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.MyScoreListItemBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.user.R

class MyScoreListAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * This stays null until setOnMoreClickListener is called. Taps before then are tracked but not
     * reported.
     */
    private var onMoreClickListener: OnMoreClickListener? = null

    init {
        addItemType(0, R.layout.item_myscorelist)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as MyScoreListItemBean
        val tv_source = helper!!.itemView.findViewById<TextView>(R.id.tv_source)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_amount = helper.itemView.findViewById<TextView>(R.id.tv_amount)
        val img_more = helper.itemView.findViewById<ImageView>(R.id.img_more)
        val tv_reason = helper.itemView.findViewById<TextView>(R.id.tv_reason)
        // Both branches set visibility and the arrow icon because recycled views keep whatever
        // state the previous row left in them.
        if (item.moreOpen) {
            tv_reason.visibility = View.VISIBLE
            img_more.setImageResource(R.mipmap.icon_up_arrow)
        } else {
            tv_reason.visibility = View.GONE
            img_more.setImageResource(R.mipmap.icon_down_arrow)
        }
        tv_time.text = item.createTime
        tv_source.text = item.fromType
        tv_reason.text = item.reason

        // A positive score gets a plus sign (5 shows "+5") and zero shows "0", both in orange. A
        // negative score already carries its minus sign (-3 shows "-3") and is shown in blue.
        if (item.score >= 0) {
            if (item.score > 0) {
                tv_amount.text = "+" + item.score
            } else {
                tv_amount.text = item.score.toString()
            }

            tv_amount.setTextColor(Color.parseColor("#FB560A"))
        } else {
            tv_amount.text = item.score.toString()
            tv_amount.setTextColor(Color.parseColor("#2696FF"))
        }

        img_more.setOnClickListener { view ->
            if (onMoreClickListener != null) {
                // adapterPosition is read when the tap happens, not at bind time, so the reported
                // index follows any later inserts or removals.
                onMoreClickListener!!.onMoreClick(helper!!.adapterPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun setOnMoreClickListener(onMoreClickListener: OnMoreClickListener): Unit {
        this.onMoreClickListener = onMoreClickListener
    }

    interface OnMoreClickListener {
        fun onMoreClick(position: Int)
    }
}
