package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.entity.StockRuleNewBean

/**
 * The certificate exchange table: for each range of certificates issued, the exchange rate.
 */
class StockExchangeRuleNewAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_stockexchangerule_new)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val bean = item as StockRuleNewBean
        helper!!.itemView.findViewById<TextView>(R.id.tv_stockamount).text = bean.needStock
        helper.itemView.findViewById<TextView>(R.id.tv_exchange_rate).text = bean.exchangeRule
    }
}
