/*
 * Holds the display fields of one course in a list.
 */
package com.zalbenex.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

// 主播课程
data class BokAnchorLiveItemBean(
    val courseId: Int,
    val coverUrl: String,
    val duration: Int,
    val status: Int,
    val title: String,
    val watchNumber: Int,
    val intro: String,
) : MultiItemEntity {
    /**
     * Always 0, so a multi-type adapter gives every course one view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
