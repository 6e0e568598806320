/*
 * Shows suggestion rows, one per region record, by writing each record's region into the row's
 * text view and setting no background or colour.
 */
package com.solvoto.school.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.solvoto.school.R

/**
 * 联想适配器
 *
 */
class LenovoAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_lenovo)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Every item must be a SchoolRegionRecorderBean, or this cast throws ClassCastException.
        item as SchoolRegionRecorderBean
        val mCityName = helper.itemView.findViewById<TextView>(R.id.tv_provincename)
        mCityName.text = item.region
    }

}
