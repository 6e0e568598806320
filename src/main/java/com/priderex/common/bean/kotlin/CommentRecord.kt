/*
 * Carries one comment's text, author fields and linked book or video ids.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommentRecord(
    val content: String,
    val createTime: String,
    val headPortrait: String,
    val nickName: String,
    val userId: String,
    var bookId:String,
    var videoId:String,

    //是否是老师本人
    var isTeacher:Int,
    //是否是个人购买者
    var isParticuler:Int

):MultiItemEntity{
    /**
     * Returns 0 for every record, so all comments share one item type.
     */
    override fun getItemType(): Int = 0
}
