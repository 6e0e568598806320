package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.fragment.new2fragment.HomeSearchHisFragment

/**
 * The home search history, one cell per earlier search word, in the city cells' style (the
 * fragment lays them out four to a row).
 */
class HomeSearchHisAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_schoolmore_city)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        item as HomeSearchHisFragment.HomeSearchTempBean
        val mWord = helper.itemView.findViewById<TextView>(R.id.tv_provincename)
        mWord.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
        mWord.setTextColor(this.mContext.resources.getColor(R.color.intelliedu_color_homeprovince_textenable))
        mWord.text = item.homeSearParam
    }
}
