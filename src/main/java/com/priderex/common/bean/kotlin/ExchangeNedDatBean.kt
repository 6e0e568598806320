/*
 * Holds four integer counts in one value; equals, hashCode and copy compare all four.
 */
package com.priderex.common.bean.kotlin

/**
 * Only unLockStockCount is var, so it alone can be reassigned after construction.
 */
data class ExchangeNedDatBean(
        val aicCount: Int,
        val proportion: Int,
        val stockCount: Int,
        var unLockStockCount: Int
)
