/*
 * The nullable fields stay null when the answer lacks them.
 */
package com.solvoto.book.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of "my reports" (v2/book/app/report/query/report): model is the report kind 0 to 3,
 * status 10 processing, 20 accepted, 30 rejected with refuseReason; content is the book's name.
 */
class MyReportRecordBean : MultiItemEntity {
    var id: Int? = null
    var bookId: Int? = null
    var content: String? = null
    var model: Int? = null
    var status: Int? = null
    var refuseReason: String? = null
    /**
     * createTime is kept as the text the service sends.
     */
    var createTime: String? = null

    /**
     * Always item type 0, so every report row uses the same layout.
     */
    override fun getItemType(): Int = 0
}
