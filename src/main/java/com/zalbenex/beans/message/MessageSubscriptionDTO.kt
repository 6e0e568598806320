/*
 * Subscription message entry. The fixed item type 3 selects its row layout in a multi-item
 * adapter, and readType is its only mutable field.
 */
package com.zalbenex.beans.message

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 订阅消息
 */
data class MessageSubscriptionDTO(
        val bookName: String,//书籍名称
        val createTime: String,//创建时间
        val id: Int ,//id
        val liveTitle: String,//标题
        val videoId: Int,//视频id
        val loginId: Int = 0,
        var readType: Int = 0,
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 3
    }
}
