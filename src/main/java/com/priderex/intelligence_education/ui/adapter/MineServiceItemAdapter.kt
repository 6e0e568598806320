/*
 * Binds each ServiceItemBean into one grid cell showing its title and a Glide-loaded icon, and
 * reports taps on the cell's outer layout with the item and its position. MineServiceAdapter uses
 * it as the nested grid inside every section row.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.ServiceAppBean
import com.priderex.intelligence_education.R

class MineServiceItemAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    interface OnClickListener {
        fun onClick(position: Int, info: ServiceAppBean.ServiceItemBean)
    }

    init {
        addItemType(0, R.layout.mine_service_layout)
    }
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val bean = item as ServiceAppBean.ServiceItemBean
        val mLlItem = helper!!.itemView.findViewById<LinearLayout>(R.id.ll_item)
        val mImgIcon = helper.itemView.findViewById<ImageView>(R.id.img_icon)
        val mTitle = helper.itemView.findViewById<TextView>(R.id.txt_title)
        // A null or empty title shows as blank text.
        mTitle.text = if (TextUtils.isEmpty(bean.itemTitle)) "" else bean.itemTitle
        // No placeholder is set, so the cell shows no icon while loading; icon_my_study_new
        // appears only when the load fails.
        Glide.with(mContext)
            .load(bean.itemIconUrl)
            .error(R.mipmap.icon_my_study_new)
            .into(mImgIcon)
        // adapterPosition is read when the tap happens, not at bind time, so it follows later
        // inserts or moves of the row.
        mLlItem.setOnClickListener {
            onClickListener?.onClick(helper.adapterPosition, bean)
        }
    }
}
