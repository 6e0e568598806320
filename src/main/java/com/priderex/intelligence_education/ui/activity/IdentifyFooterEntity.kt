/*
 * A single shared footer entity whose fixed item type, 2, tells a multi-type adapter which layout
 * to use.
 */
package com.priderex.intelligence_education.ui.activity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Footer row kept as the last list entry; adapter view type 2.
 */
internal object IdentifyFooterEntity: MultiItemEntity {
    override fun getItemType(): Int {
        return 2
    }

}
