/*
 * Mutable wrapper pairing a MyAicListBean page with aic, in and out totals.
 */
package com.zalbenex.beans.kotlin

data class MyAicListOutBean(
    var list: MyAicListBean,
    var totalAic: Int,
    var totalInCount: Int,
    var totalOutCount: Int,
)
