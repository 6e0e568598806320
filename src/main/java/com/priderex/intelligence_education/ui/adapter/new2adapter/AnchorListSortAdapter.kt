/*
 * Shows a ranked anchor list, where each row has an avatar, a nickname, a follow button whose text
 * and style depend on the follow status, and a medal image on the first three positions. Clicks on
 * the follow button are passed out through a FocusLisener as the row's adapter position. That
 * listener is set with setOnFocusLisener and may be left unset. Items must be HomeAnchorBean.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.zalbenex.beans.HomeAnchorBean

class AnchorListSortAdapter(data : List<MultiItemEntity>): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_anchorlist_sort)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val temBean = item as HomeAnchorBean
        Glide.with(mContext).load(
            temBean.headPortrait
        ).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon).into(helper.itemView.findViewById<View>(R.id.img_headicon) as ImageView)
        helper.itemView.findViewById<TextView>(R.id.tv_nickname).setText(temBean.nickName)
        val img_sort = helper.itemView.findViewById<ImageView>(R.id.img_sort)
        val btnFocus = helper.itemView.findViewById<Button>(R.id.btn_focus)
        // Status 0 and status 1 both use the grey unfocused style with different labels. Every
        // other value, including unknown codes, shows the "+关注" button with the focus colour.
        when (temBean.status) {
            0 -> {
                btnFocus.setText("相互关注")
                btnFocus.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_fans_unfocus))
                btnFocus.setBackgroundResource(R.drawable.inteliiedu_shape_border_yellow_corder13dp_gray)
            }
            1 -> {
                btnFocus.setText("取消关注")
                btnFocus.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_fans_unfocus))
                btnFocus.setBackgroundResource(R.drawable.inteliiedu_shape_border_yellow_corder13dp_gray)
            }
            else -> {
                btnFocus.setText("+关注")
                btnFocus.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_fans_focus))
                btnFocus.setBackgroundResource(R.drawable.inteliiedu_shape_border_yellow_corder13dp_)
            }
        }
        // The badge is hidden and its padding cleared first because row views are recycled.
        // Without this, a reused view from a top-three row would keep its medal at a lower
        // position.
        img_sort.setVisibility(View.GONE)
        img_sort.setPadding(0, 0, 0, 0)
        // Positions 0, 1 and 2 get the first, second and third medals. Only position 2 also gets a
        // 4dp top and right inset.
        when (helper.getAdapterPosition()) {
            0 -> {
                img_sort.setImageResource(R.mipmap.icon_anchor_sort_first)
                img_sort.setVisibility(View.VISIBLE)
            }
            1 -> {
                img_sort.setImageResource(R.mipmap.icon_anchor_sort_second)
                img_sort.setVisibility(View.VISIBLE)
            }
            2 -> {
                img_sort.setImageResource(R.mipmap.icon_anchor_sort_third)
                img_sort.setVisibility(View.VISIBLE)
                img_sort.setPadding(0, UIUtils.dip2px(mContext, 4.0), UIUtils.dip2px(mContext, 4.0), 0)
            }
        }
        // The position is stored on the button when the row is bound. The click then reports that
        // value, so it can be stale if items move without a rebind.
        btnFocus.setTag(helper.getAdapterPosition())
        btnFocus.setOnClickListener(View.OnClickListener { v ->
            val itemPostion = v.tag as Int
            // With no listener set, clicks on the follow button do nothing.
            if (mFocusLisener != null) {
                mFocusLisener!!.onFocus(itemPostion)
            }
        })
    }

    /**
     * This field holds the receiver for follow-button clicks. It is null until setOnFocusLisener
     * is called.
     */
    private var mFocusLisener: FocusLisener? = null

    /**
     * Setting a new listener replaces the previous one, and the replacement applies to clicks on
     * rows that were already bound.
     */
    fun setOnFocusLisener(cancleLisener: FocusLisener) {
        mFocusLisener = cancleLisener
    }


    /**
     * The callback receives the adapter position of the clicked row, not an item id. Callers look
     * up the item in the adapter's data themselves.
     */
    interface FocusLisener {
        fun onFocus(position: Int)
    }
}
