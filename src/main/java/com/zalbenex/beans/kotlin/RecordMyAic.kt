/*
 * Holds one AIC entry with its total, in and out counts, time and description as an immutable list
 * item.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @description: 我的AIC
 */
data class RecordMyAic(
        val aicCount: Int,
        val aicId: String,
        val aicInCount: Int,
        val aicOutCount: Int,
        val aicTime: String,
        val description: String

):MultiItemEntity{
    /**
     * Reports view type 0 for every entry.
     */
    override fun getItemType(): Int {
        return 0
    }
}
