/*
 * Immutable data row carrying stock counts, an id, a time and a description.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordXXXX(
    val description: String,
    val stockCount: Int,
    val stockId: String,
    val stockInCount: Int,
    val stockOutCount: Int,
    val stockTime: String
):MultiItemEntity{
    /**
     * Every row shares view type 0.
     */
    override fun getItemType(): Int {
        return 0
    }
}
