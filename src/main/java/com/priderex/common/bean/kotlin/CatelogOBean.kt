/*
 * Holds a nullable classify value and its id, as a Serializable multi-type list item.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * forbc我的docker广场 - item目录（一级） data
 */
class CatelogOBean: MultiItemEntity, Serializable {
    var classify: String? = null
    var classifyId: String? = null

    /**
     * Every instance reports type 0, so all share one item layout.
     */
    override fun getItemType(): Int {
        return 0
    }

}
