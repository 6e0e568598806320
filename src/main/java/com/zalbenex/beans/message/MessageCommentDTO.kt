/*
 * Holds one comment message as a list row; loginId and readType default to zero, and readType is
 * the only var, so it can be changed after construction.
 */
package com.zalbenex.beans.message

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MessageCommentDTO(
    val content: String,
    val contentId: Int,
    val createTime: String,
    val headPortrait: String,
    val id: Int,
    val nickName: String,
    val type: Int,
    val title: String,
    val cover: String,
    val userId: Int,
    val loginId: Int = 0,
    var readType: Int = 0
) : MultiItemEntity {
    /**
     * The constant 5 differs from the feedback item's 2, so a multi-item adapter can pick a
     * separate layout for comment rows.
     */
    override fun getItemType(): Int {
        return 5
    }
}
