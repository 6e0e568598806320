/*
 * Holds a list of HomeSearchBean records, together with paging-style counters and an AttachmentV.
 */
package com.zalbenex.beans.kotlin

data class HomeSearchTypeListBean(
    val attachment: AttachmentV,
    val current: Int,
    val pages: Int,
    val records: List<HomeSearchBean>,
    val size: Int,
    val total: Int
)
