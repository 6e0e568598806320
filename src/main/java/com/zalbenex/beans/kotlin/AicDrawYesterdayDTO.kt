/*
 * Mutable record of aicId, aicMoney and receiveStatus, all integers, with data-class equality.
 */
package com.zalbenex.beans.kotlin

data class AicDrawYesterdayDTO(
    var aicId: Int,
    var aicMoney: Int,
    var receiveStatus: Int
)
