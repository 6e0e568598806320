/*
 * Binds series episodes for the video details layout. Type 0 rows show a title, a cover loaded by
 * Glide and a selection color. Type 1 rows use the "more" layout as inflated, with nothing bound.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.VideoDetailSeriesBean

class VideoDetailsSeriesAdapter(data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {

    init {
        addItemType(0, R.layout.item_video_detail_series)
        addItemType(1, R.layout.item_video_detail_series_more)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Only type 0 is bound. A type 1 row keeps whatever its layout shows, and its item need
        // not be a VideoDetailSeriesBean.
        if (item!!.itemType == 0) {
            val mImgSeal = helper!!.itemView.findViewById<ImageView>(R.id.img_seal)
            val mTvTitle = helper.itemView.findViewById<TextView>(R.id.tv_title)
            val title = (item as VideoDetailSeriesBean).title
            // A null or empty title becomes an empty string instead of being passed to setText as
            // null.
            mTvTitle.setText(if (TextUtils.isEmpty(title)) "" else (item as VideoDetailSeriesBean).title)
            //封面
            Glide
                .with(mContext) //设置context
                .load((item as VideoDetailSeriesBean).coverUrl)
                .error(R.mipmap.icon_video_default)
                .fallback(R.mipmap.icon_video_default)
                .placeholder(R.mipmap.icon_video_default)
                .into(mImgSeal)
            // Both colors are set explicitly, so a recycled row never keeps the previous item's
            // selection color.
            if ((item as VideoDetailSeriesBean).isSelect) {
                mTvTitle.setTextColor(Color.parseColor("#F5A623"))
            } else {
                mTvTitle.setTextColor(Color.parseColor("#666666"))
            }
        }
    }
}
