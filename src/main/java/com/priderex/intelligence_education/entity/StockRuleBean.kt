/*
 * Every instance reports item type 0, so a multi-type adapter treats all rules as one kind.
 */
package com.priderex.intelligence_education.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One line of the certificate exchange rules (StockExchangeRuleAdapter shows its text).
 */
class StockRuleBean : MultiItemEntity {
    var rule: String? = null

    override fun getItemType(): Int = 0
}
