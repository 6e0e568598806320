/*
 * Singleton list row of item type 3 that fills the space between header and footer when a load
 * returns nothing.
 */
package com.priderex.intelligence_education.ui.activity

import com.chad.library.adapter.base.entity.MultiItemEntity

internal object RefreshSuccessEntity:MultiItemEntity{
    override fun getItemType(): Int {
        return 3
    }

}
