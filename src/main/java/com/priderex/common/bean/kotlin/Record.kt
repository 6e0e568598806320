/*
 * A mutable list entry with a code, a date, a description and an integer amount, shown as item
 * type 0 in a multi-type adapter.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

 class Record:MultiItemEntity {
    /**
     * 权益code
     */
    var code: String? = null
    /**
     * 获取时间
     */
    var equityDate: String? = null

    var equityDesc: String? = null

    var equityMoney: Int = 0

    /**
     * This is fixed at 0, while RecordAnchor reports 1, so the adapter can pick different layouts
     * for these rows.
     */
    override fun getItemType(): Int {
            return 0
    }
}
