/*
 * Binds SimpleExpandBean items to rows of a layout without a button: a rounded, center-cropped
 * cover, the title, the author's nickname and a play count. All items use view type 0 and are cast
 * to SimpleExpandBean when bound. The cover falls back to the video URL when imgUrl is empty, and
 * to a default image on null, error or while loading.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchExpandResultBean.SimpleExpandBean
import com.priderex.intelligence_education.R

class VideoExpandHAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    private var mOnClickListener: ClickListener? = null

    init {
        addItemType(0, R.layout.production_expand_item_layout_no_button)
    }

    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as SimpleExpandBean
        // The cover is center-cropped first and then rounded, with a radius from
        // UIUtils.dip2px(mContext, 5.0).
        val mImgCover: RoundAngleImageView =
            helper!!.itemView.findViewById(R.id.img_cover)
        val mTxtTitle: TextView = helper.itemView.findViewById(R.id.txt_title)
        val mTxtUserName: TextView = helper.itemView.findViewById(R.id.txt_user_name)
        val mTxtWatchNum: TextView = helper.itemView.findViewById(R.id.txt_watch_num)
        // TextUtils.isEmpty is true for both null and "", and either case shows an empty title.
        mTxtTitle.text =
            if (TextUtils.isEmpty((item as SimpleExpandBean).opusName)) "" else (item as SimpleExpandBean).opusName
        // Without a cover image, the video itself is handed to Glide
        Glide.with(mContext)
            .load(if (TextUtils.isEmpty((item as SimpleExpandBean).imgUrl)) (item as SearchExpandResultBean.SimpleExpandBean).videoUrl else (item as SearchExpandResultBean.SimpleExpandBean).imgUrl)
            .error(R.mipmap.select_video_default)
            .fallback(R.mipmap.select_video_default)
            .placeholder(R.mipmap.select_video_default)
            .transforms(CenterCrop(), RoundedCorners(UIUtils.dip2px(mContext, 5.0)))
            .into(mImgCover)
        mTxtUserName.text = (item as SimpleExpandBean).nickName
        // playNumber is shown through toString without the number formatting used for counters
        // elsewhere, so 12345 displays as "12345".
        mTxtWatchNum.text = (item as SimpleExpandBean).playNumber.toString()
    }

    /**
     * Callback shape: a position and the bean at that position.
     */
    interface ClickListener {
        fun onClick(position: Int, info: SimpleExpandBean)
    }
}
