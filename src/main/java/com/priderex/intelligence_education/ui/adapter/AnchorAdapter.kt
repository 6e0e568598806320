/*
 * Fills anchor list rows, registered as view type 1, from AnchorV2Bean items. Each bind pads the
 * row horizontally, shows nickname and self-signature with blank text when they are missing, and
 * loads the head portrait with Glide.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.zalbenex.beans.AnchorV2Bean

class AnchorAdapter(data: List<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        data) {
    init {
        addItemType(1,R.layout.item_anchorlist_v2)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Reapplied on every bind. It sets 13dp on the left and right, converted to pixels for the
        // current density, and forces top and bottom padding to zero.
        helper!!.itemView.setPadding(UIUtils.dip2px(mContext, 13.0), 0, UIUtils.dip2px(mContext, 13.0), 0)
        val bean = item as AnchorV2Bean

        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_intro = helper.itemView.findViewById<TextView>(R.id.tv_intro)
        // A null or empty value becomes "", so a recycled row never keeps the previous anchor's
        // text.
        tv_nickname.text = if (TextUtils.isEmpty(bean.nickName)) "" else bean.nickName
        tv_intro.text = if (TextUtils.isEmpty(bean.selfSignature)) "" else bean.selfSignature

        // The default head icon shows while loading, when loading fails, and when headPortrait is
        // null.
        Glide.with(mContext).load(bean.headPortrait).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(img_headicon)
    }
}
