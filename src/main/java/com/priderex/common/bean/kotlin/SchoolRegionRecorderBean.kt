/*
 * Pairs a region name with a mutable selection flag, unselected by default, as list item type 0.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SchoolRegionRecorderBean(
    val region: String,
    var select: Boolean = false
) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
