/*
 * Holds one page of RecordBokBeanV2 records together with the paging counters current, pages, size
 * and total.
 */
package com.zalbenex.beans.book

data class BokListBeanV2(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<RecordBokBeanV2>,
    val size: Int,
    val total: Int
)
