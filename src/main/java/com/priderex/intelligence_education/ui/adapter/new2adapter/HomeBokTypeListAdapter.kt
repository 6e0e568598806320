/*
 * Binds book records into a single row type that shows a cover, a name and a subscriber count.
 * Each item is cast to RecordBokBean, and the holder is forced non-null.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.RecordBokBean
import com.priderex.intelligence_education.R

class HomeBokTypeListAdapter (data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_bokrec_typelsit)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as RecordBokBean
        var mImgBokSeal = helper!!.itemView.findViewById<ImageView>(cn.com.zalbenex.priderex.R.id.img_bookseal)
        var mTvBookName = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_bookname)
        var mTvSubscribeMount = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_subscribe_mount)
        // The subscriber count is inserted into the intelliedu_str_submount resource through
        // String.format, so that string needs a placeholder matching the type of subscribed.
        mTvSubscribeMount.text = String.format(mContext.resources.getString(R.string.intelliedu_str_submount), item.subscribed)
        mTvBookName.text = item.name
        // The same book-seal icon serves as placeholder while loading, as the error image on
        // failure, and as the fallback when coverUrl is null.
        Glide.with(mContext)
                .load(item.coverUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(mImgBokSeal)
    }

}
