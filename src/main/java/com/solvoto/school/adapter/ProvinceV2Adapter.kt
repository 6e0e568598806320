/*
 * Renders province rows from region records. Each record is split into its region name and select
 * flag. The flag picks between a highlighted background with white text and an enabled background
 * with the home-province text colour, and the name becomes the label. The row at position 7 is
 * relabelled after this styling. Because rows are recycled, both colour branches set both
 * background and text colour.
 */
package com.solvoto.school.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.MyfocusListBean
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.solvoto.school.R

/**
 * 省份
 *
 */
class ProvinceV2Adapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private var mFocusLisener: FocusLisener? = null
    private var mUseable: Boolean = true

    init {
        addItemType(0, R.layout.item_province)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val bean = item as SchoolRegionRecorderBean
        // Destructuring follows the record's component order: the first component is used as the
        // label text, the second as the Boolean select flag.
        val (region, select) = bean
        val mProvinceName = helper.itemView.findViewById<TextView>(R.id.tv_provincename)
        val mCtlRoot = helper.itemView.findViewById<LinearLayout>(R.id.ll_root)
        if (select) {
            mCtlRoot.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            mProvinceName.setTextColor(mContext.resources.getColor(R.color.common_color_white))
        } else {
            mCtlRoot.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            mProvinceName.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_homeprovince_textenable))
        }
        mProvinceName.text = region
        // the eighth item is the "more" entry
        if (helper.position == 7) {
            mProvinceName.text = "更多"
        }
    }

    public fun setOnFocusLisener(cancleLisener: FocusLisener) {
        mFocusLisener = cancleLisener
    }

    public interface FocusLisener {
        fun onFocus(recordsBean: MyfocusListBean.RecordsBean)
    }

    fun isUseStatus(useable: Boolean) {
        mUseable = useable
    }
}
