/*
 * Binds one row of a book-recommendation ranking from a TextBoot, showing the nickname and
 * taskNumber. The adapter position decides the rank badge: the first three rows get a medal image,
 * and later rows show a plain number. Only item type 0 is registered.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.TextBoot

/**
 * 荐书 排行榜
 * */
class BCBillBoardAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_bookrec_billboard)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Unchecked cast: every item must be a TextBoot.
        var boot: TextBoot = item as TextBoot
        val tv_nickname = helper!!.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_nickname)
        val tv_recmount = helper.itemView.findViewById<TextView>(R.id.tv_recmount)
        val tv_reward = helper.itemView.findViewById<TextView>(R.id.tv_reward)
        val tv_sort = helper.itemView.findViewById<TextView>(R.id.tv_sort)
        val imgSort = helper.itemView.findViewById<ImageView>(R.id.img_sort)
        tv_nickname.setText(boot.nickName)
        tv_recmount.setText(boot.taskNumber.toString())
        // Both views are reset to image mode on every bind, so a recycled row that showed a number
        // is restored before the when statement chooses.
        imgSort.visibility = View.VISIBLE;
        tv_sort.visibility = View.GONE;
        // Position 0, 1 or 2 picks the first, second or third image; position 7 hides the image
        // and shows "8".
        when (helper.position) {

            0 -> {
                imgSort.setImageResource(R.mipmap.icon_bookrec_billboard_first)
            }
            1->{
                imgSort.setImageResource(R.mipmap.icon_bookrec_billboard_second)
            }
            2->{
                imgSort.setImageResource(R.mipmap.icon_bookrec_billboard_third)
            }
            else -> {
                imgSort.visibility = View.GONE;
                tv_sort.visibility = View.VISIBLE;
                tv_sort.setText((helper.position+1).toString())
            }
        }

    }
}
