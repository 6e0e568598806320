/*
 * Binds equity records to rows of a single item layout registered as view type 0. Each bind casts
 * the item to Record and copies its code, signed amount, description and date into four TextViews.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.Record

class AicListAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data){
    init {
        addItemType(0, R.layout.item_aiclist)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // The cast throws if the item is null or is not a Record, so every entity in the list must
        // be a Record.
        val bean = item as Record
        val tvSource = helper!!.itemView.findViewById<TextView>(R.id.tv_source)
        val tvAmount = helper.itemView.findViewById<TextView>(R.id.tv_amount)
        val tvType = helper.itemView.findViewById<TextView>(R.id.tv_type)
        val tvTime = helper.itemView.findViewById<TextView>(R.id.tv_time)
        tvSource.text = bean.code
        // Only amounts above zero get an explicit plus sign. Negative amounts keep the minus sign
        // from toString(), and zero is shown unsigned.
        tvAmount.text = if (bean.equityMoney > 0) "+"+bean.equityMoney.toString() else bean.equityMoney.toString()
        tvType.text = bean.equityDesc
        tvTime.text = bean.equityDate
    }
}
