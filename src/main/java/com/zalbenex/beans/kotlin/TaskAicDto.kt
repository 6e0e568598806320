/*
 * Pairs aic and stock intro texts with their money amounts, plus a rule text.
 */
package com.zalbenex.beans.kotlin

data class TaskAicDto(
        var aicIntroduce: String,
        var aicMoney: Int,
        var stockIntroduce: String,
        var stockMoney: Int,
        var rule: String

)
