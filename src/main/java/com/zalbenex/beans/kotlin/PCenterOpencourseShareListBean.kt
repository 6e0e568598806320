/*
 * One page of HomeSearchBean records, with paging counts and total.
 */
package com.zalbenex.beans.kotlin

data class PCenterOpencourseShareListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<HomeSearchBean>,
    val size: Int,
    val total: Int
)
