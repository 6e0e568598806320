/*
 * Holds one mutable task entry with non-null fields for a multi-type list adapter.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TaskTaskDto(
    var count: Int,
    var status:Boolean,
    var type: Int,
    var aicMoney:Int,
    var price: String,
    var priceIntroduce: String,
    var name: String
) : MultiItemEntity {
    /**
     * Always 0, giving every entry one layout.
     */
    override fun getItemType(): Int {
        return 0
    }
}
