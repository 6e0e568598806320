/*
 * Binds a RecyclerView list with one row type, type 0, which uses one layout. Each bound item is
 * cast to the growth-value equity bean, and its Equity text fills the name view.
 */
package com.solvoto.user.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.GrowthValueBean
import com.solvoto.user.R

class GrowthValueListAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_growth_equity)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Any other MultiItemEntity in the data throws ClassCastException here, so the list may
        // hold only equity beans.
        item as GrowthValueBean.GrowthValueEquityBean
        val tv_equity_name = helper!!.itemView.findViewById<TextView>(R.id.tv_equity_name)

        tv_equity_name.text = item.Equity
    }
}
