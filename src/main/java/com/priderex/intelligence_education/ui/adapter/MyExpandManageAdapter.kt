/*
 * Binds each item of a single-type list into a card showing a cover image, a title, a category, a
 * creation time, four counters and an author row. Every item is cast to ProductionRecords during
 * binding. Tapping the author row opens a route screen by itself. The three action buttons only
 * pass the tapped position, a type code and the record to the ClickListener, which must be set
 * through setOnClickListener. Until a listener is set, those taps are only sent to the tracking
 * helper.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.SearchProductionResultBean.ProductionRecords
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.views.CircleImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Only view type 0 is registered, so every item must report itemType 0. Every item must also be a
 * non-null ProductionRecords, or the cast in convert throws.
 */
class MyExpandManageAdapter(data: List<MultiItemEntity?>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Stays null until setOnClickListener is called; the button handlers check it on every tap, so
     * a listener set later is still used.
     */
    private var mOnClickListener: ClickListener? = null
    init {
        addItemType(0, R.layout.my_expand_item_layout)
    }
    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val records = item as ProductionRecords
        // This id comes from a different R class than the other views, so the item layout must
        // contain that id or findViewById returns null.
        val mImgProductionCover = helper!!.itemView.findViewById<RoundAngleImageView>(cn.com.zalbenex.priderex.R.id.img_live_cover)
        val mTxtProductionTitle = helper.itemView.findViewById<TextView>(R.id.txt_live_title)
        val mTxtProductionClass = helper.itemView.findViewById<TextView>(R.id.txt_live_class)
        val mTxtProductionCreateTime = helper.itemView.findViewById<TextView>(R.id.txt_live_time)
        val mTxtProductionWatchNum = helper.itemView.findViewById<TextView>(R.id.txt_watch_num)
        val mTxtProductionCommentNum = helper.itemView.findViewById<TextView>(R.id.txt_comment_num)
        val mTxtProductionLikeNum = helper.itemView.findViewById<TextView>(R.id.txt_like_num)
        val mTxtProductionCollectNum = helper.itemView.findViewById<TextView>(R.id.txt_collect_num)
        val mLlExpandedOpusName = helper.itemView.findViewById<LinearLayout>(R.id.ll_expanded_opusName)
        val mImgUserHead = helper.itemView.findViewById<CircleImageView>(R.id.img_user_head)
        val mTxtExpandedName = helper.itemView.findViewById<TextView>(R.id.txt_expanded_name)
        val mTxtProductionShare = helper.itemView.findViewById<TextView>(R.id.txt_button_share)
        val mTxtProductionCompile = helper.itemView.findViewById<TextView>(R.id.txt_button_compile)
        val mTxtProductionUnbind = helper.itemView.findViewById<TextView>(R.id.txt_button_unbind)

        // imgUrl wins when it is non-empty, otherwise videoUrl is loaded. The same default image
        // covers the loading, failed and null-model cases.
        Glide.with(mContext)
            .load(if (!TextUtils.isEmpty(records.imgUrl)) records.imgUrl else records.videoUrl)
            .error(R.mipmap.select_video_default)
            .fallback(R.mipmap.select_video_default)
            .placeholder(R.mipmap.select_video_default)
            .into(mImgProductionCover)
        mTxtProductionTitle.text = records.opusExpandName
        // Joins the two category names with a hyphen, for example "Math" and "Algebra" become
        // "Math-Algebra".
        mTxtProductionClass.text = records.sortParentName + "-" + records.sortName
        mTxtProductionCreateTime.text = records.createTime
        // Each counter is widened to Long because getNumStr takes a Long.
        mTxtProductionWatchNum.text = TextUtilsHelper.getNumStr(records.watchOpusCount.toLong())
        mTxtProductionCommentNum.text = TextUtilsHelper.getNumStr(records.commentOpusCount.toLong())
        mTxtProductionLikeNum.text = TextUtilsHelper.getNumStr(records.likeOpusCount.toLong())
        mTxtProductionCollectNum.text = TextUtilsHelper.getNumStr(records.collectionOpusCount.toLong())

        //  头像
        Glide.with(mContext)
            .load(records.headPortrait)
            .error(R.mipmap.icon_default_head_new)
            .fallback(R.mipmap.icon_default_head_new)
            .placeholder(R.mipmap.icon_default_head_new)
            .into(mImgUserHead)
        mTxtExpandedName.text = records.opusName
        // Navigates with the record's opusId, turned into a string, under the "courseId" extra.
        // This does not involve mOnClickListener.
        mLlExpandedOpusName.setOnClickListener { view ->
            ARouter.getInstance().build("/video/opencourserollbackactivity")
                .withString("courseId", records.opusId.toString())
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Type 1 for share, 2 for compile and 3 for unbind. The position is read from the holder
        // when the tap happens, not when the item is bound.
        mTxtProductionShare.setOnClickListener { view ->
            if (mOnClickListener != null) {
                mOnClickListener?.onClick(helper.position, 1, records)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mTxtProductionCompile.setOnClickListener { view ->
            if (mOnClickListener != null) {
                mOnClickListener?.onClick(helper.position, 2, records)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mTxtProductionUnbind.setOnClickListener { view ->
            if (mOnClickListener != null) {
                mOnClickListener?.onClick(helper.position, 3, records)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
    /**
     * Receives the adapter position, the type code (1, 2 or 3) and the bound record for the three
     * action buttons.
     */
    interface ClickListener {
        fun onClick(position: Int, type: Int, info: ProductionRecords)
    }
}
