/*
 * Message record with content, picture, status, type and a nested ReplyMessage, used as an adapter
 * list item.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordXX(
    val contactNumber: String,
    val content: String,
    val createTime: String,
    val fromId: Any,
    val fromType: Any,
    val picture: String,
    val replyMessage: ReplyMessage,
    val status: Int,
    val type: Int
):MultiItemEntity{
    /**
     * Returns 0 regardless of the type field.
     */
    override fun getItemType(): Int = 0

}
