/*
 * Binds home-page function entries. Each HomeBean.HomePageItemDetail shows its title, a cover icon
 * loaded by Glide, and a message-count badge that appears only for a nonzero count.
 */
package com.priderex.intelligence_education.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.HomeBean

class FunctionAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?) {

    protected override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val tv_functionname = helper.itemView.findViewById<TextView>(R.id.tv_functionname)
        val mImgIcon = helper.itemView.findViewById<ImageView>(R.id.img_icon)
        val mNumIcon = helper.itemView.findViewById<TextView>(R.id.tv_num)
        // After this cast, item is smart-cast to HomePageItemDetail; any other entity throws
        // ClassCastException.
        item as HomeBean.HomePageItemDetail
        val tempStr: String = item.title
        // The default function icon is used while loading, on load failure, and when coverUrl is
        // null.
        Glide.with(mContext)
                .load(item.coverUrl)
                .error(R.mipmap.icon_default_function)
                .fallback(R.mipmap.icon_default_function)
                .placeholder(R.mipmap.icon_default_function)
                .into(mImgIcon)
        tv_functionname.text = tempStr
        val messageNum = item.messageNum
        // Null and 0 both hide the badge, while 3 shows "3". Visibility is set in both branches
        // because rows are recycled.
        if (messageNum == null || messageNum == 0) {
            mNumIcon.visibility = View.GONE
        } else {
            mNumIcon.visibility = View.VISIBLE
            mNumIcon.text = item.messageNum.toString()
        }
    }

    init {
        addItemType(0, R.layout.item_function)
    }
}
