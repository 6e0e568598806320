/*
 * Binds region items into city rows that always use one fixed unselected style. Unlike the
 * province rows, there is no selected state, and each item is cast to SchoolRegionRecorderBean.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.SchoolRegionRecorderBean
import com.priderex.intelligence_education.R

class CityAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_schoolmore_city)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        item as SchoolRegionRecorderBean

        // The city layout reuses the tv_provincename id for its text view, so this lookup depends
        // on item_schoolmore_city declaring that id.
        var mCityName = helper.itemView.findViewById<TextView>(R.id.tv_provincename)
        mCityName.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
        mCityName.setTextColor(this.mContext.resources.getColor(R.color.intelliedu_color_homeprovince_textenable))
        mCityName.text = item.region
    }


}
