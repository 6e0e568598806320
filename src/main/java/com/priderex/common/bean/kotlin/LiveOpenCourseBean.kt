/*
 * Holds one page of open course records, with paging counts and an attachment.
 */
package com.priderex.common.bean.kotlin

data class LiveOpenCourseBean(
    val attachment: Attachment,
    val current: Int,
    val pages: Int,
    val records: List<OpenCourseRecord>,
    val size: Int,
    val total: Int
)
