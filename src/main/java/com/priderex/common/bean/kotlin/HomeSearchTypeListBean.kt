package com.priderex.common.bean.kotlin

/**
 * Wraps one page of HomeSearchBean records with its paging counters and an AttachmentV.
 */
data class HomeSearchTypeListBean(
        val attachment: AttachmentV,
        val current: Int,
        val pages: Int,
        val records: List<HomeSearchBean>,
        val size: Int,
        val total: Int
)
