/*
 * Wraps one page of courses with the same paging counters as the comment page.
 */
package com.zalbenex.beans.gaocourbeans

data class GaoCourseListBean(
    val current: Int,
    val pages: Int,
    val records: List<GaoSingleCourseBean>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
