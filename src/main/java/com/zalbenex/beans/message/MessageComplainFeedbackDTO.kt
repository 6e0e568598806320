/*
 * Holds one complaint feedback message; loginId and readType default to zero, and only readType
 * can change.
 */
package com.zalbenex.beans.message

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MessageComplainFeedbackDTO(
    val complainId: Int,
    val createTime: String,
    val id: Int,
    val loginId: Int = 0,
    var readType: Int = 0
) : MultiItemEntity {
    /**
     * Every instance returns 2, which keeps these rows apart from comment rows (5).
     */
    override fun getItemType(): Int {
        return 2
    }
}
