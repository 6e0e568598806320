/*
 * Groups RecordAnchor entries with an AttachmentAnchor and four integer counters.
 */
package com.zalbenex.beans.kotlin

data class LiveAnchorListBean(
    val attachment: AttachmentAnchor,
    val current: Int,
    val pages: Int,
    val records: List<RecordAnchor>,
    val size: Int,
    val total: Int
)
