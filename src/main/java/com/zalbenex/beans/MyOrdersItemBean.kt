/*
 * Holds one order's amount, time, identifiers and status for a list; its item type is always 0.
 */
package com.zalbenex.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

 data class MyOrdersItemBean(
 val amount: Double,
 val createTime:String,
 val orderId: String,
 val courseName: String,
 val hourName: String,
 val status: Int,
 val type: Int,
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 0
    }
}
