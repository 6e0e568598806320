/*
 * One score log entry for a multi-item list adapter; only moreOpen can change after creation.
 */
package com.zalbenex.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MyScoreListItemBean(
        val createTime: String,
        val fromType: String,
        val reason: String,
        val score: Int,
        var moreOpen:Boolean
) : MultiItemEntity {
    /**
     * Always 0, so every entry uses a single view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
