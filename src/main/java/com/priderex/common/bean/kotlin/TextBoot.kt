/*
 * Holds a user's AI coin count, nickname and task number as a multi-item list entry, with item
 * type always 0.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TextBoot(
    val aicNumber:Int, //AI币数量
    val nickName: String, //用户昵称
    val taskNumber:Int
): MultiItemEntity
{
    override fun getItemType()= 0
}
