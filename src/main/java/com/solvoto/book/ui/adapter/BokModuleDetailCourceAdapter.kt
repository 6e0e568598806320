/*
 * Binds RecordAnchor entries into recommendation rows showing avatar, nickname, signature, a video
 * count and a status marker. Each bind sets the white background, loads the avatar through Glide
 * with the default head icon for loading, error and null URLs, and sets ll_coursestatus visibility
 * from the anchor's status.
 */
package com.solvoto.book.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.kotlin.RecordAnchor
import com.solvoto.book.R

/**
 *课程推荐
 */
class BokModuleDetailCourceAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Items must report itemType 1 to use this layout.
        addItemType(1, R.layout.item_home_live_second_bok)
    }


    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        // Throws ClassCastException when an entity of another type is supplied.
        var anchor = item as RecordAnchor
        val imgHeadicon = helper!!.itemView.findViewById<ImageView>(R.id.img_headicon)
        val tvNickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tvLiveAmount = helper.itemView.findViewById<TextView>(R.id.tv_live_amount)
        val tvIntro = helper.itemView.findViewById<TextView>(R.id.tv_intro)
        val llCoursestatus = helper.itemView.findViewById<LinearLayout>(R.id.ll_coursestatus)

        llCoursestatus.visibility =  View.VISIBLE

        var clt_rootview = helper.itemView.findViewById<ConstraintLayout>(R.id.clt_rootview)
        clt_rootview.setBackgroundColor(mContext.resources.getColor(R.color.common_color_white))

        Glide.with(mContext).load(anchor.headPortrait).error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(imgHeadicon)
        tvNickname.text = anchor.nickName
        tvIntro.text = anchor.selfSignature

        llCoursestatus.visibility = View.GONE
        // Only status 2 shows ll_coursestatus; every other value hides it, so recycled rows get
        // the right state.
        if (anchor.status == 2) {
            llCoursestatus.visibility = View.VISIBLE
        } else {
            llCoursestatus.visibility = View.GONE
        }

        tvLiveAmount.visibility = View.VISIBLE
        // liveVideoCount is shown as its plain number with no formatting.
        tvLiveAmount.text =anchor.liveVideoCount.toString()


    }

}
