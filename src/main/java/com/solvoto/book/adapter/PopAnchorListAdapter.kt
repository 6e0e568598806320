/*
 * Binds the rows of a live-stream list: each item is read as a BokAnchorLiveItemBean, its title
 * and cover are set, and its status picks which views are shown. Status 1 shows the live badge and
 * intro. Statuses 2 and 3 show a status label, play count and formatted duration instead, and
 * differ only in the label text.
 */
package com.solvoto.book.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.zalbenex.beans.BokAnchorLiveItemBean
import com.solvoto.book.R

/**
 *
 * 直播列表
 */
class PopAnchorListAdapter(data: MutableList<MultiItemEntity>?) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Item type 0 is the only type mapped to a layout here, so rows of that type are inflated from
     * item_anchor_live_list.
     */
    init {
        addItemType(0, R.layout.item_anchor_live_list)
    }

    /**
     * Both arguments must be non-null: helper is forced with !! and item is cast straight to
     * BokAnchorLiveItemBean, which throws for any other MultiItemEntity.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val tv_title: TextView = helper!!.itemView.findViewById(R.id.tv_title)
        val tv_live_status: TextView = helper.itemView.findViewById(R.id.tv_live_status)
        val tv_duration: TextView = helper.itemView.findViewById(R.id.tv_duration)
        val tv_play_count: TextView = helper.itemView.findViewById(R.id.tv_play_count)
        val tv_status: TextView = helper.itemView.findViewById(R.id.tv_status)
        val tv_live_intro: TextView = helper.itemView.findViewById(R.id.tv_live_intro)
        val img_anchor: ImageView = helper.itemView.findViewById(R.id.img_anchor)
        val img_seal: ImageView = helper.itemView.findViewById(R.id.img_seal)

        tv_title.text = (item as BokAnchorLiveItemBean).title

        // The same default video icon is shown while loading, when the load fails and when
        // coverUrl is null.
        Glide.with(mContext)
                .load(item.coverUrl)
                .error(R.mipmap.icon_video_default)
                .fallback(R.mipmap.icon_video_default)
                .placeholder(R.mipmap.icon_video_default)
                .into(img_seal)


        // Each branch sets the visibility of all six status views, because a recycled row may
        // still carry the layout of a different status.
        when {
            item.status == 1 -> {//正在播放
                tv_live_status.visibility = View.VISIBLE
                tv_live_intro.visibility = View.VISIBLE
                tv_status.visibility = View.GONE
                img_anchor.visibility = View.GONE
                tv_play_count.visibility = View.GONE
                tv_duration.visibility = View.GONE

                tv_live_intro.text = item.intro
            }
            // Recorded (2) and uploaded (3) share one layout, so a change to one branch usually
            // belongs in the other as well.
            item.status == 2 -> {//录播
                tv_live_status.visibility = View.GONE
                tv_live_intro.visibility = View.GONE
                tv_status.visibility = View.VISIBLE
                img_anchor.visibility = View.VISIBLE
                tv_play_count.visibility = View.VISIBLE
                tv_duration.visibility = View.VISIBLE

                // The raw count is shown without grouping, so a watchNumber of 1200 appears as
                // "1200".
                tv_play_count.text = item.watchNumber.toString()
                tv_status.text = "录播"
                tv_duration.text = TextUtilsHelper.getTimeStrDot(item.duration)
            }
            item.status == 3 -> {//上传
                tv_live_status.visibility = View.GONE
                tv_live_intro.visibility = View.GONE
                tv_status.visibility = View.VISIBLE
                img_anchor.visibility = View.VISIBLE
                tv_play_count.visibility = View.VISIBLE
                tv_duration.visibility = View.VISIBLE

                tv_play_count.text = item.watchNumber.toString()
                tv_status.text = "上传"
                tv_duration.text = TextUtilsHelper.getTimeStrDot(item.duration)
            }
        }

    }
}
