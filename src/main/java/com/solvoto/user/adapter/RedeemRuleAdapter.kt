/*
 * Lists redeem rules as tiers. Each row's score label is built from its adapter position, and the
 * last row is labelled as open-ended. The exchange-rate text comes from the rule's VALUE.
 */
package com.solvoto.user.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.RedeemRuleBean
import com.solvoto.user.R

class RedeemRuleAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_redeem)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as RedeemRuleBean
        val tv_score = helper!!.itemView.findViewById<TextView>(R.id.tv_score)
        val tv_exchange_rate = helper!!.itemView.findViewById<TextView>(R.id.tv_exchange_rate)

        tv_score.text = (helper!!.adapterPosition + 1).toString() + "-" + helper!!.adapterPosition.toString()
        // The rate text is VALUE followed by a fixed suffix; a VALUE of 10 gives "10AIC:1记分".
        tv_exchange_rate.text =  item.VALUE.toString()+"AIC:1记分"

        // The last row, at position data.size - 1, gets "N及以上". With three rules, positions 0, 1
        // and 2 read "1-0", "2-1" and "3及以上".
        if (helper.adapterPosition == data.size - 1) {
            tv_score.text = (helper!!.adapterPosition + 1).toString() + "及以上"
        } else {
            tv_score.text = (helper!!.adapterPosition + 1).toString() + "-" + helper!!.adapterPosition.toString()
        }

        tv_exchange_rate.text =  item.VALUE.toString()+"AIC:1记分"
    }
}
