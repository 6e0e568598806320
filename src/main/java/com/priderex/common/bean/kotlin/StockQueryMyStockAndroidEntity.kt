/*
 * Describes one month's stock-in and stock-out totals as a list row, with writable year, month and
 * display text.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StockQueryMyStockAndroidEntity(
    val months: String,
    val totalInStock: Int,
    val totalOutStock: Int,
    var year: Int,
    var month: Int,
    var showStr: String
) : MultiItemEntity {
    /**
     * Always returns view type 1, which tells these rows apart from type 0 rows in a multi-item
     * adapter.
     */
    override fun getItemType(): Int {
        return 1
    }
}
