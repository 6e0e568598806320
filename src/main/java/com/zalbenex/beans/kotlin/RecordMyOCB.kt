/*
 * Holds one list item with its cover, name, start time and status; rowType is its only mutable
 * field.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordMyOCB(
        val coverUrl: String,
        val id: String,
        val introduce: String,
        val name: String,
        var rowType: Int,
        val startTime: String,
        val startTimeStr: String,
        val status: Int
) : MultiItemEntity {
    /**
     * Reports view type 0 whatever the value of rowType.
     */
    override fun getItemType(): Int = 0
}
