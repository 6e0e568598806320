/*
 * Record with cover, name, start time and status, used as a multi-type adapter list item.
 */
package com.priderex.common.bean.kotlin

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
):MultiItemEntity{
    override fun getItemType(): Int = 0

}
