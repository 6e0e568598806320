/*
 * One page of RecordXX entries plus the counters that describe the paging.
 */
package com.zalbenex.beans.kotlin

data class ComplainListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<RecordXX>,
    val size: Int,
    val total: Int
)
