/*
 * Holds overall stock-in, stock-out and stock totals, each starting at zero.
 */
package com.zalbenex.beans.kotlin

data class StockQueryMyStockExtraMsgEntity (
        var totalInStock:Int = 0,
        var totalOutStock:Int = 0,
        var totalStock:Int = 0) {
}
