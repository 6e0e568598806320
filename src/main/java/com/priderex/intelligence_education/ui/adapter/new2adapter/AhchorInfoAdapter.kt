/*
 * Binds a profile card (avatar, nickname and self-signature) for each item, using one row layout
 * registered under item type 0. The adapter base class calls convert for each row as it binds it.
 * Each item must be a ProductionResultInfoBean.ProductionInfoBean.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.baseview.views.views.CircleImageView
import com.priderex.common.bean.ProductionResultInfoBean
import com.priderex.intelligence_education.R

class AhchorInfoAdapter(data : List<MultiItemEntity>): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Only type 0 has a layout, so every item in the list must report item type 0.
        addItemType(0, R.layout.item_home_live_second_bok)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // This cast throws a ClassCastException for any other entity type, and it smart-casts item
        // for the reads below.
        item as ProductionResultInfoBean.ProductionInfoBean
        val mImgUserHeadPortrait =  helper!!.itemView.findViewById<CircleImageView>(R.id.img_headicon)
        val mTxtUserName: TextView? = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val mTxtUserIntro =  helper.itemView.findViewById<TextView>(R.id.tv_intro)
        // The same default image is shown while loading, when the URL is null, and when the load
        // fails.
        Glide.with(mContext).load(item.userHeadPortraitUrl).error(R.mipmap.select_video_default)
                .fallback(R.mipmap.select_video_default).placeholder(R.mipmap.select_video_default).into(mImgUserHeadPortrait)

        mTxtUserName!!.text = item.nickName
        mTxtUserIntro.text = item.selfSignature

    }


}
