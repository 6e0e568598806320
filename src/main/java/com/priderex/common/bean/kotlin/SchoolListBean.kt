/*
 * Carries one page of school records plus its paging counts.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SchoolListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: MutableList<SchoolBean>,
    val size: Int,
    val total: Int
) : MultiItemEntity {
    /**
     * Constant type 5 lets a multi-type adapter pick this row's layout.
     */
    override fun getItemType(): Int = 5

}
