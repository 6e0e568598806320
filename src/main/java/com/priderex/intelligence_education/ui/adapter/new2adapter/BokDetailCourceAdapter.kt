/*
 * Binds anchor records into rows that show an avatar, a nickname, a signature, two identity badges
 * and a course-status block. Only item type 1 is registered, and each item is cast to
 * RecordAnchor. Every view whose visibility depends on the item is set both ways on each bind, so
 * a recycled row does not keep a previous item's state.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.RecordAnchor
import com.priderex.intelligence_education.R

class BokDetailCourceAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data)  {
    init {
        addItemType(1, R.layout.item_home_live_second)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as RecordAnchor
        var img_headicon = helper!!.itemView.findViewById<ImageView>(cn.com.zalbenex.priderex.R.id.img_headicon)
        var tv_nickname = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_nickname)
        var tv_intro = helper.itemView.findViewById<TextView>(R.id.tv_intro)
        var tv_identity_v = helper.itemView.findViewById<TextView>(R.id.tv_identity_v)
        var tv_identity_t = helper.itemView.findViewById<TextView>(R.id.tv_identity_t)
        var ll_coursestatus= helper.itemView.findViewById<LinearLayout>(R.id.ll_coursestatus)
        // This VISIBLE is overwritten further down, where the status block is first hidden and
        // then shown again only for matching items.
        helper.itemView.findViewById<LinearLayout>(R.id.ll_coursestatus).visibility=View.VISIBLE
        var layout = helper.itemView.findViewById<ConstraintLayout>(R.id.clt_rootview)
        layout.setBackgroundColor(this.mContext.resources.getColor(R.color.common_color_white))


        // Glide shows the default head icon while loading, when loading fails, and when profileUrl
        // is null.
        Glide.with(mContext)
                .load(item.profileUrl)
                .error(R.mipmap.icon_minefragment_default_headicon)
                .fallback(R.mipmap.icon_minefragment_default_headicon)
                .placeholder(R.mipmap.icon_minefragment_default_headicon)
                .into(img_headicon)
        tv_nickname.text = item.nickName
        tv_intro.text = item.selfSignature

        // Badges are shown for flagged items and hidden otherwise on every rebind.
        if (item.teacher) {
            tv_identity_t.visibility = View.VISIBLE
        } else {
            tv_identity_t.visibility = View.GONE
        }

        if (item.particuler) {
            tv_identity_v.visibility = View.VISIBLE
        } else {
            tv_identity_v.visibility = View.GONE
        }

        // The block is hidden by default and shown only when rowType is 1 and status is 2. Any
        // other combination, such as rowType 1 with status 1, leaves it gone.
        ll_coursestatus.visibility=View.GONE

        if(item.rowType==1){
            when(item.status){
                2->{ll_coursestatus.visibility=View.VISIBLE}
            }
        }
    }
}
