/*
 * Holds one page of anchor records, with paging counts and an attachment.
 */
package com.priderex.common.bean.kotlin

data class LiveAnchorListBean(
    val attachment: AttachmentAnchor,
    val current: Int,
    val pages: Int,
    val records: List<RecordAnchor>,
    val size: Int,
    val total: Int
)
