/*
 * Row model for a multi-item list adapter, carrying in and out totals with year, month and display
 * text.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AicQueryMyAicAndroidEntity(
    val months: String,
    val totalInAic: Int,
    val totalOutAic: Int,
    var year: Int,
    var month: Int,
    var showStr: String
): MultiItemEntity {
    /**
     * Always returns view type 1, so every instance uses one row layout.
     */
    override fun getItemType(): Int = 1
}
