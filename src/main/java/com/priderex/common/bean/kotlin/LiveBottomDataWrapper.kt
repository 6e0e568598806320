/*
 * Wraps one list of multi-item entries so they show as a single adapter row.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class LiveBottomDataWrapper : MultiItemEntity {
    var liveTopList: ArrayList<MultiItemEntity> = ArrayList()

    /**
     * The fixed type 1 keeps this row apart from the top wrapper, which returns 0.
     */
    override fun getItemType(): Int {
        return 1
    }

}
