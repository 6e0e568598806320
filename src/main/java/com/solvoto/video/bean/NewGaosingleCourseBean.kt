/*
 * Wraps one course item and its list position for a multi-type adapter, always reporting item type
 * 0.
 */
package com.solvoto.video.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.gaocourbeans.GaoSingleCourseBean

import java.io.Serializable

class NewGaosingleCourseBean : MultiItemEntity, Serializable {

    var gaosingleCourseBean :GaoSingleCourseBean? = null
    var position:Int? = 0

    override fun getItemType(): Int
        = 0
}
