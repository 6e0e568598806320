/*
 * Carries mutable counts, status, type, amount, price texts and name; item type is always 0.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TaskTaskDto(
    var count: Int,
    var status: Boolean,
    var type: Int,
    var aicMoney:Int,
    var price:String,
    var priceIntroduce:String,
    var name:String
):MultiItemEntity {
    override fun getItemType(): Int = 0
}
