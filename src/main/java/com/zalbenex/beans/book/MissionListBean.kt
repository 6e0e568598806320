/*
 * Read-only page of MissionBean records with its paging counters.
 */
package com.zalbenex.beans.book

data class MissionListBean (
        val attachment: Any,
        val current: Int,
        val pages: Int,
        val records: List<MissionBean>,
        val size: Int,
        val total: Int
)
