/*
 * Immutable data row with a nested ReplyMessage; fromId and fromType are typed Any, so they accept
 * any value.
 */
package com.zalbenex.beans.kotlin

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
    val type: Int,
    val feedBackId: Int,
    val feedBackName: String
):MultiItemEntity{
    /**
     * Always 0, so there is one view type.
     */
    override fun getItemType(): Int {
      return 0
    }
}
