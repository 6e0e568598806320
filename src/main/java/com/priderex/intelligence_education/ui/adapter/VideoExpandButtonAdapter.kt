/*
 * Binds each SimpleExpandBean in a single-type recycler list to a row showing a video cover,
 * title, category, creation time, four counters, the author's avatar and nickname, and an unbind
 * button. Every item is registered under view type 0 and cast to SimpleExpandBean when bound, so
 * the list must hold only that bean. A host registers a ClickListener through setOnClickListener.
 * Tapping a row's button passes that row's position and bean to the listener, and does nothing if
 * none is set.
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
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchExpandResultBean.SimpleExpandBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.views.CircleImageView

class VideoExpandButtonAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Stays null until setOnClickListener is called. It is read when the button is tapped, not
     * when the row is bound, so a listener set after binding still receives taps.
     */
    private var mOnClickListener: ClickListener? = null

    init {
        // Every row uses this layout, so each item's getItemType is expected to return 0.
        addItemType(0, R.layout.production_expand_item_layout)
    }

    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // A bare cast: a null item, or one of another class, throws here before any view is
        // filled. After this line Kotlin treats item as SimpleExpandBean.
        item as SimpleExpandBean
        val mImgExpandCover: RoundAngleImageView =
            helper!!.itemView.findViewById(R.id.img_expand_cover)
        val mTxtExpandTitle: TextView = helper.itemView.findViewById(R.id.txt_expand_title)
        val mTxtExpandClass: TextView = helper.itemView.findViewById(R.id.txt_expand_class)
        val mTxtExpandTime: TextView = helper.itemView.findViewById(R.id.txt_expand_time)
        val mTxtProductionWatchNum: TextView = helper.itemView.findViewById(R.id.txt_watch_num)
        val mTxtProductionCommentNum: TextView = helper.itemView.findViewById(R.id.txt_comment_num)
        val mTxtProductionLikeNum: TextView = helper.itemView.findViewById(R.id.txt_like_num)
        val mTxtProductionCollectNum: TextView =
            helper.itemView.findViewById(R.id.txt_collect_num)
        val mImgExpandedUserHead: CircleImageView =
            helper.itemView.findViewById(R.id.img_user_head)
        val mTxtExpandUserName: TextView = helper.itemView.findViewById(R.id.txt_expand_user_name)
        val mTxtButtonUnbind: TextView = helper.itemView.findViewById(R.id.txt_button_unbind)
        // Without a cover image, the video itself is handed to Glide
        Glide.with(mContext)
            .load(
                if (TextUtils.isEmpty((item as SimpleExpandBean).imgUrl)) (item as SearchExpandResultBean.SimpleExpandBean).videoUrl else (item as SearchExpandResultBean.SimpleExpandBean).imgUrl
            )
            .error(R.mipmap.select_video_default)
            .fallback(R.mipmap.select_video_default)
            .placeholder(R.mipmap.select_video_default)
            .into(mImgExpandCover)
        mTxtExpandTitle.text = (item as SimpleExpandBean).opusName
        // For example, sortParentName "Art" and sortName "Sketch" display as "Art-Sketch".
        mTxtExpandClass.text = (item as SimpleExpandBean).sortParentName + "" + "-" + (item as SimpleExpandBean).sortName
        mTxtExpandTime.text = (item as SimpleExpandBean).createTime
        // All four counters go through the same TextUtilsHelper.getNumStr call, so they are
        // formatted alike.
        mTxtProductionWatchNum.text =
            TextUtilsHelper.getNumStr((item as SimpleExpandBean).watchOpusCount)
        mTxtProductionCommentNum.text =
            TextUtilsHelper.getNumStr((item as SimpleExpandBean).commentOpusCount)
        mTxtProductionLikeNum.text = TextUtilsHelper.getNumStr((item as SimpleExpandBean).likeOpusCount)
        mTxtProductionCollectNum.text =
            TextUtilsHelper.getNumStr((item as SimpleExpandBean).collectionOpusCount)
        // Error, fallback and placeholder all use the default head image. A null or failing avatar
        // URL therefore still leaves a picture in the circle.
        Glide.with(mContext).load((item as SimpleExpandBean).headPortrait)
            .error(R.mipmap.icon_default_head_new)
            .fallback(R.mipmap.icon_default_head_new)
            .placeholder(R.mipmap.icon_default_head_new)
            .into(mImgExpandedUserHead)
        mTxtExpandUserName.text = (item as SimpleExpandBean).nickName
        // A new click handler is set on every bind, so a recycled holder replaces the handler of
        // its previous item.
        mTxtButtonUnbind.setOnClickListener {
            if (mOnClickListener != null) {
                // helper.position is read at tap time, so the listener gets the holder's position
                // when the tap happens.
                mOnClickListener!!.onClick(helper.position, (item as SimpleExpandBean))
            }
        }
    }

    /**
     * Callback for the unbind button: the row's position plus the bean bound to that row.
     */
    interface ClickListener {
        fun onClick(position: Int, info: SimpleExpandBean)
    }
}
