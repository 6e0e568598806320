/*
 * Singleton list row of item type 3 that is inserted after the header when loading fails.
 */
package com.priderex.intelligence_education.ui.activity

import com.chad.library.adapter.base.entity.MultiItemEntity

internal object RefreshFailedEntity:MultiItemEntity{
    override fun getItemType(): Int {
        return 3
    }
}
