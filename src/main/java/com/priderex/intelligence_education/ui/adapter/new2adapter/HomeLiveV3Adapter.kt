package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.intelligence_education.R

/**
 * The live rooms of the live tab (on air and booked), two to a row: the room's cover, its title,
 * and the booking label on a room that is not on air.
 */
class HomeLiveV3Adapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_v3_live)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val room = item as LiveRoomInfoV3Bean
        val imgCover = helper!!.itemView.findViewById<ImageView>(R.id.img_live_cover)
        val txtAppointment = helper.itemView.findViewById<TextView>(R.id.txt_appointment_live)
        val txtTitle = helper.itemView.findViewById<TextView>(R.id.txt_live_title)
        txtTitle.text = if (room.liveTitle.isNullOrEmpty()) room.title else room.liveTitle
        if (room.liveRoomStatus == 1) {
            txtAppointment.visibility = View.GONE
        } else {
            txtAppointment.visibility = View.VISIBLE
            txtAppointment.text = "预约"
        }
        Glide.with(mContext)
            .load(room.liveImageUrl)
            .placeholder(R.mipmap.icon_video_default)
            .error(R.mipmap.icon_video_default)
            .into(imgCover)
    }
}
