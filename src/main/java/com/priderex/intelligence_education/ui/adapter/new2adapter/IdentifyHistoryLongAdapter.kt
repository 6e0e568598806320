/*
 * Binds identification history records into list rows like the other history adapter and uses the
 * same row layout. The validity line shows the effect time followed by the fixed text 长期有效 and
 * never reads expireTime. For each row, convert fills the name, the application time and the icon,
 * then sets the status icon and shows or hides the validity and reason lines according to the
 * record's status code.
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
import com.zalbenex.beans.IdentifyHistoryListBean

class IdentifyHistoryLongAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Only item type 0 is mapped to a layout, so any record reaching this adapter with another
        // item type has no layout registered here.
        addItemType(0, R.layout.item_identify_history)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Fails early if the item is not a history record
        item as IdentifyHistoryListBean.RecordsBean
        // The !! throws on a null holder, and each bind finds the six views again instead of
        // caching them.
        var img_identify_icon = helper!!.itemView.findViewById<ImageView>(R.id.img_identify_icon)
        var img_checking_status = helper.itemView.findViewById<ImageView>(R.id.img_checking_status)
        var tv_identify_name = helper.itemView.findViewById<TextView>(R.id.tv_identify_name)
        var tv_identifyhis_asktime = helper.itemView.findViewById<TextView>(R.id.tv_identifyhis_asktime)
        var tv_identifyhis_vilide_time = helper.itemView.findViewById<TextView>(R.id.tv_identifyhis_vilide_time)
        var tv_identifyhis_refuseorcancle_reason = helper.itemView.findViewById<TextView>(R.id.tv_identifyhis_refuseorcancle_reason)

        tv_identify_name.text = (item as IdentifyHistoryListBean.RecordsBean).identityName
        tv_identifyhis_asktime.text = "申请时间:" + (item as IdentifyHistoryListBean.RecordsBean).applyTime
        // The seal image serves as the placeholder while loading, as the error image, and as the
        // fallback for a null iconUrl.
        Glide.with(this.mContext).load((item as IdentifyHistoryListBean.RecordsBean).iconUrl)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(img_identify_icon)

        // Statuses other than 0 to 3 fall through without changes, so a reused row keeps the
        // previous record's icon, texts and visibilities.
        when((item as IdentifyHistoryListBean.RecordsBean).status){
            0->{
                img_checking_status.setImageResource(R.mipmap.icon_identifyhis_platformcancle)
                // With effectTime A the line reads "A 至 长期有效"; a null effectTime is written as
                // "null" by the concatenation.
                tv_identifyhis_vilide_time.text = (item as IdentifyHistoryListBean.RecordsBean).effectTime + " 至 长期有效"
                tv_identifyhis_refuseorcancle_reason.text="撤回原因:" +(item as IdentifyHistoryListBean.RecordsBean).revertReason
                tv_identifyhis_refuseorcancle_reason.visibility = View.VISIBLE
                tv_identifyhis_vilide_time.visibility = View.VISIBLE
            }
            1->{
                img_checking_status.setImageResource(R.mipmap.icon_identify_platform_checking)
                // Unlike the other branches, this one leaves the validity text as a reused row
                // last set it, but INVISIBLE hides it while keeping its space.
                tv_identifyhis_vilide_time.visibility = View.INVISIBLE
                tv_identifyhis_refuseorcancle_reason.visibility = View.GONE
            }
            2->{
                img_checking_status.setImageResource(R.mipmap.icon_identifyhis_got)
                tv_identifyhis_vilide_time.text = (item as IdentifyHistoryListBean.RecordsBean).effectTime + " 至 长期有效"
                tv_identifyhis_vilide_time.visibility = View.VISIBLE
                tv_identifyhis_refuseorcancle_reason.visibility = View.GONE
                // The icon set above is overridden with icon_identify_uneffect when expireStatus
                // is 1, so this check must come after it.
                if((item as IdentifyHistoryListBean.RecordsBean).expireStatus == 1){
                    img_checking_status.setImageResource(R.mipmap.icon_identify_uneffect)
                }
            }
            3->{
                img_checking_status.setImageResource(R.mipmap.icon_identifyhis_refuse)
                // The validity line is reused here for the refusal time, and the reason line below
                // carries the refusal reason.
                tv_identifyhis_vilide_time.text = "驳回时间:" + (item as IdentifyHistoryListBean.RecordsBean).refuseTime
                tv_identifyhis_vilide_time.visibility = View.VISIBLE
                tv_identifyhis_refuseorcancle_reason.visibility = View.VISIBLE
                tv_identifyhis_refuseorcancle_reason.text="驳回原因:" +(item as IdentifyHistoryListBean.RecordsBean).refuseReason

            }
        }
    }
}
