package com.zalbenex.beans.kotlin

/**
 * One page of the books waiting for the user's check: the records and the paging figures.
 */
data class MyCheckListBean(
    val records: List<MyCheckListRecorderBean> = emptyList(),
    val total: Int = 0,
    val size: Int = 0,
    val current: Int = 0,
    val pages: Int = 0
)
