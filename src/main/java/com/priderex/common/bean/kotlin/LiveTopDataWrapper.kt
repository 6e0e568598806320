/*
 * Groups share entries and open course entries into one adapter row.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class LiveTopDataWrapper : MultiItemEntity {

    /**
     * Both lists start empty, so callers can add to them without a null check.
     */
    var liveTopShareList: ArrayList<MultiItemEntity> = ArrayList()

    var liveTopOpenCourseList: ArrayList<MultiItemEntity> = ArrayList()

    /**
     * The fixed type 0 keeps this row apart from the bottom wrapper, which returns 1.
     */
    override fun getItemType(): Int {
        return 0
    }

}
