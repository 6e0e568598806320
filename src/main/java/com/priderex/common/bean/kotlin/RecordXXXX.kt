/*
 * Immutable stock record holding in, out and total counts with a time string, exposed as a
 * MultiItemEntity for multi-type list adapters.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordXXXX(
    val description: String,
    val stockCount: Int,
    val stockId: String,
    val stockInCount: Int,
    val stockOutCount: Int,
    val stockTime: String
) : MultiItemEntity {
    /**
     * The item type is fixed at 0 for every instance, whatever its field values.
     */
    override fun getItemType(): Int {
        return 0
    }

}
