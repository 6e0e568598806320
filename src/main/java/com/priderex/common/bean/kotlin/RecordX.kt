/*
 * Record of an addition, campaign type, creation time and log text, used as a multi-type adapter
 * list item.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordX(
    val addition: Int,
    val additionStr: String,
    val campaignType: Int,
    val campaignTypeStr: String,
    val createTimeStr: String,
    val logContent: String
):MultiItemEntity{
    override fun getItemType(): Int = 0

}
