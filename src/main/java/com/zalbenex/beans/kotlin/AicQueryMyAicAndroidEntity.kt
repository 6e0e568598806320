/*
 * Holds a month's label, year, month, in and out totals and showStr as a list item.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 表头
 */
data class AicQueryMyAicAndroidEntity(
    val months: String, //月份
    var totalInAic: Int,
    var totalOutAic: Int,
    var year: Int,
    var month: Int,
    var showStr:String
) : MultiItemEntity {
    override fun getItemType(): Int {
        // The fixed value 1 differs from GaoSingleCourseBean's 0.
        return 1
    }
}
