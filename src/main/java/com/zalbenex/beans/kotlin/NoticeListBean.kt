package com.zalbenex.beans.kotlin

/**
 * 平台通知列表
 */
data class NoticeListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<NoticeRecordBean>,
    val size: Int,
    val total: Int
)
