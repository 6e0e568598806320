/*
 * Immutable data row of aicCount, aicId, aicTime and description, all shown under one adapter item
 * type.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecorderReceiveCenter(
    val aicCount: Int,
    val aicId: String,
    val aicTime: String,
    val description: String
):MultiItemEntity{
    override fun getItemType(): Int {
        return 0
    }
}
