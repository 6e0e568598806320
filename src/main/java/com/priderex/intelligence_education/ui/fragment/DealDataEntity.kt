/*
 * A single shared home-list item that the multi-type adapter always sees as type 4.
 */
package com.priderex.intelligence_education.ui.fragment

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 首页中类型为4的条目
 */
internal object DealDataEntity : MultiItemEntity {
    override fun getItemType(): Int {
        return 4
    }
}
