/*
 * Same paged shape as the comment list, but holding RecordXX entries.
 */
package com.priderex.common.bean.kotlin

data class ComplainListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<RecordXX>,
    val size: Int,
    val total: Int
)
