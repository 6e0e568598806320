/*
 * Holds mutable intro texts and money amounts for aic and for stock, plus a rule text.
 */
package com.priderex.common.bean.kotlin

data class TaskAicDto(
    var aicIntroduce: String,
    var aicMoney: Int,
    var stockIntroduce: String,
    var stockMoney: Int,
    var rule: String
)
