package com.priderex.common.bean.kotlin

/**
 * pageforbc我的docker广场list-data
 */
data class BCTaskListBean(
        val current: Int,
        val pages: Int,
        val records: List<TaskRecord>,
        val size: Int,
        val total: Int
)
