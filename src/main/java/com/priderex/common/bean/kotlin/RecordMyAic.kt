/*
 * Immutable record of counts, an id, a time and a description, exposed as a multi-type adapter
 * list item.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordMyAic(
    val aicCount: Int,
    val aicId: String,
    val aicInCount: Int,
    val aicOutCount: Int,
    val aicTime: String,
    val description: String
):MultiItemEntity{
    override fun getItemType(): Int = 0
}
