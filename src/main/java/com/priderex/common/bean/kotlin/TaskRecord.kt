/*
 * Holds one task record whose var fields may change after construction and whose nullable strings
 * may be absent; it can be serialized and listed in a multi-type adapter.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class TaskRecord(
    val acceptedTask: Int,
    val catalogStatus: Int,
    var categoryName: String,
    val id: String,
    val introStatus: Int,
    val isbn: String,
    var name: String,
    val predictAic: Int,
    val referrerName: String?,
    val taskCount: Int,
    val waitTime: Int,
    val coverUrl: String,
    var publishing: String?,
    var publishingTime: String?,
    val pressCorrectorInfoDTOList: MutableList<PressCorrectorInfoDTO>,
    var catalogContent: String?,
    var validTime: Int,
    var introContent: String?,
    var residueTime: Int,
    val bookCover: String
) : Serializable,MultiItemEntity{
    /**
     * Always 0, so every record shares one adapter layout.
     */
    override fun getItemType(): Int {
        return 0
    }
}
