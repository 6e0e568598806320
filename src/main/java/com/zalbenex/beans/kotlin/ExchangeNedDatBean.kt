/*
 * Holds exchange counts; only unLockStockCount can change after construction.
 */
package com.zalbenex.beans.kotlin

data class ExchangeNedDatBean(
    val aicCount: Int,
    val proportion: Int,
    val stockCount: Int,
    var unLockStockCount: Int
)
