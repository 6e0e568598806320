/*
 * Binds each SearchProductionResultBean.ProductionRecords into a catalogue-management card with a
 * cover image, title, category, creation time, four counters and a button labelled with the
 * catalogue count. Every item is cast to ProductionRecords, so the list can hold only that type.
 * Only the catalogue-count button is wired to the ClickListener, and it reports type 1 together
 * with the row position and the record.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.intelligence_education.R

class MyCatalogManageAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * type tells the caller which control was tapped; this adapter passes only 1.
     */
    interface ClickListener {
        fun onClick(position: Int, type: Int, info: SearchProductionResultBean.ProductionRecords)
    }
    init {
        addItemType(0, R.layout.my_catalog_manage_item_layout)
    }
    private var mOnClickListener: ClickListener? = null
    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }

    /**
     * Views are looked up on every bind rather than cached in the holder. Each bind also replaces
     * the catalogue button's click listener, so a recycled row never reports the record it showed
     * before.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val productionRecords = item as SearchProductionResultBean.ProductionRecords
        // The cover view's id comes from the cn.com.zalbenex.priderex R class, not this module's
        // R, so the layout must carry that id.
        val mImgProductionCover = helper!!.itemView.findViewById<RoundAngleImageView>(cn.com.zalbenex.priderex.R.id.img_live_cover)
        val mTxtProductionTitle = helper.itemView.findViewById<TextView>(R.id.txt_live_title)
        val mTxtProductionClass = helper.itemView.findViewById<TextView>(R.id.txt_live_class)
        val mTxtProductionCreateTime = helper.itemView.findViewById<TextView>(R.id.txt_live_time)
        val mTxtProductionWatchNum = helper.itemView.findViewById<TextView>(R.id.txt_watch_num)
        val mTxtProductionCommentNum = helper.itemView.findViewById<TextView>(R.id.txt_comment_num)
        val mTxtProductionLikeNum = helper.itemView.findViewById<TextView>(R.id.txt_like_num)
        val mTxtProductionCollectNum = helper.itemView.findViewById<TextView>(R.id.txt_collect_num)
        val mTxtCatalogNum = helper.itemView.findViewById<TextView>(R.id.txt_button_catalog_num)

        //加载封面
        Glide.with(mContext)
                .load(if (!productionRecords.imgUrl.isNullOrEmpty()) productionRecords.imgUrl else productionRecords.videoUrl)
                .error(R.mipmap.select_video_default)
                .fallback(R.mipmap.select_video_default)
                .placeholder(R.mipmap.select_video_default)
                .into(mImgProductionCover)
        mTxtProductionTitle.text = productionRecords.opusName
        mTxtProductionClass.text = productionRecords.sortName
        mTxtProductionCreateTime.text = productionRecords.createTime
        // All four counters go through TextUtilsHelper.getNumStr so they share one number format.
        mTxtProductionWatchNum.text = TextUtilsHelper.getNumStr(productionRecords.watchOpusCount)
        mTxtProductionCommentNum.text = TextUtilsHelper.getNumStr(productionRecords.commentOpusCount)
        mTxtProductionLikeNum.text = TextUtilsHelper.getNumStr(productionRecords.likeOpusCount)
        mTxtProductionCollectNum.text = TextUtilsHelper.getNumStr(productionRecords.collectionOpusCount)
        // The label is the fixed text 目录数量 followed directly by the count with no separator, so a
        // count of 3 shows 目录数量3.
        mTxtCatalogNum!!.text = "目录数量" + productionRecords.catalogCount
        mTxtCatalogNum.setOnClickListener {
            mOnClickListener?.onClick(helper.position, 1, productionRecords)
        }
    }
}
