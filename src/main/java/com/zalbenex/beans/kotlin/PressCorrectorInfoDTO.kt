/*
 * Corrector's head portrait, nickname and modify status as a list item.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PressCorrectorInfoDTO(
    val headPortrait: String,
    val modifyStatus: Int,
    val nickName: String
): MultiItemEntity {
    /**
     * Always type 0.
     */
    override fun getItemType(): Int {
        return 0
    }

}
