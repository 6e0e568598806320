/*
 * Binds one entry of a recommendation's details from a PressCorrectorInfoDTOListBean. It sets the
 * nickname, a progress label derived from modifyStatus, and a Glide-loaded avatar. When flag is 1,
 * it also reveals the img_isme marker. Only item type 0 is registered.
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
import com.zalbenex.beans.kotlin.MyCheckListRecorderBean

/**
 * 我的荐 详情
 * */
class BCMyBCDetailsAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_myrec_detailinfo)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Unchecked cast: every item must be this nested bean type.
        var bean: MyCheckListRecorderBean.PressCorrectorInfoDTOListBean = item as MyCheckListRecorderBean.PressCorrectorInfoDTOListBean
        val tv_time = helper!!.itemView.findViewById<TextView>(com.solvoto.school.R.id.tv_time)
        val tv_nickname = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_nickname)
        val tv_jiaoduistatus = helper.itemView.findViewById<TextView>(R.id.tv_jiaoduistatus)
        val img_headicon = helper.itemView.findViewById<ImageView>(cn.com.zalbenex.priderex.R.id.img_headicon)
        val img_isme = helper.itemView.findViewById<ImageView>(R.id.img_isme)
        tv_nickname.setText(bean.nickName)
        // modifyStatus 1 gives "已修改" and 2 gives "已校对"; any other value, for example 0, gives
        // "已接受任务".
        tv_jiaoduistatus.setText(if (bean.modifyStatus == 1) {
            "已修改"
        } else {
            if (bean.modifyStatus == 2) {
                "已校对"
            } else {
                "已接受任务"
            }
        })
        // The same default icon is shown while loading, when the load fails, and when headPortrait
        // is null.
        Glide.with(mContext)
            .load(bean.headPortrait)
            .error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .into(img_headicon)
        // Only flag 1 sets the marker to visible.
        if (bean.flag == 1) {
            img_isme.visibility = View.VISIBLE
        }
    }
}
