/*
 * Holds IdentityLogBean records with an attachment and current, pages, size and total counts, and
 * serves as one multi-type adapter item.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IdentityRecordsListNewBean(
    val attachment: AttachmentV,
    val current: Int,
    val pages: Int,
    val records: List<IdentityLogBean>,
    val size: Int,
    val total: Int
):MultiItemEntity {
    /**
     * Always returns 0, the same type LiveTopDataWrapper reports.
     */
    override fun getItemType(): Int {
        return 0
    }
}
