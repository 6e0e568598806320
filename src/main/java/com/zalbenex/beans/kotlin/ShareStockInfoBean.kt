/*
 * Immutable holder of six integer stock figures with data-class equality.
 */
package com.zalbenex.beans.kotlin

data class ShareStockInfoBean(
    val proportion: Int,
    val raiseAmount: Int,
    val stockDayInterest: Int,
    val stockIssueDynamic: Int,
    val stockIssueMax: Int,
    val stockRemain: Int
)
