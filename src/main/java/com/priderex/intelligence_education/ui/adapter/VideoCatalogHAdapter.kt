/*
 * Binds video catalog entries into rows that only display data and have no click handling. convert
 * casts each item to VideoCatalogBean.VideoCatalogItemBean. It then fills in the title, a label
 * numbered from one, the time and the cover image. The cover falls back to a default image when
 * the URL is null or the load fails. The listener field and its setter exist, but convert never
 * invokes the listener.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.intelligence_education.R

class VideoCatalogHAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private var mOnClickListener: ClickListener? = null
    fun setOnClickListener(onClickListener: ClickListener) {
        this.mOnClickListener = onClickListener
    }

    interface ClickListener {
        fun onClick(position: Int, info: VideoCatalogBean.VideoCatalogItemBean)
    }
    init {
        // Only item type 0 is registered, so every item uses this layout.
        addItemType(0, R.layout.production_catalog_item_layout_no_button)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val mImgProductionCover = helper?.itemView?.findViewById<RoundAngleImageView>(cn.com.zalbenex.priderex.R.id.img_live_cover)
        val txt_catalog_position = helper?.itemView?.findViewById<TextView>(R.id.txt_catalog_position)
        val tv_catalog_time = helper?.itemView?.findViewById<TextView>(R.id.tv_catalog_time)
        val txt_catalog_title = helper?.itemView?.findViewById<TextView>(R.id.txt_catalog_title)
        // Throws ClassCastException for any item that is not a VideoCatalogItemBean. An empty
        // catalogContext is shown as blank.
        txt_catalog_title!!.text = if (TextUtils.isEmpty((item as VideoCatalogBean.VideoCatalogItemBean).catalogContext)) "" else (item as VideoCatalogBean.VideoCatalogItemBean).catalogContext
        // Numbers rows by adapterPosition, whereas the other catalog adapters use position.
        // Adapter index 4 shows the prefix followed by 5.
        txt_catalog_position!!.text = "目录" + (helper!!.adapterPosition + 1)
        Glide.with(mContext).load((item as VideoCatalogBean.VideoCatalogItemBean).catalogImageUrl)
                .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default).into(mImgProductionCover!!)
        // getTimeStrDot receives timeNode divided by 1000, so 30000 becomes 30.
        tv_catalog_time!!.text = TextUtilsHelper.getTimeStrDot((item as VideoCatalogBean.VideoCatalogItemBean).timeNode/1000)
    }

}
