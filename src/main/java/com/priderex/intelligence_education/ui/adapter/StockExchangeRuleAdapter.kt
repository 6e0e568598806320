/*
 * Binds each StockRuleBean in a recycler list to one text row, showing its rule text and giving
 * the rows at positions 0 and 1 a darker text color than the rest.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.entity.StockRuleBean

class StockExchangeRuleAdapter(
    data: MutableList<MultiItemEntity?>?
) : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {
    init {
        addItemType(0, R.layout.item_stockexchangerule)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        val bean = item as StockRuleBean
        val tv_content = helper!!.itemView.findViewById<TextView>(R.id.tv_content)

        // The first two rules are highlighted in a darker color
        tv_content.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black999))
        // The lighter color is set first on every bind because rows are recycled. Without it, a
        // view once shown at position 0 or 1 would keep the darker color at any later position.
        if (helper.position == 0) {
            tv_content.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
        } else if (helper.position == 1) {
            tv_content.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))

        }
        tv_content.text = (item as StockRuleBean?)!!.rule

    }
}
