/*
 * Pairs a page of receive-center records with a separate totalAic count.
 */
package com.zalbenex.beans.kotlin

data class ReceiveCenterListOutBean(
        val list: ReceiveCenterListBean,
        val totalAic: Int
)
