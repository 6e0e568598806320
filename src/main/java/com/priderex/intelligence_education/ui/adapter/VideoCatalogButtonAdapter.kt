/*
 * Binds video catalog entries into editable rows, each with two text buttons. convert casts each
 * item to VideoCatalogBean.VideoCatalogItemBean and fills in the title, a 1-based position label,
 * the cover and the time. It then wires both buttons to the same listener. The compile button
 * reports type 1 and the delete button reports type 2, each together with the row position and the
 * item. The caller branches on that type. With no listener set, taps only reach the Sensors Data
 * click tracker.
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

class VideoCatalogButtonAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Holds a single receiver that both buttons share; setting another replaces it.
     */
    private var mOnClickListener: ClickListener? = null
    fun setOnClickListener(onClickListener: ClickListener) {
        this.mOnClickListener = onClickListener
    }

    interface ClickListener {
        /**
         * type is 1 when the compile button is tapped and 2 when the delete button is tapped.
         */
        fun onClick(position: Int,type:Int,info: VideoCatalogBean.VideoCatalogItemBean)
    }
    init {
        // Item type 0 is the only registered type, so every row uses the layout that holds the
        // buttons.
        addItemType(0, R.layout.production_catalog_item_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val mImgProductionCover = helper?.itemView?.findViewById<RoundAngleImageView>(cn.com.zalbenex.priderex.R.id.img_live_cover)
        val txt_catalog_position = helper?.itemView?.findViewById<TextView>(R.id.txt_catalog_position)
        val tv_catalog_time = helper?.itemView?.findViewById<TextView>(R.id.tv_catalog_time)
        val txt_catalog_title = helper?.itemView?.findViewById<TextView>(R.id.txt_catalog_title)
        val txt_button_catalog_compile = helper?.itemView?.findViewById<TextView>(R.id.txt_button_catalog_compile)
        val txt_button_catalog_delete = helper?.itemView?.findViewById<TextView>(R.id.txt_button_catalog_delete)
        // A non-VideoCatalogItemBean item throws ClassCastException here. A null or empty
        // catalogContext becomes blank text.
        txt_catalog_title!!.text = if (TextUtils.isEmpty((item as VideoCatalogBean.VideoCatalogItemBean).catalogContext)) "" else (item as VideoCatalogBean.VideoCatalogItemBean).catalogContext
        // The row at position 0 is labelled with the prefix followed by 1.
        txt_catalog_position!!.text = "目录" + (helper!!.position + 1)
        // Besides the shared fallback and error image, this request also shows
        // select_video_default as a placeholder while the cover is still loading.
        Glide.with(mContext).load((item as VideoCatalogBean.VideoCatalogItemBean).catalogImageUrl)
                .fallback(R.mipmap.select_video_default).placeholder(R.mipmap.select_video_default).error(R.mipmap.select_video_default).into(mImgProductionCover!!)
        // timeNode is divided by 1000 before formatting, so 90000 passes 90.
        tv_catalog_time!!.text = TextUtilsHelper.getTimeStrDot((item as VideoCatalogBean.VideoCatalogItemBean).timeNode/1000)
        txt_button_catalog_compile!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnClickListener != null) {
                    // The position is read from the holder at tap time, alongside type 1 for
                    // compile.
                    this@VideoCatalogButtonAdapter.mOnClickListener?.onClick(helper!!.position,1,item as VideoCatalogBean.VideoCatalogItemBean)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
        txt_button_catalog_delete!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnClickListener != null) {
                    // Identical to the compile handler apart from type 2, so the listener must
                    // switch on the type to tell edit from delete.
                    this@VideoCatalogButtonAdapter.mOnClickListener?.onClick(helper!!.position,2,item as VideoCatalogBean.VideoCatalogItemBean)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
    }

}
