/*
 * Binds region items into a single row type. Each row is styled as selected or not, and its region
 * text is shown. Each item is cast to SchoolRegionRecorderBean, so any other MultiItemEntity in
 * the list throws ClassCastException when bound. A focus listener and a usable flag can be set
 * from outside, but convert reads neither of them.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.MyfocusListBean
import com.priderex.common.bean.kotlin.SchoolRegionRecorderBean
import com.priderex.intelligence_education.R

class ProvinceAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private var mUseable = true
    init {
        addItemType(0, R.layout.item_province)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Destructuring takes the bean's first two components, region then select, so reordering
        // the bean's primary constructor properties would swap these values.
        var (region, select) = (item as SchoolRegionRecorderBean)
        var mProvinceName = helper.itemView.findViewById<TextView>(R.id.tv_provincename)
        var mCtlRoot = helper.itemView.findViewById<LinearLayout>(R.id.ll_root)

        if (select) {
            mCtlRoot.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            mProvinceName.setTextColor(this.mContext.resources.getColor(R.color.common_color_white))
        } else {
            mCtlRoot.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            mProvinceName.setTextColor(this.mContext.resources.getColor(R.color.intelliedu_color_homeprovince_textenable))
        }
        mProvinceName.text = region

        // Holder position 7 replaces the region text set just above with a fixed label, whatever
        // item sits at that position.
        if (helper.position == 7) {
            mProvinceName.text = "更多"
        }
    }

    private var mFocusLisener: FocusLisener? = null
    fun setOnFocusLisener(cancleLisener: FocusLisener) {
        this.mFocusLisener = cancleLisener
    }

    fun isUseStatus(useable: Boolean) {
        this.mUseable = useable
    }

    interface FocusLisener {
        fun onFocus(recordsBean: MyfocusListBean.RecordsBean)
    }

}
