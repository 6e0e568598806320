/*
 * Holds one category row for a multi-type list: its icon, name, number, task count and icon color.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShkTextBooksInfoDTO(
    var categoryIcon: String,
    val categoryName: String,
    val categoryNumber: String,
    val taskCount: Int,
    val iconColor: String
) : MultiItemEntity {
    /**
     * Always returns view type 0, which separates these rows from the type 1 month rows.
     */
    override fun getItemType(): Int {
        return 0
    }
}
