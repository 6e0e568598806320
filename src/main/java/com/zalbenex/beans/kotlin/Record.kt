/*
 * Holds one equity record as a list row; every text field starts null and equityMoney starts at 0.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class Record : MultiItemEntity {
    /** 权益价格  */
    var equityMoney = 0
    /** 权益生成码  */
    var code: String? = null
    /** 权益说明  */
    var equityDesc: String? = null
    /** 权益生成日期  */
    var equityDate: String? = null

    /**
     * Reports view type 0 for every record.
     */
    override fun getItemType(): Int {
        return 0
    }
}
