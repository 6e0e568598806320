/*
 * Immutable data row; equality and copy derive from its six fields.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordX(
    val addition: Int,
    val additionStr: String,
    val campaignType: Int,
    val campaignTypeStr: String,
    val createTimeStr: String,
    val logContent: String
):MultiItemEntity{
    /**
     * Constant 0 puts every row under one view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
