/*
 * Holds one order's payment fields and titles; only hourTitle can be reassigned after
 * construction.
 */
package com.solvoto.video.bean

data class OrderTempBean (
    val amount: Double,
    val createTime: String,
    val orderId: String,
    val payOrderNo: String,
    val payType: String,
    val phone: String,
    val status: Int,
    val type: Int,
    val courseTitle: String,
    var hourTitle:String)
