/*
 * Fills rows of a violation-record list from MyIllegalRecordBean items. It turns numeric codes
 * into fixed labels for the content kind, the report reason and the handling result. Only view
 * type 0 is registered and convert casts each item, so the list must hold only that bean.
 */
package com.solvoto.book.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.solvoto.book.R
import com.solvoto.book.bean.MyIllegalRecordBean

class MyIllegalRecordItemAdapter(data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.my_illegal_item_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // An item of any other type throws ClassCastException here; after this line the item is
        // smart-cast.
        item as MyIllegalRecordBean
        val mTxtIllegalType: TextView = helper!!.itemView.findViewById(R.id.txt_illegal_type)
        val mTxtBookName: TextView = helper.itemView.findViewById(R.id.txt_book_name)
        val mLlReportReason: LinearLayout = helper.itemView.findViewById(R.id.ll_report_reason)
        val mTxtReportReason: TextView = helper.itemView.findViewById(R.id.txt_report_reason)
        val mLlDisposeStatus: LinearLayout = helper.itemView.findViewById(R.id.ll_dispose_status)
        val mTxtDisposeStatus: TextView = helper.itemView.findViewById(R.id.txt_dispose_status)

        // Type 0 labels the row as a textbook and 1 as a video; other codes set nothing, so a
        // recycled row keeps its earlier text.
        when (item.type) {
            0 -> {
                mTxtIllegalType.text = "教材"
            }
            1 -> {
                mTxtIllegalType.text = "视频"
            }
        }
        mTxtBookName.text = item.content

        // Model codes 0 to 3 name which part of the textbook entry was wrong; unmatched codes
        // leave the text unchanged.
        when (item.model) {
            0 -> {
                mTxtReportReason.text = "教材目录内容不正确"
            }
            1 -> {
                mTxtReportReason.text = "内容简介不正确"
            }
            2 -> {
                mTxtReportReason.text = "作者/出版社/出版时间内容不正确"
            }
            3 -> {
                mTxtReportReason.text = "教材名/分类内容不正确"
            }
        }

        // Status 0 marks a violation, and 1 marks a violation that was also counted toward a
        // score.
        when (item.status) {
            0 -> {
                mTxtDisposeStatus.text = "已违规"
            }
            1 -> {
                mTxtDisposeStatus.text = "已违规并计分"
            }
        }
    }

}
