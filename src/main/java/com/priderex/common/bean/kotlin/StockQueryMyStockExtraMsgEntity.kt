/*
 * Holds the summary totals for stock in, stock out and overall stock.
 */
package com.priderex.common.bean.kotlin

data class StockQueryMyStockExtraMsgEntity(
    val totalInStock: Int,
    val totalOutStock: Int,
    val totalStock: Int
)
