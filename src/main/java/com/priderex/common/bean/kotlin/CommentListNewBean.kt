/*
 * Holds a list of CommentRecord entries alongside paging-style integer counts.
 */
package com.priderex.common.bean.kotlin

data class CommentListNewBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<CommentRecord>,
    val size: Int,
    val total: Int
)
