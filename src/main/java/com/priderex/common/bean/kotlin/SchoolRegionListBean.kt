/*
 * Holds one page of region name strings with its paging counts.
 */
package com.priderex.common.bean.kotlin

data class SchoolRegionListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: MutableList<String>,
    val size: Int,
    val total: Int
)
