/*
 * Describes one identity log entry that can serve as a multi-type adapter item.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IdentityLogBean(
    val approveTime: String,
    val campaignType: Int,
    val createTime: String,
    val logId: String,
    val refuseReason: String,
    val status: Int
): MultiItemEntity {
    /**
     * Always returns 0, so every entry reports the same item type.
     */
    override fun getItemType(): Int = 0
}
