/*
 * Same page shape as IdentityRecordsListBean, but records are IdentityLogBean entries.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IdentityRecordsListNewBean(
    val attachment: AttachmentV,
    val current: Int,
    val pages: Int,
    val records: MutableList<IdentityLogBean>,
    val size: Int,
    val total: Int
) : MultiItemEntity {
    /**
     * Reports the single view type 0.
     */
    override fun getItemType(): Int = 0
}
