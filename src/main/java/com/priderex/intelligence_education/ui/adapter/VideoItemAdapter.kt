/*
 * Binds SeriesFirstItemBean entries to rows of item_home_second_series showing a cover image, the
 * series name and its total video count. All items use view type 0 and are cast to
 * SeriesFirstItemBean when bound. No click handling is set up here.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.SeriesFirstItemBean

class VideoItemAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_home_second_series)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        val img_video_seal: ImageView = helper.itemView.findViewById(R.id.img_video_seal)
        val tv_video_name: TextView = helper.itemView.findViewById(R.id.tv_video_name)
        // The same default icon covers a null URL, a failed load and the loading state.
        Glide.with(mContext)
            .load((item as SeriesFirstItemBean).imgUrl)
            .error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default)
            .placeholder(R.mipmap.icon_video_default)
            .into(img_video_seal)
        tv_video_name.text = (item as SeriesFirstItemBean).name
        val tv_series_video_count: TextView =
            helper.itemView.findViewById(R.id.tv_series_video_count)
        // totalSeries is placed inside fixed text. For example, 8 puts the number 8 between the
        // template's opening and closing words.
        tv_series_video_count.text =
            "共${(item as SeriesFirstItemBean).totalSeries}个视频"
    }
}
