package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.MyVideoSingleBean

/**
 * A person's open courses (item type 5) and shares (item type 6), two to a row: the cover, the state of a live
 * row (status 1 booked, 2 on air), and the title.
 */
class PersonCenterOpen2ShareAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(5, R.layout.item_home_live_first_item)
        addItemType(6, R.layout.item_home_live_first_item)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val bean = item as MyVideoSingleBean
        val imgSeal = helper!!.itemView.findViewById<ImageView>(R.id.img_seal)
        val tvRight = helper.itemView.findViewById<TextView>(R.id.tv_right)
        val tvTitle = helper.itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = if (TextUtils.isEmpty(bean.title)) "" else bean.title
        if (bean.rowType == 1 && bean.status == 1) {
            tvRight.visibility = View.VISIBLE
            tvRight.text = "预约中"
            tvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf5a623)
        } else if (bean.rowType == 1 && bean.status == 2) {
            tvRight.visibility = View.VISIBLE
            tvRight.text = "直播中"
            tvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf65)
        } else {
            tvRight.visibility = View.GONE
        }
        Glide.with(mContext)
            .load(bean.coverUrl)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(imgSeal)
    }
}
