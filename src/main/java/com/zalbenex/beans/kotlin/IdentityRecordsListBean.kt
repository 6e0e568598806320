/*
 * Wraps a list of RecordX with paging-style counters and an AttachmentV.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IdentityRecordsListBean(
    val attachment: AttachmentV,
    val current: Int,
    val pages: Int,
    val records: List<RecordX>,
    val size: Int,
    val total: Int
):MultiItemEntity{
    /**
     * Every instance reports item type 0, the same as IdentityLogBean.
     */
    override fun getItemType(): Int = 0
}
