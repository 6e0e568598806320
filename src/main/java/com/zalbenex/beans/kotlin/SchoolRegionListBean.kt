/*
 * Carries one page of region names as strings, plus paging counts.
 */
package com.zalbenex.beans.kotlin

data class SchoolRegionListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<String>,
    val size: Int,
    val total: Int
)
