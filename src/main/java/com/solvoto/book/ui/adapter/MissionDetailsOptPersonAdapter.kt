/*
 * Binds MissionDetailsPartnerDetailsBean entries into rows showing a shortened time, nickname,
 * module name, avatar and an img_isme marker driven by the flag field. The avatar loads through
 * Glide with the default head icon for loading, error and null URLs.
 */
package com.solvoto.book.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.book.MissionDetailsPartnerDetailsBean
import com.solvoto.book.R

class MissionDetailsOptPersonAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {


    init {
        addItemType(0, R.layout.item_mission_detail_opt_person)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        // Throws ClassCastException for any other entity type, then smart-casts item.
        item as MissionDetailsPartnerDetailsBean
        val tvTime = helper!!.itemView.findViewById<TextView>(R.id.tv_time)
        val tvNickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tvModule = helper.itemView.findViewById<TextView>(R.id.tv_module)
        val imgIsme = helper.itemView.findViewById<ImageView>(R.id.img_isme)
        val imgHeadicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)


        // Takes characters 5 through 15, eleven in all; a null time throws from !!, and a string
        // under 16 characters throws StringIndexOutOfBoundsException.
        tvTime.text = item.time!!.substring(5, 16)
        tvNickname.text = item.nickName
        tvModule.text = item.module



        Glide.with(mContext)
            .load(item.headPortrait)
            .error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .into(imgHeadicon)

        // Any non-zero flag shows img_isme and 0 hides it, so recycled rows are reset.
        if (item.flag != 0) {
            imgIsme.visibility = View.VISIBLE
        } else {
            imgIsme.visibility = View.GONE
        }
    }
}
