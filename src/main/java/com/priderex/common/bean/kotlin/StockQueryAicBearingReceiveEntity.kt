/*
 * Carries an aicId with its money amount and an integer receive status.
 */
package com.priderex.common.bean.kotlin

data class StockQueryAicBearingReceiveEntity(
    val aicId: String,
    val aicMoney: Int,
    val receiveStatus: Int
)
