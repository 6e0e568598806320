/*
 * Holds one page of RecordX entries with current, pages, size and total counters.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IdentityRecordsListBean(
    val attachment: AttachmentV,
    val current: Int,
    val pages: Int,
    val records: MutableList<RecordX>,
    val size: Int,
    val total: Int
) : MultiItemEntity {
    /**
     * Always reports view type 0.
     */
    override fun getItemType(): Int = 0
}
