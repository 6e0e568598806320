/*
 * A serializable list item carrying a nullable classify label and its id.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class CatelogOBean : MultiItemEntity,Serializable {
    var classify :String?=null
    var classifyId :String?=null
    /**
     * Returns 0 for every instance, giving one view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
