/*
 * Binds ranking rows from BillBoardBean.RankMsgBean items, showing nickname and recommendCount.
 * The rank comes from the adapter position: the first three rows get medal images and the rest get
 * a number. Because the position is used as the rank, the data must already be in rank order.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.BillBoardBean

class BookRecBillBoardAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {
    init {
        addItemType(0, R.layout.item_bookrec_billboard)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val bean = item as BillBoardBean.RankMsgBean
        val imgSort = helper!!.itemView.findViewById<ImageView>(R.id.img_sort)
        val tvSort = helper.itemView.findViewById<TextView>(R.id.tv_sort)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_recmount = helper.itemView.findViewById<TextView>(R.id.tv_recmount)
        val view = helper.itemView.findViewById<TextView>(R.id.tv_reward)
        tv_nickname.text = bean.nickName
        tv_recmount.text = bean.recommendCount.toString()
        // Both rank views are reset on every bind, since a recycled view may last have shown the
        // other one.
        imgSort.visibility = View.VISIBLE
        tvSort.visibility = View.GONE
        when (helper.position) {
            0 -> imgSort.setImageResource(R.mipmap.icon_bookrec_billboard_first)
            1 -> imgSort.setImageResource(R.mipmap.icon_bookrec_billboard_second)
            2 -> imgSort.setImageResource(R.mipmap.icon_bookrec_billboard_third)
            else -> {
                imgSort.visibility = View.GONE
                tvSort.visibility = View.VISIBLE
                // The rank is one more than the position, so position 3 shows "4".
                tvSort.text = (helper.position + 1).toString()
            }
        }
    }

}
