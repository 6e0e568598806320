/*
 * Wraps one page of RecorderReceiveCenter records with its current, pages, size and total
 * counters.
 */
package com.zalbenex.beans.kotlin

data class ReceiveCenterListBean(
        val attachment: Int,
        val current: Int,
        val pages: Int,
        val records: List<RecorderReceiveCenter>,
        val size: Int,
        val total: Int
)
