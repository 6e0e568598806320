/*
 * Immutable page of share items: records plus paging counters.
 */
package com.zalbenex.beans.kotlin

data class ShareListBean(
    val current: Int,
    val pages: Int,
    val records: List<ShareItemBean>,
    val size: Int,
    val total: Int
)
