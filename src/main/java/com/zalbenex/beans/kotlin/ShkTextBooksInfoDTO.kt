/*
 * Category entry for a multi-item adapter; only categoryIcon is mutable.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShkTextBooksInfoDTO(
    var categoryIcon: String,
    val categoryName: String,
    val categoryNumber: String,
    val taskCount: Int,
    val iconColor: String
) : MultiItemEntity {
    /**
     * Every instance reports view type 0.
     */
    override fun getItemType(): Int = 0
}
