/*
 * Holds the fields of one course entry as a Serializable data record that a multi-item list
 * adapter can show; only free and selectStatus can change after construction.
 */
package com.zalbenex.beans.gaocourbeans

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class GaoSingleCourseBean(
    val courseId: Int,
    val duration: Int,
    val endTime: String,
    var free: Int,
    val id: Int,
    val name: String,
    val peopleCount: Int,
    val resourceType: Int,
    val sequence: Int,
    val size: String,
    val sourceInfo: String,
    val startTime: String,
    val status: Int,
    val amount: Double,
    val boxFlag: Int,
    val url: String,
    val cover: String,
    val title: String,
    var selectStatus: Boolean = false
) : Serializable, MultiItemEntity {
    /**
     * Every instance reports view type 0, while AicQueryMyAicAndroidEntity reports 1, so an
     * adapter can give each its own layout.
     */
    override fun getItemType(): Int = 0
}
