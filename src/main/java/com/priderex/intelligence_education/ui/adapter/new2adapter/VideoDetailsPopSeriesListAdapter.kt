/*
 * Binds each series episode in the popup list as one vertical row. Each row shows a title, a cover
 * loaded by Glide and a title color that marks the selected episode.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.VideoDetailSeriesBean

class VideoDetailsPopSeriesListAdapter(data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {
    init {
        addItemType(0, R.layout.item_video_detail_series_virtical)
    }

    /**
     * Every item is treated as a VideoDetailSeriesBean, because type 0 is the only registered
     * type.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val tv_title = helper!!.itemView.findViewById<TextView>(R.id.tv_title)
        val img_seal = helper.itemView.findViewById<ImageView>(R.id.img_seal)
        tv_title.text = (item as VideoDetailSeriesBean).title
        //封面
        Glide
            .with(mContext) //设置context
            .load((item as VideoDetailSeriesBean).coverUrl)
            .error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default)
            .placeholder(R.mipmap.icon_video_default)
            .into(img_seal)
        // Selection comes from isSelect, which VideoSeriesListPop sets for the clicked item. Both
        // branches set a color so that a recycled row never keeps the previous item's color.
        if ((item as VideoDetailSeriesBean).isSelect) {
            tv_title.setTextColor(Color.parseColor("#F5A623"))
        } else {
            tv_title.setTextColor(Color.parseColor("#666666"))
        }
    }
}
