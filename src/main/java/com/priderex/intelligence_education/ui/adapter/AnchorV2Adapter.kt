/*
 * Renders anchor avatars from HomeAnchorBean items with a single layout, view type 0, and marks
 * the first three adapter positions with rank icons. Each bind first resets the rank image to
 * hidden with no padding, then shows the matching icon only for positions 0, 1 and 2.
 */
package com.priderex.intelligence_education.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.zalbenex.beans.HomeAnchorBean

class AnchorV2Adapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        data) {
    init {
        addItemType(0,R.layout.item_anchor_v2)
    }

    /**
     * The parameters are non-null here, unlike the nullable signatures the other adapters
     * override, so the cast and view lookups need no null assertions.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val bean = item as HomeAnchorBean
        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val img_sort = helper.itemView.findViewById<ImageView>(R.id.img_sort)
        Glide.with(mContext).load(bean.headPortrait).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(img_headicon)
        // The view and padding are reset first because row views are recycled. A row that showed
        // the first-place icon could be rebound at position 7, and without this reset it would
        // still show the icon and padding.
        img_sort.visibility = View.GONE
        img_sort.setPadding(0, 0, 0, 0)
        // The adapter position is read at bind time. Any value other than 0 to 2, including -1
        // when there is no position, matches no branch and leaves the icon hidden.
        when (helper.adapterPosition) {
            0 -> {
                img_sort.setImageResource(R.mipmap.icon_anchor_sort_first)
                img_sort.visibility = View.VISIBLE
            }
            1 -> {
                img_sort.setImageResource(R.mipmap.icon_anchor_sort_second)
                img_sort.visibility = View.VISIBLE
            }
            2 -> {
                img_sort.setImageResource(R.mipmap.icon_anchor_sort_third)
                img_sort.visibility = View.VISIBLE
                // Only the third-place icon is inset, by 4dp at the top and on the right.
                img_sort.setPadding(0, UIUtils.dip2px(mContext, 4.0), UIUtils.dip2px(mContext, 4.0), 0)
            }
        }
    }
}
