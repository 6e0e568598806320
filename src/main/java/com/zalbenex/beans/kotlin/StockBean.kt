/*
 * Immutable stock rule holder; ruleDetail is still a mutable ArrayList.
 */
package com.zalbenex.beans.kotlin

data class StockBean(
    val aicMoney: Int,
    val proportion: Int,
    val rule:String,
    val ruleDetail: ArrayList<TemClass>
)
