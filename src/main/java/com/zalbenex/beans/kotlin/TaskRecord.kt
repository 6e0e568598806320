/*
 * Holds one task record as a data class with value equality and copy. Most fields are read-only.
 * Names, publishing details, content texts and times can be reassigned.
 */
package com.zalbenex.beans.kotlin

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
    val pressCorrectorInfoDTOList: List<PressCorrectorInfoDTO>,
    var catalogContent: String?,
    var validTime: Int,
    var introContent: String?,
    var residueTime: Int,
    val bookCover:String
):Serializable,MultiItemEntity {
    /**
     * Returns a constant 0, so a multi-item adapter gives every record one view type. Java
     * serialization also needs every PressCorrectorInfoDTO in the list to be serializable.
     */
    override fun getItemType(): Int = 0
}
