/*
 * A Kotlin data class, so equals, hashCode and copy compare all five properties. getItemType
 * always returns 0, which gives every partner the same row layout.
 */
package com.zalbenex.beans.book

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One partner of a book mission: who (nick name, head portrait), which module, when, and whether it
 * is the user (flag not 0).
 */
data class MissionDetailsPartnerDetailsBean(
    var time: String?,
    var nickName: String?,
    var module: String?,
    var headPortrait: String?,
    var flag: Int
) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
