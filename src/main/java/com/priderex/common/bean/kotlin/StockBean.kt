/*
 * Carries a money amount, a proportion, a rule text and the rule's detail entries as a list of
 * TemClass.
 */
package com.priderex.common.bean.kotlin

data class StockBean(
    val aicMoney: Int,
    val proportion: Int,
    val rule: String,
    val ruleDetail: ArrayList<TemClass>
)
