package com.priderex.common.bean.kotlin

/**
 * forbc我的docker广场
 */
data class BokListBean(
        val attachment: Any,
        val current: Int,
        val pages: Int,
        val records: List<RecordBokBean>,
        val size: Int,
        val total: Int
)
