/*
 * Both fields are nullable strings read as text, and the fixed item type 0 puts every row in one
 * kind.
 */
package com.priderex.intelligence_education.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the certificate exchange table: the certificates issued so far and the exchange rate
 * that applies then.
 */
class StockRuleNewBean : MultiItemEntity {
    var needStock: String? = null
    var exchangeRule: String? = null

    override fun getItemType(): Int = 0
}
