/*
 * Binds series video thumbnails in a multi-item list that uses a single row type, 0, with each
 * entity cast to RecommendVideoItemBean. In convert, each row gets its title, a Glide-loaded cover
 * and a title colour that marks the selected item. Row taps go to a listener registered through
 * setOnClickListener, with a fixed type of 1.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.intelligence_education.R

class ProductSeriesVideoAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Stays null until registration, so taps made before then are ignored.
     */
    private var mOnClickListener: ClickListener? = null

    init {
        addItemType(0, R.layout.series_video_item_layout)
    }

    interface ClickListener {
        fun onClick(position: Int, type: Int, info: RecommendVideoBean.RecommendVideoItemBean)
    }

    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val bean = item as RecommendVideoBean.RecommendVideoItemBean
        val ctl_series = helper!!.itemView.findViewById<ConstraintLayout>(R.id.ctl_series)
        val mImgProductionCover = helper.itemView.findViewById<RoundAngleImageView>(R.id.img_series_cover)
        val mTxtProductionTitle = helper.itemView.findViewById<TextView>(R.id.txt_series_title)
        // A null or empty opusName shows as an empty title.
        mTxtProductionTitle.text = if (TextUtils.isEmpty(bean.opusName)) "" else bean.opusName
        // Loads imgUrl when it is present, otherwise videoUrl, and the default mipmap covers
        // loading, failed loads and a null model.
        Glide.with(mContext)
                .load(if (bean.imgUrl.isNullOrEmpty()) bean.videoUrl else bean.imgUrl)
                .error(R.mipmap.select_video_default)
                .fallback(R.mipmap.select_video_default)
                .placeholder(R.mipmap.select_video_default)
                .into(mImgProductionCover)
        // Selected items use the highlight colour, and all others use grey 666.
        if (bean.select) {
            mTxtProductionTitle.setTextColor(mContext.resources.getColor(R.color.common_color_btn_getverifycode))
        } else {
            mTxtProductionTitle.setTextColor(mContext.resources.getColor(R.color.common_color_666))
        }
        ctl_series.setOnClickListener {
            // The type argument is always 1 from this adapter, and the position is read at tap
            // time.
            mOnClickListener?.onClick(helper.position, 1, bean)
        }
    }
}
