/*
 * Holds one entry of the user's course list, with course and lesson titles.
 */
package com.zalbenex.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

// 我的课程
data class MyCourseItemBean(

    val courseTitle: String,
    val cover: String,
    val duration: Int,
    val free: Int,
    val hourTitle: String,
    val id: Int,
    val sourceInfo: String,

    ) : MultiItemEntity {
    /**
     * Always 0, so all entries share a single view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
