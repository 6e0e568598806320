/*
 * Mutable wrapper pairing a MyStockListBean page with stock, in and out totals and an
 * AicDrawYesterdayDTO.
 */
package com.zalbenex.beans.kotlin

data class MyStockListOutBean(
    // 自己股票
    var list: MyStockListBean,
    var totalStock: Int,
    var totalInCount: Int,
    var totalOutCount: Int,
    var aicDrawYesterdayDTO: AicDrawYesterdayDTO
)
