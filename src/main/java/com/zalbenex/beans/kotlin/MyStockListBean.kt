/*
 * Holds one page of RecordXXXX records, its paging counts and an attachment.
 */
package com.zalbenex.beans.kotlin

data class MyStockListBean(
    val attachment: AttachmentXX,
    val current: Int,
    val pages: Int,
    val records: List<RecordXXXX>,
    val size: Int,
    val total: Int
)
