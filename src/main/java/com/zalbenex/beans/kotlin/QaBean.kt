/*
 * Holds one qa item as a row for a multi-type list adapter; qa_qrcode may be null and status
 * defaults to 1.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class QaBean(
        var qa_id: Int,
        var qa_title:String,
        var qa_content:String,
        var qa_type:Int,
        var qa_isfaq:Int,
        var  qa_qrcode:String?=null,
        var status:Int=1

        ):MultiItemEntity{

    /**
     * Reports view type 0 for every item.
     */
    override fun getItemType(): Int = 0
}
