/*
 * Binds each row of a single-type list to a PressCorrectorInfoDTO. Each row shows the nickname, a
 * fixed status label chosen from modifyStatus and an avatar loaded with Glide, and the time view
 * is hidden. Every item in the data must be a PressCorrectorInfoDTO, because convert casts to it
 * without a check.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.PressCorrectorInfoDTO

class BCTaskDetailsAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {
    init {
        addItemType(0, R.layout.item_myrec_detailinfo)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val dto = item as PressCorrectorInfoDTO
        val tvTime = helper!!.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_jiaoduistatus = helper.itemView.findViewById<TextView>(R.id.tv_jiaoduistatus)
        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        tvTime.visibility = View.GONE
        tv_nickname.text = dto.nickName
        // Statuses 1, 2 and 3 each map to their own label; any other value, including 0, gets the
        // error label.
        when (dto.modifyStatus) {
            1 -> tv_jiaoduistatus.text = "已修改"
            2 -> tv_jiaoduistatus.text = "已校对"
            3 -> tv_jiaoduistatus.text = "已接受任务"
            else -> tv_jiaoduistatus.text = "状态错误"
        }
        // The same default avatar serves as the placeholder while loading, as the error image on
        // failure and as the fallback when headPortrait is null.
        Glide.with(mContext).load(dto.headPortrait).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(img_headicon)
    }
}
