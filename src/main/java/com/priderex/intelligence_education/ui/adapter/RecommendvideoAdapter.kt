/*
 * Binds each recommended-video row by casting its entity to
 * RecommendVideoBean.RecommendVideoItemBean and filling the title, cover image, user name and
 * watch count from it. Taps on the row's next-play area go to a ClickListener that the host
 * registers through setOnClickListener. Only view type 0 has a layout, and every item must be that
 * bean class, or the cast in convert throws.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.intelligence_education.R

class RecommendvideoAdapter(data: List<MultiItemEntity>?):BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>(data) {

    /**
     * Stays null until setOnClickListener is called. The click handler checks it when the tap
     * happens, so a listener set after binding still gets taps on rows that are already shown.
     */
    private var mOnClickListener:ClickListener?=null

    init {
        addItemType(0, R.layout.recommend_video_item_layout)
    }

    fun setOnClickListener(onClickListener: ClickListener) {
        this.mOnClickListener = onClickListener
    }

    /**
     * The type argument is always 1 in this adapter, because the next-play tap is its only call
     * site.
     */
    interface ClickListener{
        fun onClick(position:Int, type:Int, info: RecommendVideoBean.RecommendVideoItemBean)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        var ctl_next_play  = helper!!.itemView.findViewById<ConstraintLayout>(R.id.ctl_next_play)

        var mImgProductionCover: RoundAngleImageView = helper.itemView.findViewById(cn.com.zalbenex.priderex.R.id.img_live_cover)

        var mTxtProductionTitle: TextView = helper.itemView.findViewById(R.id.txt_live_title)

        var mTxtVideoUserName: TextView = helper.itemView.findViewById(R.id.txt_video_user_name)

        var mTxtProductionWatchNum: TextView = helper.itemView.findViewById(R.id.txt_watch_num)

        // After this cast, item is smart-cast to the bean for the rest of convert, which is why
        // the lines below read imgUrl, nickName and watchOpusCount without casting again.
        mTxtProductionTitle.text = if (TextUtils.isEmpty((item as RecommendVideoBean.RecommendVideoItemBean).opusName)) "" else (item as RecommendVideoBean.RecommendVideoItemBean).opusName
        // A null or empty imgUrl makes videoUrl the load source. If that is also null, Glide shows
        // the fallback drawable.
        Glide.with(mContext).load(if(item.imgUrl.isNullOrEmpty()) item.videoUrl else item?.imgUrl)
            .error(R.mipmap.select_video_default)//图片加载出错时显示的图片
            .fallback(R.mipmap.select_video_default)//url为空的时候，显示的图片
            .placeholder(R.mipmap.select_video_default)//图片加载出来前，显示的图片
            .into(mImgProductionCover)

        mTxtVideoUserName.text = item.nickName

        mTxtProductionWatchNum.text = TextUtilsHelper.getNumStr(item.watchOpusCount)

        // The handler is replaced on every bind, so a recycled holder always reports the item it
        // was bound to last.
        ctl_next_play!!.setOnClickListener {
            // helper.position is read when the tap happens, not when the row is bound.
            if(mOnClickListener!=null) mOnClickListener!!.onClick(helper.position,1,item)

        }
    }
}
