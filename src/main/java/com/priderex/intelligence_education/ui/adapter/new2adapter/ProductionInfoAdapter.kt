package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.ProductionResultInfoBean
import com.priderex.intelligence_education.R

/**
 * The works of a list (the live tab's works page, search results, a person's works), two to a
 * row: the cover, the title and the play count.
 */
class ProductionInfoAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_production_info)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val opus = item as ProductionResultInfoBean.ProductionInfoBean
        val imgSeal = helper!!.itemView.findViewById<ImageView>(R.id.img_seal)
        val tvTitle = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tvPlayCount = helper.itemView.findViewById<TextView>(R.id.tv_play_count)
        tvTitle.text = opus.opusName ?: ""
        tvPlayCount.text = opus.playNumber.toString()
        Glide.with(mContext)
            .load(opus.imgUrl)
            .placeholder(R.mipmap.icon_video_default)
            .error(R.mipmap.icon_video_default)
            .into(imgSeal)
    }
}
