/*
 * One page of comment records plus the counters that describe the paging.
 */
package com.zalbenex.beans.kotlin

data class CommentListNewBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<CommentRecord>,
    val size: Int,
    val total: Int
)
