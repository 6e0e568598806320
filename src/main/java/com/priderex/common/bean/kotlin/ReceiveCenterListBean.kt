/*
 * Holds one page of RecorderReceiveCenter records along with its paging counters.
 */
package com.priderex.common.bean.kotlin

data class ReceiveCenterListBean(
    val attachment: Int,
    val current: Int,
    val pages: Int,
    val records: List<RecorderReceiveCenter>,
    val size: Int,
    val total: Int
)
