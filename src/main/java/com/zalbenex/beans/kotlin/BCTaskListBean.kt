/*
 * Wraps a list of TaskRecord items with Int current, pages, size and total fields.
 */
package com.zalbenex.beans.kotlin

data class BCTaskListBean(
    val current: Int,
    val pages: Int,
    val records: List<TaskRecord>,
    val size: Int,
    val total: Int
)
