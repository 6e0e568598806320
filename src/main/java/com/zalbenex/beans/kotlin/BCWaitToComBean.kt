/*
 * Holds one book entry with its catalog and intro text and timing counters, exposed as a list item
 * whose type never varies.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BCWaitToComBean(
    val catalogStatus:Int,
    val categoryName: String,
    val id: String,
    val introStatus: Int,
    val isbn: String,
    val name: String,
    val predictAic: Int,
    var residueTime: Int,
    val coverUrl: String,
    val publishing: String,
    val publishingTime: String,
    var catalogContent:String,
    var introContent:String,
    var validTime:Int
    ):MultiItemEntity{
        /**
         * Always returns 0, so every instance maps to the same view type in a multi-item adapter.
         */
        override fun getItemType(): Int {
            return 0
        }
}
