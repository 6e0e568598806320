/*
 * Wraps one page of SchoolBean records with its paging counts.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SchoolListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<SchoolBean>,
    val size: Int,
    val total: Int
) : MultiItemEntity {
    /**
     * Returns 5, matching SchoolBean's item type.
     */
    override fun getItemType(): Int {
        return 5
    }
}
