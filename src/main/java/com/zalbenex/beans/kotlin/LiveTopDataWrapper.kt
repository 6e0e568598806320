/*
 * Bundles two separate mutable lists of multi-type items into a single adapter item.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class LiveTopDataWrapper:MultiItemEntity {

    var liveTopOpenCourseList:ArrayList<MultiItemEntity> = arrayListOf()
    var liveTopShareList:ArrayList<MultiItemEntity> = arrayListOf()

    /**
     * Always 0, matching IdentityRecordsListNewBean and differing from LiveBottomDataWrapper's 1.
     */
    override fun getItemType(): Int {
        return 0
    }

}
