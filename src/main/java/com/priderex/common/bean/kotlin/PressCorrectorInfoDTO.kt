/*
 * Immutable corrector entry for a multi-item adapter list; getItemType always returns 0, so every
 * entry uses one view type.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PressCorrectorInfoDTO(
    val headPortrait: String,
    val modifyStatus: Int,
    val nickName: String

) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
