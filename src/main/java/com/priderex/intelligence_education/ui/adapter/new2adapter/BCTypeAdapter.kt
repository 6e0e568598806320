/*
 * Binds category rows from ShkTextBooksInfoDTO items. The row at position 0 keeps the layout's own
 * background, and every other row is tinted with the item's iconColor. The layout background is
 * saved once in a view tag on first bind, so a recycled view can get it back when it is later
 * bound at position 0.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.ShkTextBooksInfoDTO

class BCTypeAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_bc_type)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val dto = item as ShkTextBooksInfoDTO
        val tv_typename = helper.itemView.findViewById<TextView>(R.id.tv_typename)
        val tv_taskmount = helper.itemView.findViewById<TextView>(R.id.tv_taskmount)
        val img_typeicon = helper.itemView.findViewById<ImageView>(R.id.img_typeicon)
        val ctl_content = helper.itemView.findViewById<ConstraintLayout>(R.id.ctl_content)
        // This check runs before any tinting, so the saved state is always the background from the
        // layout; Unit is stored when the layout has none.
        if (ctl_content.getTag(R.id.ctl_content) == null) {
            ctl_content.setTag(R.id.ctl_content, ctl_content.background?.constantState ?: Unit)
        }
        if (helper.position != 0) {
            // iconColor holds "r,g,b"
            val argList = IntArray(3)
            val stringlist = dto.iconColor.split(",")
            for (i in stringlist.indices) {
                argList[i] = stringlist[i].toInt()
            }
            ctl_content.setBackgroundColor(Color.rgb(argList[0], argList[1], argList[2]))
            Glide.with(mContext).load(dto.categoryIcon).error(R.mipmap.icon_bookrec_myrec_item_bookseal).fallback(R.mipmap.icon_bookrec_myrec_item_bookseal).placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(img_typeicon)
        } else {
            // newDrawable builds a fresh drawable from the saved state; a Unit tag fails the cast
            // and clears the background.
            val layoutBackground = ctl_content.getTag(R.id.ctl_content) as? Drawable.ConstantState
            ctl_content.background = layoutBackground?.newDrawable()
        }
        tv_typename.text = dto.categoryName
        tv_taskmount.text = dto.taskCount.toString() + "个任务"
        // This load is issued after the one above for the same ImageView, so Glide replaces that
        // request and every row ends up with these placeholder, error and fallback images.
        Glide.with(mContext).load(dto.categoryIcon).error(R.mipmap.icon_bc_type_all).fallback(R.mipmap.icon_bc_type_all).placeholder(R.mipmap.icon_bc_type_all).into(img_typeicon)
    }
}
