/*
 * Shows search expansion results as tappable cover rows. convert casts each item to
 * SearchExpandResultBean.SimpleExpandBean and sets the opusName title. It loads a cover through
 * Glide, then reports taps on the cover to one listener together with the row position and the
 * item. If no listener is registered, taps only go to the Sensors Data click tracker.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VideoExpandAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Holds a single receiver; each setOnClickListener call overwrites the previous one.
     */
    private var mOnClickListener: ClickListener? = null
    fun setOnClickListener(onClickListener: ClickListener) {
        this.mOnClickListener = onClickListener
    }

    interface ClickListener {
        fun onClick(position: Int,info: SearchExpandResultBean.SimpleExpandBean)
    }
    init {
        // Item type 0 is the only registered type, so every result uses this layout.
        addItemType(0, R.layout.video_expand_item_layout_no_button)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val mImgProductionCover = helper?.itemView?.findViewById<RoundAngleImageView>(cn.com.zalbenex.priderex.R.id.img_live_cover)
        val txt_expand_title = helper?.itemView?.findViewById<TextView>(R.id.txt_expand_title)
        // Every item must be a SimpleExpandBean or this cast throws. A null or empty opusName
        // gives a blank title. The cover request below uses the same default background as
        // placeholder, error and fallback image.
        txt_expand_title!!.text = if (TextUtils.isEmpty((item as SearchExpandResultBean.SimpleExpandBean).opusName)) "" else (item as SearchExpandResultBean.SimpleExpandBean).opusName
        // Fall back to the video URL when there is no cover image
        Glide.with(mContext).load(if ((item as SearchExpandResultBean.SimpleExpandBean).imgUrl.isNullOrEmpty()) (item as SearchExpandResultBean.SimpleExpandBean).videoUrl else (item as SearchExpandResultBean.SimpleExpandBean).imgUrl)
                .error(R.mipmap.select_production_cover_default_bg)
                .fallback(R.mipmap.select_production_cover_default_bg)
                .placeholder(R.mipmap.select_production_cover_default_bg).into(mImgProductionCover!!)
        // The listener is attached to the cover image, so taps on the title are not reported.
        mImgProductionCover?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnClickListener != null) {
                    // The position comes from the holder when the tap occurs, so it reflects where
                    // the row sits at that moment.
                    this@VideoExpandAdapter.mOnClickListener?.onClick(helper!!.position,item as SearchExpandResultBean.SimpleExpandBean)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
    }

}
