/*
 * Wraps one mutable list of multi-type items so the whole list acts as a single adapter item.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class LiveBottomDataWrapper:MultiItemEntity {

    var liveTopList:ArrayList<MultiItemEntity> = arrayListOf()

    /**
     * Always 1, unlike LiveTopDataWrapper's 0.
     */
    override fun getItemType(): Int {
        return 1
    }

}
