/*
 * Groups six whole-number figures about stock issuing, interest, amount raised and remaining
 * stock.
 */
package com.priderex.common.bean.kotlin

data class ShareStockInfoBean(
        val proportion: Int,
        val raiseAmount: Int,
        val stockDayInterest: Int,
        val stockIssueDynamic: Int,
        val stockIssueMax: Int,
        val stockRemain: Int
)
