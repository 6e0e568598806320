package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.LiveDataBean

/**
 * The course cards of the live tab's lists (live, open course, share, common), two to a row: the
 * cover, the duration, the state (status 1 booked, 2 on air, else replay) and the title.
 */
@Suppress("UNCHECKED_CAST")
class HomeLiveTitleAdapter(data: List<Any?>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as List<MultiItemEntity>?) {

    init {
        addItemType(0, R.layout.item_home_live_first_item)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val bean = item as LiveDataBean
        val imgSeal = helper!!.itemView.findViewById<ImageView>(R.id.img_seal)
        val tvDuration = helper.itemView.findViewById<TextView>(R.id.tv_duration)
        val tvRight = helper.itemView.findViewById<TextView>(R.id.tv_right)
        val tvTitle = helper.itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = if (TextUtils.isEmpty(bean.title)) "" else bean.title
        tvDuration.text = formatDuration(bean.duration)
        when (bean.status) {
            1 -> {
                tvRight.text = "预约中"
                tvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf5a623)
            }
            2 -> {
                tvRight.text = "直播中"
                tvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf65)
            }
            else -> {
                tvRight.text = "录播"
                tvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bg8c93a2)
            }
        }
        Glide.with(mContext)
            .load(bean.coverUrl)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(imgSeal)
    }

    /** Seconds as m:ss (or h:mm:ss). */
    private fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }
}
