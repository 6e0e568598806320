/*
 * Immutable receive record with a count, id, time string and description, listed as a
 * MultiItemEntity.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecorderReceiveCenter(
    val aicCount: Int,
    val aicId: String,
    val aicTime: String,
    val description: String

):MultiItemEntity {
    /**
     * Returns the constant 0, so every instance reports the same item type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
