/*
 * Holds one page of RecordMyAic records, its paging counts and an attachment.
 */
package com.zalbenex.beans.kotlin

data class MyAicListBean(
    val attachment: AttachmentX,
    val current: Int,
    val pages: Int,
    val records: List<RecordMyAic>,
    val size: Int,
    val total: Int
)
