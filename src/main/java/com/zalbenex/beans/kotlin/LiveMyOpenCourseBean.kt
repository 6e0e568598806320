/*
 * Groups RecordMyOCB entries with an AttachmentMyOCB and four integer counters.
 */
package com.zalbenex.beans.kotlin

data class LiveMyOpenCourseBean(
    val attachment: AttachmentMyOCB,
    val current: Int,
    val pages: Int,
    val records: List<RecordMyOCB>,
    val size: Int,
    val total: Int
)
