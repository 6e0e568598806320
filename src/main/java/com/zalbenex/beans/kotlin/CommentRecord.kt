/*
 * Describes one comment with its author details and the book or video id it belongs to, as a list
 * entry.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommentRecord(
    val content: String,
    val createTime: String,
    val headPortrait: String,
    val nickName: String,
    val userId: String,
    var bookId:String,
    var videoId: String,
    var isTeacher: Int,
    var isParticuler: Int
):MultiItemEntity {
    /**
     * A fixed type of 0 for every comment.
     */
    override fun getItemType(): Int {
        return 0
    }
}
