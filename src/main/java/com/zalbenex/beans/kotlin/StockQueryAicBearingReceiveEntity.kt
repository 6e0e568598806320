/*
 * Immutable record of an aicId, its money amount and receiveStatus.
 */
package com.zalbenex.beans.kotlin

data class StockQueryAicBearingReceiveEntity(
    val aicId: String,
    val aicMoney: Int,
    val receiveStatus: Int
)
