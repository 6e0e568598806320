/*
 * Binds each production record into a card that repeats the production summary shown by
 * MyCatalogManageAdapter and adds a head image, the record's content in a collapsible text view,
 * and a delete button. Every item is cast to SearchProductionResultBean.ProductionRecords. Only
 * the delete button reports clicks, sending type 1, the row position and the record to the
 * ClickListener.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.views.ExpandableTextView
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.views.CircleImageView

class MyCommentItemAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * The only type passed here is 1, from the delete button.
     */
    interface ClickListener {
        fun onClick(position: Int, type: Int, info: SearchProductionResultBean.ProductionRecords)
    }
    init {
        addItemType(0, R.layout.my_comment_item_layout)
    }
    private var mOnClickListener: ClickListener? = null
    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }

    /**
     * Each bind rewires the delete button, so a recycled row reports only the record it currently
     * shows.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val productionRecords = item as SearchProductionResultBean.ProductionRecords
        // The cover view's id comes from the cn.com.zalbenex.priderex R class, not this module's
        // R.
        val mImgProductionCover = helper!!.itemView.findViewById<RoundAngleImageView>(cn.com.zalbenex.priderex.R.id.img_live_cover)
        val mTxtProductionTitle = helper.itemView.findViewById<TextView>(R.id.txt_live_title)
        val mTxtProductionClass = helper.itemView.findViewById<TextView>(R.id.txt_live_class)
        val mTxtProductionCreateTime = helper.itemView.findViewById<TextView>(R.id.txt_live_time)
        val mTxtProductionWatchNum = helper.itemView.findViewById<TextView>(R.id.txt_watch_num)
        val mTxtProductionCommentNum = helper.itemView.findViewById<TextView>(R.id.txt_comment_num)
        val mTxtProductionLikeNum = helper.itemView.findViewById<TextView>(R.id.txt_like_num)
        val mTxtProductionCollectNum = helper.itemView.findViewById<TextView>(R.id.txt_collect_num)
        val mImgUserHead = helper.itemView.findViewById<CircleImageView>(R.id.img_user_head)
        val mTxtComment = helper.itemView.findViewById<ExpandableTextView>(R.id.txt_comment)
        val mTxtDeleteMyComment = helper.itemView.findViewById<TextView>(R.id.txt_button_delete_comment)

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
        mTxtProductionWatchNum.text = TextUtilsHelper.getNumStr(productionRecords.watchOpusCount)
        mTxtProductionCommentNum.text = TextUtilsHelper.getNumStr(productionRecords.commentOpusCount)
        mTxtProductionLikeNum.text = TextUtilsHelper.getNumStr(productionRecords.likeOpusCount)
        mTxtProductionCollectNum.text = TextUtilsHelper.getNumStr(productionRecords.collectionOpusCount)
        // 加载头像
        Glide.with(mContext)
                .load(UserInfoManager.getIns().userInfo.headPortrait)
                .error(R.mipmap.icon_default_head_new)
                .fallback(R.mipmap.icon_default_head_new)
                .placeholder(R.mipmap.icon_default_head_new)
                .into(mImgUserHead)
        // The comment view is sized to half the screen width, for example 540 pixels on a
        // 1080-pixel-wide screen, and limited to six lines. Both its expand and collapse suffixes
        // use the expand_text colour.
        mTxtComment!!.initWidth(UIUtils.getScreenWidth(mContext) / 2)
        mTxtComment.maxLines = 6
        mTxtComment.setHasAnimation(true)
        mTxtComment.setCloseInNewLine(true)
        mTxtComment.setOpenSuffixColor(mContext.resources.getColor(R.color.expand_text))
        mTxtComment.setCloseSuffixColor(mContext.resources.getColor(R.color.expand_text))
        // The comment text is set last, after the width, line limit, animation and suffix colours
        // have been configured.
        mTxtComment.setOriginalText(productionRecords.content)
        mTxtDeleteMyComment!!.setOnClickListener {
            mOnClickListener?.onClick(helper.position, 1, productionRecords)
        }
    }
}
