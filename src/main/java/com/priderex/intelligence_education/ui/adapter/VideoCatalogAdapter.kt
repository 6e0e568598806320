/*
 * Binds video catalog entries into list rows and reports taps on a row's cover image to one
 * listener. The list library calls convert for each row shown. convert casts the item to
 * VideoCatalogBean.VideoCatalogItemBean and fills in the title, a 1-based position label, the time
 * and the cover. It then attaches a click handler to the cover. Register the listener through
 * setOnClickListener; until one is set, a tap is only passed to the Sensors Data click tracker.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VideoCatalogAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Holds a single receiver, so each call to setOnClickListener replaces the one before it.
     */
    private var mOnClickListener: ClickListener? = null
    fun setOnClickListener(onClickListener: ClickListener) {
        this.mOnClickListener = onClickListener
    }

    interface ClickListener {
        fun onClick(position: Int,info: VideoCatalogBean.VideoCatalogItemBean)
    }
    init {
        // Only item type 0 is registered, so every item is inflated from this layout.
        addItemType(0, R.layout.video_catalog_item_layout_no_button)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val mImgProductionCover = helper?.itemView?.findViewById<RoundAngleImageView>(cn.com.zalbenex.priderex.R.id.img_live_cover)
        val txt_catalog_position = helper?.itemView?.findViewById<TextView>(R.id.txt_catalog_position)
        val tv_catalog_time = helper?.itemView?.findViewById<TextView>(R.id.tv_catalog_time)
        val txt_catalog_title = helper?.itemView?.findViewById<TextView>(R.id.txt_catalog_title)
        // Every item must be a VideoCatalogItemBean, because any other MultiItemEntity throws
        // ClassCastException here. A null or empty catalogContext is shown as blank text.
        txt_catalog_title!!.text = if (TextUtils.isEmpty((item as VideoCatalogBean.VideoCatalogItemBean).catalogContext)) "" else (item as VideoCatalogBean.VideoCatalogItemBean).catalogContext
        Glide.with(mContext).load((item as VideoCatalogBean.VideoCatalogItemBean).catalogImageUrl)
                .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default).into(mImgProductionCover!!)
        // The label counts from one: the row at position 2 shows the label followed by 3.
        txt_catalog_position!!.text = "目录" + (helper!!.position + 1)
        // The time is scaled down before formatting: a timeNode of 65000 passes 65 to
        // getTimeStrDot.
        tv_catalog_time!!.text = TextUtilsHelper.getTimeStrDot((item as VideoCatalogBean.VideoCatalogItemBean).timeNode/1000)
        mImgProductionCover?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnClickListener != null) {
                    // helper.position is read when the tap happens, not when the row was bound.
                    this@VideoCatalogAdapter.mOnClickListener?.onClick(helper!!.position,item as VideoCatalogBean.VideoCatalogItemBean)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
    }

}
