/*
 * Wraps one page of course comments together with its paging counters.
 */
package com.zalbenex.beans.gaocourbeans

data class GaoCourseCommentListBean(
    val current: Int,
    val pages: Int,
    val records: List<GaoCourseSingleCommentBean>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
