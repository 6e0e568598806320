/*
 * Binds RecordBokBeanV2 books into type-list rows with cover, name and a formatted subscription
 * count. A one-way switch turned on by showOptStatus makes each later bind show or hide
 * tv_opt_status from perfectStatus.
 */
package com.solvoto.book.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.book.RecordBokBeanV2
import com.solvoto.book.R

class HomeBokTypeListAdapter    (data: ArrayList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * 为true时按perfectStatus展示状态标记
     */
    private var showOptStatus = false

    init {
        addItemType(0, R.layout.item_bokrec_typelsit)
    }

    override fun convert(
        helper: BaseViewHolder?, item: MultiItemEntity?) {
        var v = helper!!.itemView
        val mImgBokSeal: ImageView = v.findViewById<ImageView>(R.id.img_bookseal)
        val mTvOptStatus: TextView =v.findViewById(R.id.tv_opt_status)
        val mTvBookName: TextView = v.findViewById(R.id.tv_bookname)
        val mTvSubscribeMount: TextView =v.findViewById(R.id.tv_subscribe_mount)


        // A null subscriptionNumber is shown as 0.
        var mount= (item as RecordBokBeanV2).subscriptionNumber
        if (mount==null)
        {
            mount=0
        }
        val str: String = mContext.getResources().getString(R.string.intelliedu_str_submount)
        // The count fills the format argument of intelliedu_str_submount.
        mTvSubscribeMount.setText(str.format(mount))
        mTvBookName.setText(item.name)
        Glide.with(mContext)
            .load(item?.coverUrl)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(mImgBokSeal)
        // While the switch is off, tv_opt_status visibility is left untouched, so it keeps the
        // layout's or a recycled row's state.
        if (showOptStatus) {
            // perfectStatus 0 shows the marker; any other value hides it.
            if (item.perfectStatus == 0) {
                mTvOptStatus.visibility = View.VISIBLE
            } else {
                mTvOptStatus.visibility = View.GONE
            }
        }
    }

    /**
     * There is no call to switch it off, and rows already bound change only when rebound.
     */
    fun showOptStatus()
    {
        showOptStatus=true
    }
}
