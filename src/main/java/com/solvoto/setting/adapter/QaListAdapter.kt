/*
 * Shows each question-and-answer entry under view type 0 using the item_qalist layout, filling in
 * only its qa_title text.
 */
package com.solvoto.setting.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.kotlin.QaBean
import com.solvoto.setting.R

class QaListAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_qalist)
    }

    override
    fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        // Every item must be a QaBean; any other item type makes this cast throw.
        item as QaBean
        val tv_title = helper!!.itemView.findViewById<TextView>(R.id.tv_title)
        tv_title.text = item.qa_title

    }

}
