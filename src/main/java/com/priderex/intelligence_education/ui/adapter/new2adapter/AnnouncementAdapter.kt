/*
 * Shows announcement records as rows with a title, a creation time and the content, using one
 * layout for item type 0. Each item must be a NoticeRecordBean.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.NoticeRecordBean

class AnnouncementAdapter(data : List<MultiItemEntity>): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_announcement)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // An item of any other type makes this cast throw. Otherwise item is smart-cast so that
        // the bean's fields can be read below.
        item as NoticeRecordBean
        val tv_type = helper.itemView.findViewById<TextView>(R.id.tv_type)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_content = helper.itemView.findViewById<TextView>(R.id.tv_content)

        tv_type.text = item.title
        tv_time.text = item.createTime
        tv_content.text = item.content
    }


}
