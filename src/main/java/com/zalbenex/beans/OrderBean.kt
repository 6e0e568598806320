/*
 * Immutable order record of amount, ids, phone, payment type and integer status and type codes.
 */
package com.zalbenex.beans

data class OrderBean(
        val amount: Int,
        val createTime: String,
        val orderId: String,
        val payOrderNo: String,
        val payType: String,
        val phone: String,
        val status: Int,
        val type: Int
)
