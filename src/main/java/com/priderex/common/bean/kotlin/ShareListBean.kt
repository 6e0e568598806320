/*
 * Holds one page of live-session items with its paging counts.
 */
package com.priderex.common.bean.kotlin

data class ShareListBean(
        val current: Int,
        val pages: Int,
        val records: List<ShareItemBean>,
        val size: Int,
        val total: Int
)
