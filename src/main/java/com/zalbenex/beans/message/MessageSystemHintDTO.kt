/*
 * System hint message entry that reports item type 0 to multi-item adapters; readType is its only
 * mutable field.
 */
package com.zalbenex.beans.message

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 系统提示消息
 */
data class MessageSystemHintDTO(
        val createTime: String,
        val id: Int,
        val type: Int,
        val loginId: Int = 0,
        var readType: Int = 0,
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 0
    }
}
