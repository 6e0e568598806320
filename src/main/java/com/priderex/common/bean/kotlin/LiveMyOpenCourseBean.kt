/*
 * Holds one page of RecordMyOCB records, with paging counts and an attachment.
 */
package com.priderex.common.bean.kotlin

data class LiveMyOpenCourseBean(
    val attachment: AttachmentMyOCB,
    val current: Int,
    val pages: Int,
    val records: List<RecordMyOCB>,
    val size: Int,
    val total: Int
)
