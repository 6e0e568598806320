/*
 * Binds region records to city rows, drawing every row in the same enabled background and text
 * colour, with the record's region as its label.
 */
package com.solvoto.school.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.solvoto.school.R

class CityAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_schoolmore_city)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast throws ClassCastException if the list holds any item that is not a
        // SchoolRegionRecorderBean.
        item as SchoolRegionRecorderBean
        val mCityName = helper.itemView.findViewById<TextView>(R.id.tv_provincename)
        mCityName.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
        mCityName.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_homeprovince_textenable))
        mCityName.text = item.region
    }

}
