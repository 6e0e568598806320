/*
 * Holds a region name with a mutable selection flag and id, which default to false and 0.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 项目描述:学校搜索所需实体类
 */
data class SchoolRegionRecorderBean(
    val region: String,      //地区名字
    var select: Boolean = false,//是否选中
    var id: Int = 0          //id
) : MultiItemEntity {
    /**
     * Always returns 0, unlike the school beans' 5.
     */
    override fun getItemType(): Int {
        return 0
    }
}
