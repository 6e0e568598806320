/*
 * One notice record, usable as a list item in a multi-type adapter.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class NoticeRecordBean(
    val activeFlag: String,
    val content: String,
    val coverPath: String,
    val createTime: String,
    val id: String,
    val status: Int,
    val title: String
): MultiItemEntity {
    /**
     * Constant 0: every notice uses one view type.
     */
    override fun getItemType(): Int {
        return 0
    }

}
