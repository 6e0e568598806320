/*
 * Binds a user's report records to list rows, filling in the error category, book content,
 * handling state and report time from MyReportRecordBean. convert maps each model code to one
 * label that is used in two places. It maps status codes to state text, a text colour and the
 * visibility of the reject-reason row. Only view type 0 is registered, so every item must be that
 * bean.
 */
package com.solvoto.book.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.solvoto.book.R
import com.solvoto.book.bean.MyReportRecordBean

class MyReportRecordItemAdapter(data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.my_report_item_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // An item of any other type throws ClassCastException here; after this line the item is
        // smart-cast.
        item as MyReportRecordBean
        val mTxtErrorName: TextView = helper!!.itemView.findViewById(R.id.txt_error_name)
        val mTxtGetScore: TextView = helper.itemView.findViewById(R.id.txt_get_score)
        val mTxtBookName: TextView = helper.itemView.findViewById(R.id.txt_book_name)
        val mLlReportReason: LinearLayout = helper.itemView.findViewById(R.id.ll_report_reason)
        val mTxtReportReason: TextView = helper.itemView.findViewById(R.id.txt_report_reason)
        val mLlDisposeStatus: LinearLayout = helper.itemView.findViewById(R.id.ll_dispose_status)
        val mTxtDisposeStatus: TextView = helper.itemView.findViewById(R.id.txt_dispose_status)
        val mLlRejectReason: LinearLayout = helper.itemView.findViewById(R.id.ll_reject_reason)
        val mTxtRejectReason: TextView = helper.itemView.findViewById(R.id.txt_reject_reason)
        val mLlReportTime: LinearLayout = helper.itemView.findViewById(R.id.ll_report_time)
        val mTxtReportTime: TextView = helper.itemView.findViewById(R.id.txt_report_time)

        // Models 0 to 3 put the same text in both the heading and the reason line; any other code
        // leaves both as they were on a reused row.
        when (item.model) {
            0 -> {
                mTxtErrorName.text = "教材目录错误"
                mTxtReportReason.text = "教材目录错误"
            }
            1 -> {
                mTxtErrorName.text = "内容简介错误"
                mTxtReportReason.text = "内容简介错误"
            }
            2 -> {
                mTxtErrorName.text = "作者/出版社/出版时间错误"
                mTxtReportReason.text = "作者/出版社/出版时间错误"
            }
            3 -> {
                mTxtErrorName.text = "教材名/分类错误"
                mTxtReportReason.text = "教材名/分类错误"
            }
        }
        mTxtBookName.text = item.content

        // Status codes step by tens: 10 is in progress, 20 is finished and upheld, and 30 is
        // finished and rejected. Only 30 shows the reject-reason row and fills it from
        // refuseReason, and all three hide the score view. Other codes change none of these views.
        when (item.status) {
            10 -> {
                mLlRejectReason.visibility = View.GONE
                mTxtDisposeStatus.text = "正在处理"
                // Statuses 10 and 20 share this colour resource, and 30 uses a different one.
                mTxtDisposeStatus.setTextColor(mContext.resources.getColor(R.color.disposestatus_43B478))
                mTxtGetScore.visibility = View.GONE
            }
            20 -> {
                mLlRejectReason.visibility = View.GONE
                mTxtDisposeStatus.text = "处理完成,举报成功"
                mTxtDisposeStatus.setTextColor(mContext.resources.getColor(R.color.disposestatus_43B478))
                mTxtGetScore.visibility = View.GONE
            }
            30 -> {
                mLlRejectReason.visibility = View.VISIBLE
                mTxtDisposeStatus.text = "处理完成,已驳回"
                mTxtDisposeStatus.setTextColor(mContext.resources.getColor(R.color.disposestatus_666666))
                mTxtGetScore.visibility = View.GONE
                mTxtRejectReason.text = item.refuseReason
            }
        }
        // The report time is set for every status, outside the when, as the raw string from the
        // bean.
        mTxtReportTime.text = item.createTime
    }

}
