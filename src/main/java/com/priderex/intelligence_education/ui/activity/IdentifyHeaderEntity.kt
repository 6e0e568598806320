/*
 * A single shared header entity whose fixed item type, 1, tells a multi-type adapter which layout
 * to use.
 */
package com.priderex.intelligence_education.ui.activity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Header row placed at index 0 of the list; adapter view type 1.
 */
internal object IdentifyHeaderEntity:MultiItemEntity{
    override fun getItemType(): Int {
        return 1
    }

}
