/*
 * Shows a list of region names. Every item is registered as type 0 with the item_lenovo layout,
 * must be a SchoolRegionRecorderBean, and has its region written into tv_provincename.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.SchoolRegionRecorderBean
import com.priderex.intelligence_education.R


class LenovoAdapter(data : List<MultiItemEntity>) :BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_lenovo)
    }

    /**
     * An item that is not a SchoolRegionRecorderBean makes the cast throw a ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val bean  =  item  as  SchoolRegionRecorderBean

        val mCityName = helper.itemView.findViewById<TextView>(R.id.tv_provincename)
        mCityName.text = (item as  SchoolRegionRecorderBean).region
    }
}
