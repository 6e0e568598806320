/*
 * Describes one course comment that a multi-type list adapter can show.
 */
package com.zalbenex.beans.gaocourbeans

import com.chad.library.adapter.base.entity.MultiItemEntity

    data class GaoCourseSingleCommentBean(
        val content: String,
        val createTime: String,
        val id: Int,
        val istop: Int,
        val nickName: String,
        val violation: Int,
        val headPortrait: String
    ): MultiItemEntity{
        /**
         * Every comment reports item type 0, so the adapter handles them all as one type.
         */
        override fun getItemType(): Int = 0
    }
