/*
 * Holds read-only counts and a nickname; every instance reports item type 0.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TextBoot(
    val aicNumber:Int,
    val nickName:String,
    val taskNumber:Int
):MultiItemEntity {
    override fun getItemType(): Int = 0
}
