/*
 * The nullable fields stay null when the answer lacks them.
 */
package com.solvoto.book.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of "my violations" (v2/book/app/report/query/violation): type 0 book, 1 video; model is
 * the reported kind 0 to 3; status 0 violation, 1 violation counted in the score.
 */
class MyIllegalRecordBean : MultiItemEntity {
    var id: Int? = null
    var type: Int? = null
    var content: String? = null
    var model: Int? = null
    var status: Int? = null
    var createTime: String? = null

    /**
     * Always item type 0, so a multi-type adapter gives every row one layout.
     */
    override fun getItemType(): Int = 0
}
