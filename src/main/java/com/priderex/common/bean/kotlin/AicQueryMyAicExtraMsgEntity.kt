/*
 * Immutable holder of three integer totals: overall, in and out.
 */
package com.priderex.common.bean.kotlin

data class AicQueryMyAicExtraMsgEntity(
    val totalAic: Int,
    val totalInAic: Int,
    val totalOutAic: Int
)
