/*
 * Immutable data class that pairs a list of HomeSearchBean records with page counts and an untyped
 * attachment.
 */
package com.priderex.common.bean.kotlin

data class PCenterOpencourseShareListBean(
    val attachment: Any,
    val current: Int,
    val pages: Int,
    val records: List<HomeSearchBean>,
    val size: Int,
    val total: Int
)
